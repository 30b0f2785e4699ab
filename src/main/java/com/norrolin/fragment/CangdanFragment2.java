/*
 * Shows a read-only list of cangdan rows from the hosting activity, with a header filled mostly
 * from the first row. onCreateView reads the "importOrZz" argument to choose which activity type
 * to cast to and which getters to call. It stores the list and a header label in fields, then
 * calls initViews, which reads those fields, so the two steps must run in that order. initViews
 * binds the header text views, hands the same list to a ForeignCangdanAdapter and turns
 * pull-to-refresh off.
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

import com.norrolin.adapter.ForeignCangdanAdapter;
import com.norrolin.bean.TradeInCangdanListBean;
import com.norrolin.imp.NewTradeInActivity;
import com.norrolin.imp.NewTradeZzActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 舱单信息列表，"importOrZz" 为 "1" 取进口页面数据，为 "2" 取中转页面数据。
 */
@SuppressLint("ValidFragment")
public class CangdanFragment2 extends TextFragment {
	
	/**
	 * Comes straight from the activity getter. Row 0 feeds the header and the whole list feeds the
	 * adapter, so it must hold at least one item.
	 */
	private List<TradeInCangdanListBean.TradeInCangdanListItem> items;
	private PullToRefreshListView listView;
	private ForeignCangdanAdapter adapter;
	private TextView matouNameView,billNoView,vesselEnNameView,vesselCnNameView,exportsNumView;
	private View rootView;
	/**
	 * importOrZz picks the data source. matouName is the header label: getPrimaryFlag for "1",
	 * getVoyageNo for "2".
	 */
	private String importOrZz,matouName;
	private Context context;
	public CangdanFragment2(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Kept because the framework recreates fragments through a public no-argument constructor;
	 * context stays null on that path.
	 */
	public CangdanFragment2() {
	}
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_trade_in_cangdan, null);
		importOrZz = getArguments().getString("importOrZz");
		// A missing argument makes equals throw. A value other than "1" or "2" leaves items null,
		// so initViews fails. The host must also match the value (NewTradeInActivity for "1",
		// NewTradeZzActivity for "2"), or the cast throws ClassCastException.
		if(importOrZz.equals("1")) {
			items = ((NewTradeInActivity)getActivity()).getCangdanItems();
			matouName = ((NewTradeInActivity)getActivity()).getPrimaryFlag();
		} else if(importOrZz.equals("2")) {
			items = ((NewTradeZzActivity)getActivity()).getCangdanItems();
			matouName = ((NewTradeZzActivity)getActivity()).getVoyageNo();
		}
		initViews();
		return rootView;
	}

	private void initViews() {
		matouNameView=  (TextView) rootView.findViewById(R.id.cangdan_head_matou_name);
		billNoView = (TextView) rootView.findViewById(R.id.cangdan_head_tidanhao);
		vesselEnNameView = (TextView) rootView.findViewById(R.id.cangdan_head_english_name);
		vesselCnNameView = (TextView) rootView.findViewById(R.id.cangdan_head_ship_cnname);
		exportsNumView = (TextView) rootView.findViewById(R.id.cangdan_head_exports_num);
		
		matouNameView.setText(matouName);
		// Bill number, vessel names and voyage number all come from the first item, so an empty
		// list throws IndexOutOfBoundsException here.
		billNoView.setText(items.get(0).getMAIN_BILL_NO());
		vesselEnNameView.setText(items.get(0).getVESSEL_NAME_EN());
		vesselCnNameView.setText(items.get(0).getVESSEL_NAME_CN());
		exportsNumView.setText(items.get(0).getVOYAGE_NUMBER());
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_cangdan);
        // DISABLED turns off both pull gestures. The listener below only clears a refreshing state
        // and never reloads data.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
		adapter = new ForeignCangdanAdapter(getActivity());
		listView.setAdapter(adapter);
		adapter.setItems(items);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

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
