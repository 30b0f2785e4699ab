/*
 * Shows a read-only list of bei-box items held by the hosting NewDomesticTradeOutActivity.
 * onCreateView inflates the bei-box layout, reads the list via getBeiBoxList and hands control to
 * initViews. That method binds a DomesticOutBeiBoxAdapter to the PullToRefreshListView with
 * pulling turned off. The data arrives through a cast on getActivity(), so only that activity can
 * host the fragment.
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

import com.norrolin.adapter.DomesticOutBeiBoxAdapter;
import com.norrolin.bean.DomesticOutBeiBoxBean.DomesticOutBeiBoxItem;
import com.norrolin.imp.NewDomesticTradeOutActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 *             class: DomesticOutBeiBoxFragment2
 *             description: shows the activity's bei-box items in a list without pull refresh
 */
@SuppressLint("ValidFragment")
public class DomesticOutBeiBoxFragment2 extends TextFragment{

	private View rootView;
	private DomesticOutBeiBoxAdapter adapter;
	private PullToRefreshListView listView;
	private List<DomesticOutBeiBoxItem> items;
	private Context context;

	public DomesticOutBeiBoxFragment2(Context context) {
		this.context = context;
	}

	/**
	 * Public no-argument constructor, needed when Android re-creates the fragment from saved
	 * state.
	 */
	public DomesticOutBeiBoxFragment2() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// A null root leaves the view unattached so it can be returned to the fragment manager.
		rootView = inflater.inflate(R.layout.fragment_domestic_out_bei_box, null);
		// Fails with ClassCastException under another activity; the list has to be read here
		// before initViews gives it to the adapter.
		items = ((NewDomesticTradeOutActivity) getActivity()).getBeiBoxList();
		initViews();
		return rootView;
	}

	private void initViews() {

		listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_domestic_out_bei_box);
		// DISABLED stops both pull gestures from triggering a refresh.
		listView.setMode(Mode.DISABLED);
		adapter = new DomesticOutBeiBoxAdapter(getActivity());
		listView.setAdapter(adapter);
		adapter.setItems(items);

		// Either callback closes the refresh state immediately; nothing is reloaded.
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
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
