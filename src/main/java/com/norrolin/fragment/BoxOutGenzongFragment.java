/*
 * Shows tracking rows already held by the host NewForeignBoxOutActivity. The list type is
 * BoxInGenZongListItem, although the rows are displayed through a BoxOutGenZongAdapter.
 * onCreateView inflates fragment_box_out_genzong and takes the list from the activity before
 * calling initViews. initViews fills five header fields from the first item and attaches the whole
 * list to a PullToRefreshListView with refreshing turned off.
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

import com.norrolin.adapter.BoxOutGenZongAdapter;
import com.norrolin.bean.BoxInGenZongListBean;
import com.norrolin.imp.NewForeignBoxOutActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * Keeps Android lint from reporting the Context constructor, which it flags on fragments.
 */
@SuppressLint("ValidFragment")
public class BoxOutGenzongFragment extends TextFragment {

    private View rootView;// 缓存Fragment view
    private Context context;

    // 页面控件
    private TextView matouNameText;
    private TextView tidanhaoText;
    private TextView englishNameText;
    private TextView shipCnNameText;
    private TextView importNumText;

    private PullToRefreshListView listView;
    private BoxOutGenZongAdapter adapter;
    private List<BoxInGenZongListBean.BoxInGenZongListItem> items;

    public BoxOutGenzongFragment(Context context) {
        this.context = context;
    }

    public BoxOutGenzongFragment() {
    }

    /**
     * getActivity() is cast to NewForeignBoxOutActivity, so any other host throws
     * ClassCastException. items must be assigned before initViews, which reads it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_box_out_genzong,null);
        items = ((NewForeignBoxOutActivity) getActivity()).getBoxInGenZongList();
        initViews();
        return rootView;
    }

    /**
     * findViewById returns null for an id not present in the inflated layout, and the setText
     * calls below would then throw NullPointerException. These ids must therefore exist in
     * fragment_box_out_genzong.
     */
    private void initViews() {
        matouNameText = (TextView) rootView.findViewById(R.id.trade_in_guojian_head_matou_name);
        tidanhaoText = (TextView) rootView.findViewById(R.id.trade_in_guojian_head_tidanhao);
        englishNameText = (TextView) rootView.findViewById(R.id.trade_in_guojian_head_ship_enname);
        shipCnNameText = (TextView) rootView.findViewById(R.id.trade_in_guojian_head_ship_cnname);
        importNumText = (TextView) rootView.findViewById(R.id.trade_in_guojian_head_import_num);


        // 赋值
        matouNameText.setText(items.get(0).getMTMC());
        tidanhaoText.setText(items.get(0).getTDH());
        englishNameText.setText(items.get(0).getYWCM());
        shipCnNameText.setText(items.get(0).getZWCM());
        importNumText.setText(items.get(0).getHCHC());

        // 设置listview
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_box_out_genzong);
        // Pull-to-refresh is disabled, so the listener below only resets the refresh state and
        // never reloads.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new BoxOutGenZongAdapter(getActivity());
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
