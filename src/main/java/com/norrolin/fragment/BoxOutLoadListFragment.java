/*
 * Lists the load rows that the host NewForeignBoxOutActivity returns from getLoadList, using a
 * TradeOutLoadListAdapter2. onCreateView inflates the layout and fetches the list, then initViews
 * wires the adapter. Unlike its sibling fragments it has no header and never indexes the list, so
 * this class needs no minimum item count.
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

import com.norrolin.adapter.TradeOutLoadListAdapter2;
import com.norrolin.bean.TradeOutLoadListListBean;
import com.norrolin.imp.NewForeignBoxOutActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 落卸情况
 */
@SuppressLint("ValidFragment")
public class BoxOutLoadListFragment extends TextFragment {

    /**
     * The lint annotation above covers the Context constructor, which Android lint flags on
     * fragments.
     */
    private View rootView;// 缓存Fragment view
    private Context context;

    private PullToRefreshListView listView;
    private TradeOutLoadListAdapter2 adapter;
    private List<TradeOutLoadListListBean.TradeOutLoadListListItem> items;
    public BoxOutLoadListFragment(Context context) {
        this.context = context;
    }

    public BoxOutLoadListFragment() {
    }

    /**
     * The host must be a NewForeignBoxOutActivity, or the cast throws ClassCastException. The list
     * is read before initViews so that the adapter receives it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_box_out_loadlist,null);
        items = ((NewForeignBoxOutActivity) getActivity()).getLoadList();

        initViews();
        return rootView;
    }

    private void initViews() {

        // 设置listview
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_box_out_loadlist);
        // Pull gestures are disabled, so the refresh callbacks below just close any refresh at
        // once without requesting data.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new TradeOutLoadListAdapter2(getActivity());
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
