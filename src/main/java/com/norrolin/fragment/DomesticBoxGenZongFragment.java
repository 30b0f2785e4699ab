/*
 * Lists the items the host NewDomesticBoxListActivity returns from getTrackList, in a
 * PullToRefreshListView backed by a DomesticBoxGenZongAdapter. There is no header here, so unlike
 * the other fragments in this package it never reads items.get(0). onCreateView inflates the
 * layout and fetches the list before initViews binds it. Pull gestures are disabled.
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

import com.norrolin.adapter.DomesticBoxGenZongAdapter;
import com.norrolin.bean.DomesticBoxGenZongBean;
import com.norrolin.imp.NewDomesticBoxListActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * Lint's warning about the extra Context constructor is suppressed.
 */
@SuppressLint("ValidFragment")
public class DomesticBoxGenZongFragment extends TextFragment {

	private View rootView;
	private Context context;

	private PullToRefreshListView listView;
	private DomesticBoxGenZongAdapter adapter;

	private List<DomesticBoxGenZongBean.DomesticBoxGenZongItem> items;

	public DomesticBoxGenZongFragment(Context context) {
		this.context = context;
	}

	public DomesticBoxGenZongFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_domestic_box_genzong,
				null);
		// The cast requires NewDomesticBoxListActivity as host; the list comes from the activity.
		items = ((NewDomesticBoxListActivity) getActivity()).getTrackList();
		initViews();
		return rootView;
	}

	private void initViews() {
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.listview_domestic_box_genzong);
		// Turns off both pull directions so the list only scrolls.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		adapter = new DomesticBoxGenZongAdapter(getActivity());
		listView.setAdapter(adapter);
		// Binds after setAdapter; with no header to fill, an empty list is passed as-is.
		adapter.setItems(items);
		// The listener only clears refresh state and never reloads.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				listView.onRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				listView.onRefreshComplete();
			}
		});
	}
}
