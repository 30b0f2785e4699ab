/*
 * Shows a read-only list of national inspection pass rows, with data read from the hosting
 * NewTradeInActivity. onCreateView fetches the list and the bill number into fields, then calls
 * initViews. initViews fills the header from the activity's secondary flag and the first row. It
 * gives the list to a TradeInGuoJianPassAdapter and disables pull-to-refresh. No fragment
 * arguments are read.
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

import com.norrolin.adapter.TradeInGuoJianPassAdapter;
import com.norrolin.bean.TradeInGuoJianPassListBean;
import com.norrolin.imp.NewTradeInActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 国检放行信息列表，数据取自进口页面。
 */
@SuppressLint("ValidFragment")
public class GuojianFragment extends TextFragment {
	
	/**
	 * Returned by getNationalCheckItems. Item 0 fills four header views, so the list must hold at
	 * least one item.
	 */
	private List<TradeInGuoJianPassListBean.TradeInGuoJianPassListItem> items;
	private PullToRefreshListView listView;
	private TradeInGuoJianPassAdapter adapter;
	private TextView matouNameView,billNoView,shipEnNameView,shipCnNameView,importNumView;
	/**
	 * Bill number shown in the header, taken from getSecondaryFlag rather than from the rows.
	 */
	private String billNo;
	private View rootView;
	private Context context;
	public GuojianFragment(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Public no-argument constructor for framework recreation; context stays null.
	 */
	public GuojianFragment() {
	}
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_trade_in_guojian, null);
		// The host must be a NewTradeInActivity or the cast throws ClassCastException. Both fields
		// must be set before initViews reads them.
		items = ((NewTradeInActivity)getActivity()).getNationalCheckItems();
		billNo = ((NewTradeInActivity)getActivity()).getSecondaryFlag();
		initViews();
		return rootView;
	}

	private void initViews() {
		matouNameView = (TextView) rootView
				.findViewById(R.id.trade_in_guojian_head_matou_name);
		billNoView = (TextView) rootView
				.findViewById(R.id.trade_in_guojian_head_tidanhao);
		shipEnNameView = (TextView) rootView
				.findViewById(R.id.trade_in_guojian_head_ship_enname);
		shipCnNameView = (TextView) rootView
				.findViewById(R.id.trade_in_guojian_head_ship_cnname);
		importNumView = (TextView) rootView
				.findViewById(R.id.trade_in_guojian_head_import_num);
		
		// Terminal, English and Chinese ship names and import voyage are read from item 0. An
		// empty list throws IndexOutOfBoundsException here.
		matouNameView.setText(items.get(0).getMTMC());
		billNoView.setText(billNo);
		shipEnNameView.setText(items.get(0).getVESSEL_NAME_EN());
		shipCnNameView.setText(items.get(0).getZWCM());
		importNumView.setText(items.get(0).getVOYAGE_IMPORT());
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.listView_to_all);
		// DISABLED turns off pull gestures, so the callbacks below only clear a refreshing state.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		adapter = new TradeInGuoJianPassAdapter(getActivity());
		listView.setAdapter(adapter);
		// The adapter gets the same list the header values were read from.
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
