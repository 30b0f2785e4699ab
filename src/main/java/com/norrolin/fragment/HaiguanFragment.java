/*
 * Shows a read-only list of customs pass rows, using the fragment_trade_out_custom_pass layout.
 * Data comes from the hosting NewTradeInActivity. onCreateView reads the list and three header
 * strings from the activity, then calls initViews, which needs all four fields set. The header
 * mixes those strings with four values from the first row. The list goes to a CustomsPassAdapter
 * with pull-to-refresh disabled. No fragment arguments are read.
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

import com.norrolin.adapter.CustomsPassAdapter;
import com.norrolin.bean.TradeInCustomsPassListBean;
import com.norrolin.imp.NewTradeInActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 海关过卡信息列表，数据取自进口页面。
 */
@SuppressLint("ValidFragment")
public class HaiguanFragment extends TextFragment {
	
	/**
	 * Returned by getCustomsPassItems. Item 0 supplies flight number, voyage, port code and IMO,
	 * so it must be non-empty.
	 */
	private List<TradeInCustomsPassListBean.TradeInCustomsPassListItem> items;
	private PullToRefreshListView listView;
	private CustomsPassAdapter adapter;
	private TextView matouNameView,billNoView,flightNoView,shipCnNameView,voyageNoView, customsCodeView, imoView;
	private View rootView;
	/**
	 * Taken from getPrimaryFlag, getImportNote and getSecondaryFlag in that order, not from the
	 * rows.
	 */
	private String matouName, shipCnName, billNo;
	private Context context;
	/**
	 * Public no-argument constructor used when the framework recreates the fragment; context is
	 * then null.
	 */
	public HaiguanFragment() {
		super();
	}
	public HaiguanFragment(Context context) {
		super();
		this.context = context;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_trade_out_custom_pass, null);
		// The host must be a NewTradeInActivity or each cast throws ClassCastException.
		items = ((NewTradeInActivity)getActivity()).getCustomsPassItems();
		matouName =  ((NewTradeInActivity)getActivity()).getPrimaryFlag();
		shipCnName = ((NewTradeInActivity)getActivity()).getImportNote();
		billNo = ((NewTradeInActivity)getActivity()).getSecondaryFlag();
		initViews();
		return rootView;
	}

	private void initViews() {
		matouNameView = (TextView) rootView
				.findViewById(R.id.trade_out_custonpass_head_matou_name);
		billNoView = (TextView) rootView
				.findViewById(R.id.trade_out_custonpass_head_tidanhao);
		// This view's id says english_name, but it displays FLAGHT_NO from item 0.
		flightNoView = (TextView) rootView
				.findViewById(R.id.trade_out_custonpass_head_english_name);
		shipCnNameView = (TextView) rootView
				.findViewById(R.id.trade_out_custonpass_head_ship_cnname);
		voyageNoView = (TextView) rootView
				.findViewById(R.id.trade_out_custonpass_head_exports_num);
		customsCodeView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_daima);
		imoView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_imo);
		matouNameView.setText(matouName);
		billNoView.setText(billNo);
		// Four of the seven header values come from item 0. An empty list throws
		// IndexOutOfBoundsException here.
		flightNoView.setText(items.get(0).getFLAGHT_NO());
		shipCnNameView.setText(shipCnName);
		voyageNoView.setText(items.get(0).getVOYAGE_NO());
		customsCodeView.setText(items.get(0).getI_E_PORT());
		imoView.setText(items.get(0).getCIMO());
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.listView_trade_out_custompass);
		// Both pull gestures are disabled. The listener below only ends a refreshing state.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		adapter = new CustomsPassAdapter(getActivity());
		listView.setAdapter(adapter);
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
