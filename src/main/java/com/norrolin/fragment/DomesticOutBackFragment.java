/*
 * Shows a read-only list of back items supplied by the hosting NewDomesticTradeOutActivity.
 * onCreateView inflates the shared bei-box layout, fetches the list through getBackList and calls
 * initViews. initViews binds a DomesticOutBackAdapter to the pull-to-refresh list and turns
 * pulling off. The cast on getActivity() means the fragment depends on that activity as its host.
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

import com.norrolin.adapter.DomesticOutBackAdapter;
import com.norrolin.bean.DomesticOutBackBean.DomesticOutBackItem;
import com.norrolin.imp.NewDomesticTradeOutActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 *             class: DomesticOutBackFragment
 *             description: shows the activity's back items in a list without pull refresh
 */
@SuppressLint("ValidFragment")
public class DomesticOutBackFragment extends TextFragment{

	private View rootView;
	private DomesticOutBackAdapter adapter;
	private PullToRefreshListView listView;
	private List<DomesticOutBackItem> items;
	private Context context;

	public DomesticOutBackFragment(Context context) {
		this.context = context;
	}

	/**
	 * Android needs this public no-argument constructor to re-create the fragment after a state
	 * restore.
	 */
	public DomesticOutBackFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Inflated without a parent; the returned view is attached by the fragment manager.
		rootView = inflater.inflate(R.layout.fragment_domestic_out_bei_box, null);
		// The list must be fetched before initViews, since the adapter receives it there; any
		// other host activity makes this cast throw.
		items = ((NewDomesticTradeOutActivity) getActivity()).getBackList();
		initViews();
		return rootView;
	}

	private void initViews() {

		listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_domestic_out_bei_box);
		// With DISABLED neither pull-down nor pull-up can start a refresh.
		listView.setMode(Mode.DISABLED);
		adapter = new DomesticOutBackAdapter(getActivity());
		listView.setAdapter(adapter);
		adapter.setItems(items);

		// Each direction just calls onRefreshComplete, so no data is ever reloaded.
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
