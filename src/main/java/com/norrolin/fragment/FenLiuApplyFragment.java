/*
 * Shows a read-only list of shugang rows, with a header filled from the first row. onCreateView
 * reads the "importOrZz" argument and takes the list from a NewTradeInActivity for "1" or a
 * NewTradeZzActivity for "2". initViews then binds six header text views, including the IMO field.
 * It hands the list to a TradeInShuGangAdapter and disables pull-to-refresh. initViews relies on
 * items being set first, which fixes the call order.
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

import com.norrolin.adapter.TradeInShuGangAdapter;
import com.norrolin.bean.TradeInShuGangListBean;
import com.norrolin.imp.NewTradeInActivity;
import com.norrolin.imp.NewTradeZzActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 疏港信息列表，"importOrZz" 为 "1" 取进口页面数据，为 "2" 取中转页面数据。
 */
@SuppressLint("ValidFragment")
public class FenLiuApplyFragment extends TextFragment {
	
	/**
	 * Returned by the activity's getShuGangItems. Item 0 fills the whole header, so the list must
	 * not be empty.
	 */
	private List<TradeInShuGangListBean.TradeInShuGangListItem> items;
	private PullToRefreshListView listView;
	private TradeInShuGangAdapter adapter;
	private TextView matouNameView,billNoView,englishNameView,shipCnNameView,exportsNumView,imoView;
	private View rootView;
	/**
	 * Argument value that selects the data source. Only "1" and "2" are handled.
	 */
	private String importOrZz;
	private Context context;
	public FenLiuApplyFragment(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Public no-argument constructor used when the framework recreates the fragment; context is
	 * null on this path.
	 */
	public FenLiuApplyFragment() {
	}
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_trade_in_shugang, null);
		importOrZz = getArguments().getString("importOrZz");
		// A missing argument makes equals throw. Other values leave items null, and initViews then
		// fails. The host must be the activity type matching the branch, or the cast throws
		// ClassCastException.
		if(importOrZz.equals("1")) {
			items = ((NewTradeInActivity)getActivity()).getShuGangItems();
		} else if(importOrZz.equals("2")) {
			items = ((NewTradeZzActivity)getActivity()).getShuGangItems();
		}
		initViews();
		return rootView;
	}

	private void initViews() {
		matouNameView = (TextView) rootView
				.findViewById(R.id.trade_in_shugang_head_matou_name);
		billNoView = (TextView) rootView
				.findViewById(R.id.trade_in_shugang_head_tidanhao);
		englishNameView = (TextView) rootView
				.findViewById(R.id.trade_in_shugang_head_english_name);
		shipCnNameView = (TextView) rootView
				.findViewById(R.id.trade_in_shugang_head_ship_cnname);
		exportsNumView = (TextView) rootView
				.findViewById(R.id.trade_in_shugang_head_exports_num);
		imoView = (TextView) rootView
				.findViewById(R.id.trade_in_shugang_head_imo);
		items.get(0).getCIMO();
		// Terminal, bill number, both ship names, voyage number (HCHBBH) and IMO are all read from
		// item 0.
		matouNameView.setText(items.get(0).getMTMC());
		billNoView.setText(items.get(0).getTDH());
		englishNameView.setText(items.get(0).getYWCM());
		shipCnNameView.setText(items.get(0).getZWCM());
		exportsNumView.setText(items.get(0).getHCHBBH());
		imoView.setText(items.get(0).getCIMO());
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.listView_trade_in_shugang);
		// DISABLED stops both pull gestures, so the callbacks below only clear a refreshing state.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		adapter = new TradeInShuGangAdapter(getActivity());
		listView.setAdapter(adapter);
		// The adapter receives the same list object that the header was read from.
		adapter.setItems(items);
		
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
