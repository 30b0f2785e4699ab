/*
 * Shows a read-only list of dock status rows, with a header taken entirely from the first row.
 * onCreateView reads the "importOrZz" argument to decide whether to pull the list from a
 * NewTradeInActivity ("1") or a NewTradeZzActivity ("2"). It stores the list in a field before
 * calling initViews. initViews binds six header text views, passes the list to a
 * TradeInDockAdapter and disables pull-to-refresh.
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

import com.norrolin.adapter.TradeInDockAdapter;
import com.norrolin.bean.TradeInDockListBean;
import com.norrolin.imp.NewTradeInActivity;
import com.norrolin.imp.NewTradeZzActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 码头动态信息列表，"importOrZz" 为 "1" 取进口页面数据，为 "2" 取中转页面数据。
 */
@SuppressLint("ValidFragment")
public class DockInfoZzFragment extends TextFragment {
	
	/**
	 * Returned by the chosen activity's getDockItems. Row 0 supplies the header, so at least one
	 * item is required.
	 */
	private List<TradeInDockListBean.TradeInDockListItem> items;
	private PullToRefreshListView listView;
	private TradeInDockAdapter adapter;
	private TextView matouNameView,billNoView,englishNameView,shipCnNameView,exportsNumView, portView;
	private View rootView;
	/**
	 * Read from the fragment arguments. It is only compared against "1" and "2".
	 */
	private String importOrZz;
	private Context context;
	public DockInfoZzFragment(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Public no-argument constructor for framework recreation; context stays null here.
	 */
	public DockInfoZzFragment() {
	}
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_trade_in_matou, null);
		importOrZz = getArguments().getString("importOrZz");
		// A missing argument throws on equals. Any value besides "1" or "2" leaves items null. The
		// host activity must match the chosen branch, or the cast throws ClassCastException.
		if(importOrZz.equals("1")) {
			items = ((NewTradeInActivity)getActivity()).getDockItems();
		} else if(importOrZz.equals("2")) {
			items = ((NewTradeZzActivity)getActivity()).getDockItems();
		}
		initViews();
		return rootView;
	}

	private void initViews() {
		matouNameView = (TextView) rootView
				.findViewById(R.id.matou_in_head_matou_name);
		billNoView = (TextView) rootView
				.findViewById(R.id.matou_in_head_tidanhao);
		englishNameView = (TextView) rootView
				.findViewById(R.id.matou_in_head_english_name);
		shipCnNameView = (TextView) rootView
				.findViewById(R.id.matou_in_head_ship_cnname);
		exportsNumView = (TextView) rootView
				.findViewById(R.id.matou_in_head_exports_num);
		portView = (TextView) rootView
				.findViewById(R.id.matou_in_head_changzhan);
		
		// All six header values come from item 0, including XZDM shown in portView. An empty list
		// throws IndexOutOfBoundsException.
		matouNameView.setText(items.get(0).getMTMC());
		billNoView.setText(items.get(0).getTDH());
		englishNameView.setText(items.get(0).getJKYWCM());
		shipCnNameView.setText(items.get(0).getJKZWCM());
		exportsNumView.setText(items.get(0).getJKHC());
		portView.setText(items.get(0).getXZDM());
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_matou);
        // Both pull directions are disabled. The listener below only ends a refreshing state.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
		// The adapter always gets the fixed string "1", whatever importOrZz holds, so import and
		// transfer pages share the same adapter setting.
		adapter = new TradeInDockAdapter(getActivity(), "1");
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
