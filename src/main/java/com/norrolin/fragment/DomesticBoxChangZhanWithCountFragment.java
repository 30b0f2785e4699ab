/*
 * Fills the same layout as DomesticBoxChangZhanFragment, but with the host's getDockBoxInfoList
 * items and a DomesticBoxInfoDetailAdapter. The count header field shows the host's getExtra
 * string instead of a value from the item. onCreateView reads both values from
 * NewDomesticBoxListActivity before initViews uses them, and the first list item supplies the
 * other five header fields. Pull gestures are disabled, and the refresh listener only ends any
 * refresh.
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

import com.norrolin.adapter.DomesticBoxInfoDetailAdapter;
import com.norrolin.bean.DomesticBoxXinXiBean;
import com.norrolin.imp.NewDomesticBoxListActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * The lint check on the non-default Context constructor is suppressed.
 */
@SuppressLint("ValidFragment")
public class DomesticBoxChangZhanWithCountFragment extends TextFragment {

	private View rootView;
	private Context context;

	private PullToRefreshListView listView;
	private DomesticBoxInfoDetailAdapter adapter;
	private List<DomesticBoxXinXiBean.DomesticBoxXinXiItem> items;

	private TextView matouNameText;
	private TextView tidanText;
	private TextView englishNameText;
	private TextView shipCnNameText;
	private TextView exportsNumText;
	private TextView changzhanText;

	/**
	 * Header count text taken from the host activity; it may differ from any item's own count.
	 */
	private String exportCount;

	public DomesticBoxChangZhanWithCountFragment(Context context) {
		this.context = context;
	}

	public DomesticBoxChangZhanWithCountFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_domestic_box_chang_zhan,
				null);
		// Both reads need NewDomesticBoxListActivity as host and must happen before initViews,
		// which dereferences items and shows exportCount.
		items = ((NewDomesticBoxListActivity) getActivity())
				.getDockBoxInfoList();
		exportCount = ((NewDomesticBoxListActivity) getActivity()).getExtra();
		initViews();
		return rootView;
	}

	private void initViews() {
		// All header fields except the count come from the first item, so the list must hold at
		// least one item.
		DomesticBoxXinXiBean.DomesticBoxXinXiItem item = items.get(0);
		// 头部
		matouNameText = (TextView) rootView
				.findViewById(R.id.domestic_in_head_matou_name);
		tidanText = (TextView) rootView
				.findViewById(R.id.domestic_in_head_tidanhao);
		shipCnNameText = (TextView) rootView
				.findViewById(R.id.domestic_in_head_ship_cnname);
		englishNameText = (TextView) rootView
				.findViewById(R.id.domestic_in_head_english_name);
		exportsNumText = (TextView) rootView
				.findViewById(R.id.domestic_in_head_exports_num);
		changzhanText = (TextView) rootView
				.findViewById(R.id.domestic_in_head_changzhan);

		matouNameText.setText(item.getMTMC());
		tidanText.setText(item.getTDH());
		shipCnNameText.setText(item.getZWCM());
		englishNameText.setText(item.getYWCM());
		// Shows the host-supplied string instead of item.getCKHC(), which
		// DomesticBoxChangZhanFragment uses.
		exportsNumText.setText(exportCount);
		changzhanText.setText(item.getXZDM());

		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.listView_domestic_box_chang_zhan);
		// DISABLED blocks both pull-down and pull-up refreshes.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		adapter = new DomesticBoxInfoDetailAdapter(getActivity());
		listView.setAdapter(adapter);
		// The adapter receives the full list, including the header's item.
		adapter.setItems(items);

		// Each handler only calls onRefreshComplete, so no reload ever happens.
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
