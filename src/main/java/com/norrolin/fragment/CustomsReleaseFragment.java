/*
 * Shows a header and a list of customs pass rows that the hosting NewTradeOutActivity already
 * holds, with no network or database access here. onCreateView inflates the layout and copies the
 * item list and three header strings out of the activity. initViews then fills the header: three
 * fields come from those strings and four from the first list item. The whole list goes to a
 * TradeOutCustomsPassAdapter. Pull to refresh is switched off, so the list shows whatever the
 * activity held when the view was built.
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

import com.norrolin.adapter.TradeOutCustomsPassAdapter;
import com.norrolin.bean.TradeOutCustomsPassListBean;
import com.norrolin.imp.NewTradeOutActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * Lint flags fragments with a constructor that takes arguments, because the framework recreates a
 * fragment through its no-argument constructor; this class has both.
 */
@SuppressLint("ValidFragment")
public class CustomsReleaseFragment extends TextFragment{

    private View rootView;
    private Context context;
    private TradeOutCustomsPassAdapter adapter;
    private PullToRefreshListView listView;
    private List<TradeOutCustomsPassListBean.TradeOutCustomsPassListItem> items;
    private TextView matouNameView;
    private TextView billNoView;
    private TextView englishNameView;
    private TextView shipCnNameView;
    private TextView exportsNumView;
    private TextView daimaView;
    private TextView imoView;

    private String matouName;
    private String billNo;
    private String shipCnName;

    public CustomsReleaseFragment(Context context) {
        this.context = context;
    }

    /**
     * When the framework rebuilds the fragment it uses this constructor, so context stays null in
     * that case.
     */
    public CustomsReleaseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent. The framework attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_trade_out_custom_pass, null);
        // The cast requires the host to be a NewTradeOutActivity; any other host throws
        // ClassCastException. Every value is read before initViews, because initViews uses all of
        // them.
        items = ((NewTradeOutActivity)getActivity()).getCustomsPassItems();
        // The pairings run getShipName to matouName, getVoyageNo to billNo and getShipNo to
        // shipCnName. The header shows them in that order, not in the order the getter names
        // suggest.
        matouName=((NewTradeOutActivity)getActivity()).getShipName();
        billNo=((NewTradeOutActivity)getActivity()).getVoyageNo();
        shipCnName=((NewTradeOutActivity)getActivity()).getShipNo();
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
        billNoView.setText(billNo);
        // These four header fields read items.get(0), so the list must hold at least one entry. An
        // empty list throws IndexOutOfBoundsException and a null list throws NullPointerException.
        englishNameView.setText(items.get(0).getFLAGHT_NO());
        shipCnNameView.setText(shipCnName);
        exportsNumView.setText(items.get(0).getVOYAGE_NO());
        daimaView.setText(items.get(0).getI_E_PORT());
        imoView.setText(items.get(0).getCIMO());

        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_trade_out_custompass);
        // With the mode disabled, pull gestures never start a refresh. The listener below only
        // ends any refresh state at once.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new TradeOutCustomsPassAdapter(getActivity());
        listView.setAdapter(adapter);
        // The adapter is attached first and then given the same list object held in items.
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
