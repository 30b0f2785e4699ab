/*
 * Lists the items the host NewDomesticBoxListActivity returns from getBackAgainList, in a
 * PullToRefreshListView backed by a DomesticOutBackAgainAdapter. onCreateView inflates the layout
 * and reads the list before initViews binds it. With no header, it never indexes into the list.
 * Pull gestures are disabled.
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

import com.norrolin.adapter.DomesticOutBackAgainAdapter;
import com.norrolin.bean.DomesticBoxBackAgainBean;
import com.norrolin.imp.NewDomesticBoxListActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * Suppresses the lint rule on the non-default Context constructor.
 */
@SuppressLint("ValidFragment")
public class DomesticOutBeiBoxFragment extends TextFragment {

	private View rootView;
	private Context context;
	private PullToRefreshListView listView;
	private DomesticOutBackAgainAdapter adapter;
	private List<DomesticBoxBackAgainBean.DomesticBoxBackAgainItem> items;

	public DomesticOutBeiBoxFragment(Context context) {
		this.context = context;
	}

	public DomesticOutBeiBoxFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_domestic_out_bei_box, null);
		// Requires NewDomesticBoxListActivity as host; the data is read from it, not fetched here.
		items = ((NewDomesticBoxListActivity) getActivity()).getBackAgainList();
		initViews();
		return rootView;
	}

	private void initViews() {
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.listView_domestic_out_bei_box);
		// DISABLED stops both pull-down and pull-up from starting a refresh.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		adapter = new DomesticOutBackAgainAdapter(getActivity());
		listView.setAdapter(adapter);
		// The adapter receives the list as returned by the host.
		adapter.setItems(items);
		// Both callbacks call onRefreshComplete only, so no data is reloaded.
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
