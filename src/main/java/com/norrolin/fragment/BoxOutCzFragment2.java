/*
 * Shows the CzXx list held by the host NewForeignBoxOutActivity. onCreateView inflates
 * box_out_cz_fragment, fetches the list, then calls initViews. initViews fills seven header text
 * views from the first CzXxBeanListItem and hands the full list to a CzInfoAdapter inside a
 * non-refreshing PullToRefreshListView. No data is requested or changed here, so what appears is
 * the activity's list at the moment the view is built.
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

import com.norrolin.adapter.CzInfoAdapter;
import com.norrolin.bean.CzXxBean;
import com.norrolin.imp.NewForeignBoxOutActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * Suppresses the Android lint warning about fragment constructors with arguments, which the
 * Context constructor here would otherwise raise.
 */
@SuppressLint("ValidFragment")
public class BoxOutCzFragment2 extends TextFragment {

    private View rootView;// 缓存Fragment view
    private Context context;

    // 页面控件
    private TextView matouNameText;
    private TextView tidanhaoText;
    private TextView englishNameText;
    private TextView shipCnNameText;
    private TextView exportsNumText;
    private TextView changzhanText;
    private TextView xhgText;


    private PullToRefreshListView listView;
    private CzInfoAdapter adapter;
    private List<CzXxBean.CzXxBeanListItem> items;

    public BoxOutCzFragment2(Context context) {
        this.context = context;
    }

    public BoxOutCzFragment2() {
    }

    /**
     * The cast requires a NewForeignBoxOutActivity host and throws ClassCastException otherwise.
     * The layout and list must both be ready before initViews, because that method searches
     * rootView for views and indexes items.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.box_out_cz_fragment,null);
        items = ((NewForeignBoxOutActivity) getActivity()).getCzXxList();
        initViews();
        return rootView;
    }

    private void initViews() {
        matouNameText = (TextView) rootView.findViewById(R.id.cz_out_head_matou_name);
        tidanhaoText = (TextView) rootView.findViewById(R.id.cz_out_head_tidanhao);
        englishNameText = (TextView) rootView.findViewById(R.id.cz_out_head_english_name);
        shipCnNameText = (TextView) rootView.findViewById(R.id.cz_out_head_ship_cnname);
        exportsNumText = (TextView) rootView.findViewById(R.id.cz_out_head_exports_num);
        changzhanText = (TextView) rootView.findViewById(R.id.cz_out_head_changzhan);
        xhgText = (TextView) rootView.findViewById(R.id.cz_out_head_xhg);

        // 赋值
        matouNameText.setText(items.get(0).getMTMC());
        tidanhaoText.setText(items.get(0).getTDH());
        englishNameText.setText(items.get(0).getCKYWCM());
        shipCnNameText.setText(items.get(0).getCKZWCM());
        exportsNumText.setText(items.get(0).getCKHC());
        changzhanText.setText(items.get(0).getXZDM());
        xhgText.setText(items.get(0).getXHGYM());

        // 设置listview
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_box_out_cz);
        // With the mode DISABLED, pulling does nothing, and the listener below only clears any
        // refresh state without fetching new rows.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new CzInfoAdapter(getActivity());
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
