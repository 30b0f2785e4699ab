/*
 * Shows customs-pass rows from the host NewForeignBoxOutActivity under a header built from two
 * sources. onCreateView stores the list and three activity strings, from getKeyword,
 * getVoyageNumber and getContainerNumber, then calls initViews. initViews fills seven header
 * views, three from those strings and four from the first TradeOutCustomsPassListItem. It then
 * passes the whole list to a TradeOutCustomsPassAdapter2.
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

import com.norrolin.adapter.TradeOutCustomsPassAdapter2;
import com.norrolin.bean.TradeOutCustomsPassListBean;
import com.norrolin.imp.NewForeignBoxOutActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 口岸流出
 */
@SuppressLint("ValidFragment")
public class TradeOutCustomsPassFragment extends TextFragment {

    /**
     * The ValidFragment suppression applies because of the Context constructor, which Android lint
     * flags on fragments.
     */
    private View rootView;// 缓存Fragment view
    private Context context;

    // 页面控件
    private TextView matouNameText;
    private TextView tidanhaoText;
    private TextView englishNameText;
    private TextView shipCnNameText;
    private TextView exportsNumText;
    private TextView daimaText;
    private TextView imoText;

    private PullToRefreshListView listView;
    private TradeOutCustomsPassAdapter2 adapter;
    private List<TradeOutCustomsPassListBean.TradeOutCustomsPassListItem> items;
    /**
     * Holds the activity's getKeyword() result, shown in tidanhaoText.
     */
    private String tidanhaoValue;
    /**
     * Holds the activity's getVoyageNumber() result, shown in matouNameText.
     */
    private String matouNameValue;
    /**
     * Holds the activity's getContainerNumber() result, shown in shipCnNameText.
     */
    private String shipCnNameValue;

    public TradeOutCustomsPassFragment(Context context) {
        this.context = context;
    }

    public TradeOutCustomsPassFragment() {
    }

    /**
     * Each getter call casts getActivity() to NewForeignBoxOutActivity, so another host throws
     * ClassCastException on the first one. All four fields are filled before initViews reads them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_box_out_custom_pass,null);
        items = ((NewForeignBoxOutActivity) getActivity()).getCustomsPassList();
        tidanhaoValue = ((NewForeignBoxOutActivity) getActivity()).getKeyword();
        matouNameValue = ((NewForeignBoxOutActivity) getActivity()).getVoyageNumber();
        shipCnNameValue = ((NewForeignBoxOutActivity) getActivity()).getContainerNumber();
        initViews();
        return rootView;
    }

    private void initViews() {
        matouNameText = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_matou_name);
        tidanhaoText = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_tidanhao);
        englishNameText = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_english_name);
        shipCnNameText = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_ship_cnname);
        exportsNumText = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_exports_num);
        daimaText = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_daima);
        imoText = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_imo);

        // 赋值
        matouNameText.setText(matouNameValue);
        tidanhaoText.setText(tidanhaoValue);
        englishNameText.setText(items.get(0).getFLAGHT_NO());
        shipCnNameText.setText(shipCnNameValue);
        exportsNumText.setText(items.get(0).getVOYAGE_NO());
        daimaText.setText(items.get(0).getI_E_PORT());
        imoText.setText(items.get(0).getCIMO());

        // 设置listview
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_box_out_custom_pass);
        // Refreshing is disabled, so the listener below only completes any refresh without loading
        // new rows.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new TradeOutCustomsPassAdapter2(getActivity());
        listView.setAdapter(adapter);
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
