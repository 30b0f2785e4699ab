/*
 * Shows tally rows from the host NewForeignBoxOutActivity, and builds a header from two sources.
 * onCreateView copies the tally list and two activity strings into fields, then initViews fills
 * seven header text views. The first TradeInTallyListItem supplies five of them and the stored
 * strings supply the other two. The full list is then shown through a TradeInTallyListAdapter in a
 * non-refreshing list.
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

import com.norrolin.adapter.TradeInTallyListAdapter;
import com.norrolin.bean.TradeInTallyListBean;
import com.norrolin.imp.NewForeignBoxOutActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * Silences the Android lint check that flags the Context constructor on this fragment.
 */
@SuppressLint("ValidFragment")
public class BoxOutTallyReportFragment extends TextFragment {

    private View rootView;// 缓存Fragment view
    private Context context;

    // 页面控件
    private TextView matouNameText;
    private TextView billNoText;
    private TextView transportToolNameText;
    private TextView shipNameText;
    private TextView voyageNumText;
    private TextView declareCustomsCodText;
    private TextView transportToolCodText;

    private PullToRefreshListView listView;
    private TradeInTallyListAdapter adapter;
    private List<TradeInTallyListBean.TradeInTallyListItem> items;
    /**
     * Holds the activity's getVoyageNumber() result; initViews shows it in the matouNameText view.
     */
    private String matouNameValue;
    /**
     * Holds the activity's getContainerNumber() result; initViews shows it in the shipNameText
     * view.
     */
    private String shipCnNameValue;

    public BoxOutTallyReportFragment(Context context) {
        this.context = context;
    }

    public BoxOutTallyReportFragment() {
    }

    /**
     * All three activity reads cast getActivity() to NewForeignBoxOutActivity, which throws
     * ClassCastException under any other host. They run before initViews because that method reads
     * the fields they set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_box_out_tally_report,null);
        items = ((NewForeignBoxOutActivity) getActivity()).getTallyList();
        matouNameValue = ((NewForeignBoxOutActivity) getActivity()).getVoyageNumber();
        shipCnNameValue = ((NewForeignBoxOutActivity) getActivity()).getContainerNumber();
        initViews();
        return rootView;
    }

    private void initViews() {
        matouNameText = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_matou_name);
        billNoText = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_tidanhao);
        transportToolNameText = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_english_name);
        shipNameText = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_ship_cnname);
        voyageNumText = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_exports_num);
        declareCustomsCodText = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_daima);
        transportToolCodText = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_imo);

        // 赋值
        matouNameText.setText(matouNameValue);
        billNoText.setText(items.get(0).getBILL_NO());
        transportToolNameText.setText(items.get(0).getTRANSPORT_TOOL_NAME());
        shipNameText.setText(shipCnNameValue);
        voyageNumText.setText(items.get(0).getVESSEL_VOYAGE_NUMBER());
        declareCustomsCodText.setText(items.get(0).getDECLARE_CUSTOMS_COD());
        transportToolCodText.setText(items.get(0).getTRANSPORT_TOOL_COD());

        // 设置listview
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_box_out_lihuo);
        // Refreshing is disabled, so the listener below only ends any refresh state and never
        // reloads.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new TradeInTallyListAdapter(getActivity());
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
