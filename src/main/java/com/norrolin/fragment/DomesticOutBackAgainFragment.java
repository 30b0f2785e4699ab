/*
 * Shows a read-only list of back-again items taken from the hosting NewDomesticTradeOutActivity.
 * onCreateView inflates the shared bei-box layout, reads the list from the activity and then calls
 * initViews, which finds the PullToRefreshListView, turns pulling off and binds a
 * DomesticOutBackAgainAdapter2 to the items. The data is reached through a cast on getActivity(),
 * so the fragment works only when that activity hosts it.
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

import com.norrolin.adapter.DomesticOutBackAgainAdapter2;
import com.norrolin.bean.DomesticOutBackAgainBean.DomesticOutBackAgainItem;
import com.norrolin.imp.NewDomesticTradeOutActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 *             class: DomesticOutBackAgainFragment
 *             description: shows the activity's back-again items in a list without pull refresh
 */
@SuppressLint("ValidFragment")
public class DomesticOutBackAgainFragment extends TextFragment{

	private View rootView;
	private DomesticOutBackAgainAdapter2 adapter;
	private PullToRefreshListView listView;
	private List<DomesticOutBackAgainItem> items;
	private Context context;

	public DomesticOutBackAgainFragment(Context context) {
		this.context = context;
	}

	/**
	 * A public no-argument constructor lets Android re-create the fragment on restore; the
	 * ValidFragment suppression covers the extra Context constructor.
	 */
	public DomesticOutBackAgainFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// With a null parent the view is inflated unattached and returned for the fragment manager
		// to place.
		rootView = inflater.inflate(R.layout.fragment_domestic_out_bei_box, null);
		// Throws ClassCastException under any other host activity; items must be set before
		// initViews, which passes them to the adapter.
		items = ((NewDomesticTradeOutActivity) getActivity()).getBackAgainList();
		initViews();
		return rootView;
	}

	private void initViews() {

		listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_domestic_out_bei_box);
		// DISABLED turns off both pull gestures, so the widget behaves as a plain scrolling list.
		listView.setMode(Mode.DISABLED);
		adapter = new DomesticOutBackAgainAdapter2(getActivity());
		listView.setAdapter(adapter);
		adapter.setItems(items);

		// Both callbacks only end the refreshing state at once and reload nothing.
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
