/*
 * Shows dock rows held by the host NewForeignBoxOutActivity in the fragment_box_out_matou layout,
 * which DomesticBoxOutMatouFragment also inflates. onCreateView fetches the TradeInDockListItem
 * list from getDockList and then calls initViews. initViews fills all seven header views from the
 * first item and passes the full list to a TradeInDockAdapter3 in a list that cannot be pulled to
 * refresh.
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

import com.norrolin.adapter.TradeInDockAdapter3;
import com.norrolin.bean.TradeInDockListBean;
import com.norrolin.imp.NewForeignBoxOutActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * Silences the lint check that flags fragments built through the Context constructor below.
 */
@SuppressLint("ValidFragment")
public class ForeignBoxOutMatouFragment extends TextFragment {

    private View rootView;// 缓存Fragment view
    private Context context;

    // 页面控件
    private TextView matouNameText;
    private TextView tidanhaoText;
    private TextView englishNameText;
    private TextView shipCnNameText;
    private TextView exportsNumText;
    private TextView changzhanText;
    private TextView xiehuoNameText;

    private PullToRefreshListView listView;
    private TradeInDockAdapter3 adapter;
    private List<TradeInDockListBean.TradeInDockListItem> items;

    public ForeignBoxOutMatouFragment(Context context) {
        this.context = context;
    }

    public ForeignBoxOutMatouFragment() {
    }

    /**
     * Casting getActivity() requires a NewForeignBoxOutActivity host, or a ClassCastException is
     * thrown. items is assigned before initViews because the header and the adapter both read it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_box_out_matou,null);
        items = ((NewForeignBoxOutActivity) getActivity()).getDockList();
        initViews();
        return rootView;
    }

    private void initViews() {
        // These ids are shared with DomesticBoxOutMatouFragment through the same layout, so
        // renaming one in the layout affects both fragments.
        matouNameText = (TextView) rootView.findViewById(R.id.matou_out_head_matou_name);
        tidanhaoText = (TextView) rootView.findViewById(R.id.matou_out_head_tidanhao);
        englishNameText = (TextView) rootView.findViewById(R.id.matou_out_head_english_name);
        shipCnNameText = (TextView) rootView.findViewById(R.id.matou_out_head_ship_cnname);
        exportsNumText = (TextView) rootView.findViewById(R.id.matou_out_head_exports_num);
        changzhanText = (TextView) rootView.findViewById(R.id.matou_out_head_changzhan);
        xiehuoNameText = (TextView) rootView.findViewById(R.id.matou_out_head_xiehuo_name);

        // 赋值
        matouNameText.setText(items.get(0).getMTMC());
        tidanhaoText.setText(items.get(0).getTDH());
        englishNameText.setText(items.get(0).getCKYWCM());
        shipCnNameText.setText(items.get(0).getCKZWCM());
        exportsNumText.setText(items.get(0).getCKHC());
        changzhanText.setText(items.get(0).getXZDM());
        xiehuoNameText.setText(items.get(0).getXHGM());

        // 设置listview
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_box_out_matou);
        // With the mode DISABLED, the refresh listener below never has a gesture to respond to
        // beyond ending the refresh state.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new TradeInDockAdapter3(getActivity());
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
