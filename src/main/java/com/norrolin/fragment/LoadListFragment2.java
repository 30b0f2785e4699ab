/*
 * Shows a plain read-only list whose rows come from the hosting NewDomesticBoxListActivity, with
 * no header. onCreateView fetches the list and then calls initViews, which binds an adapter and
 * passes the list to it.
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
import com.norrolin.imp.NewDomesticBoxListActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * Lint is suppressed for the Context constructor; on recreation the framework calls the
 * no-argument one, leaving context null.
 */
@SuppressLint("ValidFragment")
public class LoadListFragment2 extends TextFragment {
    private Context context;
    private View rootView;
    private TradeOutLoadListAdapter2 adapter;
    private PullToRefreshListView listView;
    private List<TradeOutLoadListListBean.TradeOutLoadListListItem> items;

    public LoadListFragment2(Context context) {
        this.context = context;
    }

    public LoadListFragment2() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_box_out_loadlist, null);
        // The cast requires NewDomesticBoxListActivity as host. No element is read here, so an
        // empty list is passed on to the adapter as it is.
        items = ((NewDomesticBoxListActivity) getActivity()).getLoadListList();
        initViews();
        return rootView;
    }

    private void initViews() {
        //禁用listView的上拉下拉
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_box_out_loadlist);
        // DISABLED prevents both pull directions from starting a refresh, so the list only changes
        // when the view is rebuilt.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new TradeOutLoadListAdapter2(getActivity());
        listView.setAdapter(adapter);
        adapter.setItems(items);

        // Should a refresh begin, both callbacks end it immediately without fetching data.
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
