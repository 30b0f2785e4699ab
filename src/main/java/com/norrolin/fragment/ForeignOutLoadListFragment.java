/*
 * Shows a load list header and a list of TradeOutLoadListListItem rows taken from the hosting
 * NewTradeOutActivity. onCreateView copies the list from the activity and then calls initViews.
 * All seven header fields come from the first item, and the whole list goes to a
 * TradeOutLoadListAdapter. Pull to refresh is turned off, so the screen shows only what the
 * activity held when the view was created.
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

import com.norrolin.adapter.TradeOutLoadListAdapter;
import com.norrolin.bean.TradeOutLoadListListBean;
import com.norrolin.imp.NewTradeOutActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

@SuppressLint("ValidFragment")
public class ForeignOutLoadListFragment extends TextFragment {

    private View rootView;
    private Context context;
    private TradeOutLoadListAdapter adapter;
    private PullToRefreshListView listView;
    private List<TradeOutLoadListListBean.TradeOutLoadListListItem> items;
    private TextView matouNameView;
    private TextView billNoView;
    private TextView englishNameView;
    private TextView shipCnNameView;
    private TextView exportsNumView;
    private TextView daimaView;
    private TextView cargoNameView;

    public ForeignOutLoadListFragment(Context context) {
        this.context = context;
    }

    public ForeignOutLoadListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent; the framework attaches the view to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_trade_out_loadlist, null);
        // The host must be a NewTradeOutActivity, or the cast throws ClassCastException. The list
        // must be set here before initViews reads it.
        items = ((NewTradeOutActivity) getActivity()).getLoadListItems();
        initViews();
        return rootView;
    }

    private void initViews() {
        matouNameView = (TextView) rootView.findViewById(R.id.trade_out_loadlist_head_matou_name);
        billNoView = (TextView) rootView.findViewById(R.id.trade_out_loadlist_head_tidanhao);
        englishNameView = (TextView) rootView.findViewById(R.id.trade_out_loadlist_head_english_name);
        shipCnNameView = (TextView) rootView.findViewById(R.id.trade_out_loadlist_head_ship_cnname);
        exportsNumView = (TextView) rootView.findViewById(R.id.trade_out_loadlist_head_exports_num);
        daimaView = (TextView) rootView.findViewById(R.id.trade_out_loadlist_head_daima);
        cargoNameView = (TextView) rootView.findViewById(R.id.trade_out_loadlist_head_xiehuo);

        // Every header value comes from items.get(0). The list must hold at least one item, or
        // IndexOutOfBoundsException is thrown.
        matouNameView.setText(items.get(0).getMTMC());
        billNoView.setText(items.get(0).getXSTDH());
        englishNameView.setText(items.get(0).getYWCM());
        shipCnNameView.setText(items.get(0).getZWCM());
        exportsNumView.setText(items.get(0).getHCHC());
        daimaView.setText(items.get(0).getXZDM());
        cargoNameView.setText(items.get(0).getXHGM());

        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_trade_out_loadlist);
        // The mode is disabled, so no pull starts a refresh. The listener below only ends one
        // immediately.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new TradeOutLoadListAdapter(getActivity());
        listView.setAdapter(adapter);
        // setItems runs after setAdapter and hands the adapter the same list the header came from.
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
