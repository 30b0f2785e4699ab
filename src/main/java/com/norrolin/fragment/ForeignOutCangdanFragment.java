/*
 * Builds a list screen around a PullToRefreshListView with pull to refresh turned off, backed by a
 * new TradeOutCangdanAdapter. It reads nothing from the hosting activity and shows no header. The
 * adapter is built from the activity alone and gets no item list in this class.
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

import com.norrolin.adapter.TradeOutCangdanAdapter;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

@SuppressLint("ValidFragment")
public class ForeignOutCangdanFragment extends TextFragment {
    private View rootView;
    private Context context;
    private TradeOutCangdanAdapter adapter;
    private PullToRefreshListView listView;
    public ForeignOutCangdanFragment(Context context) {
        this.context = context;
    }

    public ForeignOutCangdanFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the framework attaches the returned view to
        // the container.
        rootView = inflater.inflate(R.layout.fragment_trade_out_cangdan, null);
        initViews();
        return rootView;
    }

    private void initViews(){
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_out_cangdan);
        // With the mode disabled, no pull gesture fires. The listener only calls onRefreshComplete
        // as a safeguard.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new TradeOutCangdanAdapter(getActivity());
        listView.setAdapter(adapter);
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
