/*
 * Shows a header and a list of TradeOutWaiLiListItem rows from the hosting NewTradeOutActivity,
 * reusing the customs pass layout and its view ids. onCreateView copies the item list and one
 * header string out of the activity before calling initViews. initViews takes one header field
 * from that string and six from the first list item. It then hands the list to a
 * TradeOutWaiLiAdapter with pull to refresh disabled.
 */
package com.norrolin.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolin.adapter.TradeOutWaiLiAdapter;
import com.norrolin.bean.TradeOutWaiLiListBean;
import com.norrolin.imp.NewTradeOutActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

@SuppressLint("ValidFragment")
public class ForeignOutWailiFragment extends TextFragment {

    private View rootView;
    private Context context;
    private TradeOutWaiLiAdapter adapter;
    private PullToRefreshListView listView;
    private List<TradeOutWaiLiListBean.TradeOutWaiLiListItem> items;
    private TextView matouNameView;
    private TextView billNoView;
    private TextView englishNameView;
    private TextView shipCnNameView;
    private TextView exportsNumView;
    private TextView daimaView;
    private TextView imoView;

    private String matouName;

    public ForeignOutWailiFragment(Context context) {
        this.context = context;
    }

    public ForeignOutWailiFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This layout is shared with CustomsReleaseFragment, so the trade_out_custonpass ids and
        // listView_trade_out_custompass below come from it.
        rootView = inflater.inflate(R.layout.fragment_trade_out_custom_pass, null);
        // The cast requires a NewTradeOutActivity host, or it throws ClassCastException. items
        // must be loaded before initViews.
        items = ((NewTradeOutActivity)getActivity()).getWaiLiItems();
        // Only this header field comes from the activity; getShipName supplies matouName.
        matouName=((NewTradeOutActivity)getActivity()).getShipName();
        initViews();
        return rootView;
    }

    private void initViews() {
        matouNameView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_matou_name);
        billNoView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_tidanhao);
        englishNameView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_english_name);
        shipCnNameView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_ship_cnname);
        exportsNumView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_exports_num);
        daimaView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_daima);
        imoView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_imo);

        matouNameView.setText(matouName);
        // The six remaining header fields read items.get(0), so an empty list throws
        // IndexOutOfBoundsException.
        billNoView.setText(items.get(0).getMAIN_BILL_NO());
        englishNameView.setText(items.get(0).getYWCM());
        shipCnNameView.setText(items.get(0).getZWCM());
        exportsNumView.setText(items.get(0).getHC());
        daimaView.setText(items.get(0).getGQDM());
        imoView.setText(items.get(0).getCIMO());


        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_trade_out_custompass);
        // Pull to refresh is off. The listener only calls onRefreshComplete, so nothing reloads.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new TradeOutWaiLiAdapter(getActivity());
        listView.setAdapter(adapter);
        // The adapter gets the same list the header was read from.
        adapter.setItems(items);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.onRefreshComplete();
            }
        });
    }
}
