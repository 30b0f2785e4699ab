/*
 * Shows customs-check data already held by the host NewForeignBoxOutActivity; nothing is loaded
 * here. onCreateView inflates the layout, takes the BoxInCustomsCheckListItem list from the
 * activity, then calls initViews. initViews fills five header text views from the first item and
 * passes the whole list to a BoxInCustomsCheckAdapter2 for display. The screen shows the
 * activity's list as it stands when the view is created.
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

import com.norrolin.adapter.BoxInCustomsCheckAdapter2;
import com.norrolin.bean.BoxInCustomsCheckListBean;
import com.norrolin.imp.NewForeignBoxOutActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * The annotation silences the Android lint check that flags fragments with a non-default
 * constructor, which the Context constructor below would otherwise trigger.
 */
@SuppressLint("ValidFragment")
public class BoxOutCustomsCheckFragment extends TextFragment {

    private View rootView;// 缓存Fragment view
    private Context context;

    // 页面控件
    private TextView matouNameText;
    private TextView tidanhaoText;
    private TextView englishNameText;
    private TextView shipCnNameText;
    private TextView ecportNumText;

    private PullToRefreshListView listView;
    private BoxInCustomsCheckAdapter2 adapter;
    private List<BoxInCustomsCheckListBean.BoxInCustomsCheckListItem> items;

    public BoxOutCustomsCheckFragment() {
    }

    public BoxOutCustomsCheckFragment(Context context) {
        this.context = context;
    }

    /**
     * The host must be a NewForeignBoxOutActivity, or the cast throws ClassCastException. rootView
     * and items are set before initViews because initViews reads both; calling it earlier would
     * hit null fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_box_out_customs_check,null);
        items = ((NewForeignBoxOutActivity) getActivity()).getBoxInCustomsCheckList();
        initViews();
        return rootView;
    }

    /**
     * The header reads element 0, so the list needs at least one item. An empty list makes get(0)
     * throw IndexOutOfBoundsException, and a null list throws NullPointerException before any
     * header text is set.
     */
    private void initViews() {
        matouNameText = (TextView) rootView.findViewById(R.id.box_out_custom_head_matou_name);
        tidanhaoText = (TextView) rootView.findViewById(R.id.box_out_custom_head_tidanhao);
        englishNameText = (TextView) rootView.findViewById(R.id.box_out_custom_head_english_name);
        shipCnNameText = (TextView) rootView.findViewById(R.id.box_out_custom_head_ship_cnname);
        ecportNumText = (TextView) rootView.findViewById(R.id.box_out_custom_head_ecport_num);

        // 赋值
        matouNameText.setText(items.get(0).getMTMC());
        tidanhaoText.setText(items.get(0).getTDH());
        englishNameText.setText(items.get(0).getCKYWCM());
        shipCnNameText.setText(items.get(0).getCKZWCM());
        ecportNumText.setText(items.get(0).getCKHC());

        // 设置listview
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_box_out_customcheck);
        // Pull gestures are disabled, so the callbacks registered below only end any refresh state
        // at once and never reload data.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new BoxInCustomsCheckAdapter2(getActivity());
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
