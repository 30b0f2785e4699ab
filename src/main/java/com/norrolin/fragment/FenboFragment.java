/*
 * Shows a read-only list of fenliu pass rows, reusing the shugang layout and its view ids.
 * onCreateView reads the "importOrZz" argument to pick a NewTradeInActivity ("1") or
 * NewTradeZzActivity ("2") as the source. It stores the list plus two header strings from that
 * activity before calling initViews. The header mixes those activity strings with values from the
 * first row. The list goes to a FenLiuPassAdapter with pull-to-refresh turned off.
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

import com.norrolin.adapter.FenLiuPassAdapter;
import com.norrolin.bean.TradeInFenLiuPassListBean;
import com.norrolin.imp.NewTradeInActivity;
import com.norrolin.imp.NewTradeZzActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 分流过卡信息列表，"importOrZz" 为 "1" 取进口页面数据，为 "2" 取中转页面数据。
 */
@SuppressLint("ValidFragment")
public class FenboFragment extends TextFragment {
	
	/**
	 * Returned by getFenLiuPassItems. Item 0 supplies the bill number, English name, voyage number
	 * and IMO, so it must be non-empty.
	 */
	private List<TradeInFenLiuPassListBean.TradeInFenLiuPassListItem> items;
	private PullToRefreshListView listView;
	private FenLiuPassAdapter adapter;
	private TextView matouNameView,billNoView,englishNameView,shipCnNameView,exportsNumView,imoView;
	private View rootView;
	/**
	 * matouName comes from getPrimaryFlag ("1") or getVoyageNo ("2"). shipCnName comes from
	 * getImportNote ("1") or getShipName ("2"). Both stay null for any other argument value.
	 */
	private String matouName, importOrZz, shipCnName;
	private Context context;
	public FenboFragment(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Public no-argument constructor kept for framework recreation; context is null here.
	 */
	public FenboFragment() {
	}
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Inflates fragment_trade_in_shugang, so the ids looked up in initViews are the
		// trade_in_shugang_head ids.
		rootView = inflater.inflate(R.layout.fragment_trade_in_shugang, null);
		importOrZz = getArguments().getString("importOrZz");
		// A missing argument throws on equals. Values other than "1" or "2" leave items null. A
		// host that does not match the branch makes the cast throw ClassCastException.
		if(importOrZz.equals("1")) {
			items = ((NewTradeInActivity)getActivity()).getFenLiuPassItems();
			matouName = ((NewTradeInActivity)getActivity()).getPrimaryFlag();
			shipCnName = ((NewTradeInActivity)getActivity()).getImportNote();
		} else if(importOrZz.equals("2")) {
			items = ((NewTradeZzActivity)getActivity()).getFenLiuPassItems();
			matouName = ((NewTradeZzActivity)getActivity()).getVoyageNo();
			shipCnName = ((NewTradeZzActivity)getActivity()).getShipName();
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
		
		// Terminal name and Chinese ship name come from the activity; the other four header values
		// come from item 0. HCHC fills the voyage view.
		matouNameView.setText(matouName);
		billNoView.setText(items.get(0).getTDH());
		englishNameView.setText(items.get(0).getYWCM());
		shipCnNameView.setText(shipCnName);
		exportsNumView.setText(items.get(0).getHCHC());
		imoView.setText(items.get(0).getCIMO());
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.listView_trade_in_shugang);
		// Both pull directions are disabled. The listener below only calls onRefreshComplete.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		adapter = new FenLiuPassAdapter(getActivity());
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
