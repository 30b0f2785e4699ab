/*
 * Shows a read-only list of load-list items taken from the hosting NewDomesticTradeOutActivity.
 * onCreateView inflates the shared bei-box layout, reads the list through getLoadList and calls
 * initViews. initViews binds a DomesticOutLoadListAdapter to the PullToRefreshListView found by
 * the bei-box list id and disables pulling. The cast on getActivity() makes that activity the only
 * possible host.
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

import com.norrolin.adapter.DomesticOutLoadListAdapter;
import com.norrolin.bean.DomesticOutLoadListBean.DomesticOutLoadListItem;
import com.norrolin.imp.NewDomesticTradeOutActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 *             class: DomesticOutLoadListFragment
 *             description: shows the activity's load-list items in a list without pull refresh
 */
@SuppressLint("ValidFragment")
public class DomesticOutLoadListFragment extends TextFragment{

	private View rootView;
	private DomesticOutLoadListAdapter adapter;
	private PullToRefreshListView listView;
	private List<DomesticOutLoadListItem> items;
	private Context context;

	public DomesticOutLoadListFragment(Context context) {
		this.context = context;
	}

	/**
	 * Public no-argument constructor so Android can re-create the fragment from saved state.
	 */
	public DomesticOutLoadListFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Reuses the bei-box layout, which is why initViews looks up the bei-box list id.
		rootView = inflater.inflate(R.layout.fragment_domestic_out_bei_box, null);
		// Read before initViews so the adapter receives it; a different host activity makes the
		// cast throw.
		items = ((NewDomesticTradeOutActivity) getActivity()).getLoadList();
		initViews();
		return rootView;
	}

	private void initViews() {

		listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_domestic_out_bei_box);
		// DISABLED keeps either pull gesture from starting a refresh.
		listView.setMode(Mode.DISABLED);
		adapter = new DomesticOutLoadListAdapter(getActivity());
		listView.setAdapter(adapter);
		adapter.setItems(items);

		// Each direction only closes the refresh state; nothing is refetched.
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
