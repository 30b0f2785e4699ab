/*
 * Shows a read-only list of dock-load items supplied by the hosting NewDomesticTradeOutActivity.
 * onCreateView reuses the bei-box layout, fetches the list with getDockLoadList and calls
 * initViews. initViews finds the list by the bei-box list id, disables pulling and binds a
 * DomesticOutDockLoadAdapter. Reaching the data through a cast on getActivity() ties the fragment
 * to that activity.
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

import com.norrolin.adapter.DomesticOutDockLoadAdapter;
import com.norrolin.bean.DomesticOutDockLoadBean.DomesticOutDockLoadItem;
import com.norrolin.imp.NewDomesticTradeOutActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 *             class: DomesticOutDockLoadFragment
 *             description: shows the activity's dock-load items in a list without pull refresh
 */
@SuppressLint("ValidFragment")
public class DomesticOutDockLoadFragment extends TextFragment{

	private View rootView;
	private DomesticOutDockLoadAdapter adapter;
	private PullToRefreshListView listView;
	private List<DomesticOutDockLoadItem> items;
	private Context context;

	public DomesticOutDockLoadFragment(Context context) {
		this.context = context;
	}

	/**
	 * Public no-argument constructor that Android relies on to re-create the fragment.
	 */
	public DomesticOutDockLoadFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Same layout as the bei-box screen, so the list id used in initViews is the bei-box one.
		rootView = inflater.inflate(R.layout.fragment_domestic_out_bei_box, null);
		// Must run before initViews, which passes the list to the adapter; another host activity
		// makes the cast throw.
		items = ((NewDomesticTradeOutActivity) getActivity()).getDockLoadList();
		initViews();
		return rootView;
	}

	private void initViews() {

		listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_domestic_out_bei_box);
		// DISABLED means no pull gesture can start a refresh.
		listView.setMode(Mode.DISABLED);
		adapter = new DomesticOutDockLoadAdapter(getActivity());
		listView.setAdapter(adapter);
		adapter.setItems(items);

		// Both directions immediately end refreshing, so no new data is fetched.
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
