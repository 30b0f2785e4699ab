/*
 * Shows the entry items of the hosting NewDomesticTradeOutActivity beneath a header text.
 * onCreateView inflates the entry layout and reads two values from the activity, the entry list
 * and the getBoxNum string, before calling initViews. initViews writes that string into the
 * header, then binds a DomesticOutEntryAdapter to the PullToRefreshListView with pulling off.
 * Unlike a header taken from the first list item, this header does not depend on the list having
 * any entries.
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
import android.widget.TextView;

import com.norrolin.adapter.DomesticOutEntryAdapter;
import com.norrolin.bean.DomesticOutEntryBean.DomesticOutEntryItem;
import com.norrolin.imp.NewDomesticTradeOutActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 *             class: DomesticOutEntryFragment
 *             description: shows the activity's entry items in a list, with the activity's number as header
 */
@SuppressLint("ValidFragment")
public class DomesticOutEntryFragment extends TextFragment{

	private View rootView;
	private DomesticOutEntryAdapter adapter;
	private PullToRefreshListView listView;
	private List<DomesticOutEntryItem> items;
	private TextView headTidanhaoView;
	private String tidanhao;
	private Context context;

	public DomesticOutEntryFragment(Context context) {
		this.context = context;
	}

	/**
	 * Public no-argument constructor, kept so Android can re-create the fragment after restore.
	 */
	public DomesticOutEntryFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_domestic_out_entry, null);
		// Throws ClassCastException if the hosting activity is of another type.
		items = ((NewDomesticTradeOutActivity) getActivity()).getEntryInfoList();
		// The header text is taken from the activity's getBoxNum value, not from an item of the
		// list.
		tidanhao = ((NewDomesticTradeOutActivity) getActivity()).getBoxNum();
		initViews();
		return rootView;
	}

	private void initViews() {
		headTidanhaoView = (TextView) rootView.findViewById(R.id.domestic_out_eir_head_tidanhao);
		// The header view uses the EIR head id, looked up inside the inflated entry layout.
		headTidanhaoView.setText(tidanhao);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_domestic_out_entry);
		// DISABLED blocks both pull directions.
		listView.setMode(Mode.DISABLED);
		adapter = new DomesticOutEntryAdapter(getActivity());
		listView.setAdapter(adapter);
		adapter.setItems(items);

		// Both callbacks just finish refreshing at once, with no reload.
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
