/*
 * Shows the EIR items held by the hosting NewDomesticTradeOutActivity, with a header above the
 * list. onCreateView inflates the EIR layout, reads the list via getEirList and calls initViews.
 * initViews first writes the TDH value of the first item into the header, then binds a
 * DomesticOutEirAdapter to the PullToRefreshListView with pulling turned off. The EIR list must
 * hold at least one item before the view is created.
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

import com.norrolin.adapter.DomesticOutEirAdapter;
import com.norrolin.bean.DomesticOutEirBean.DomesticOutEirItem;
import com.norrolin.imp.NewDomesticTradeOutActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 *             class: DomesticOutEirFragment
 *             description: shows the activity's EIR items in a list, with the first item's TDH as header
 */
@SuppressLint("ValidFragment")
public class DomesticOutEirFragment extends TextFragment{

	private View rootView;
	private DomesticOutEirAdapter adapter;
	private PullToRefreshListView listView;
	private List<DomesticOutEirItem> items;
	private TextView headTidanhaoView;
	private Context context;

	public DomesticOutEirFragment(Context context) {
		this.context = context;
	}

	/**
	 * Public no-argument constructor required for Android to re-create the fragment.
	 */
	public DomesticOutEirFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_domestic_out_eir, null);
		// The cast throws under any other host activity; items must be set here because initViews
		// reads items.get(0).
		items = ((NewDomesticTradeOutActivity) getActivity()).getEirList();
		initViews();
		return rootView;
	}

	private void initViews() {
		headTidanhaoView = (TextView) rootView.findViewById(R.id.domestic_out_eir_head_tidanhao);
		// Only the first item supplies the header, so an empty list makes get(0) throw
		// IndexOutOfBoundsException.
		headTidanhaoView.setText(items.get(0).getTDH());
		listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_domestic_out_eir);
		// DISABLED turns both pull gestures off.
		listView.setMode(Mode.DISABLED);
		adapter = new DomesticOutEirAdapter(getActivity());
		listView.setAdapter(adapter);
		adapter.setItems(items);
		
		// Each callback only ends the refresh state; the list is never reloaded.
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
