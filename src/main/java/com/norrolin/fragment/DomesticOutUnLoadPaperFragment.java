/*
 * Shows the unload-paper items of the hosting NewDomesticTradeOutActivity under a four-field
 * header. onCreateView inflates the unload-paper layout, reads the list via getUnloadPaperList and
 * calls initViews. initViews looks up the four header TextViews, fills each from a field of the
 * first item (XSTDH, CMDM, ZWCM and CKHC), then binds a DomesticOutUnLoadPaperAdapter to the
 * PullToRefreshListView with pulling off. The header is drawn from that first item, so the list
 * must not be empty when the view is created.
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

import com.norrolin.adapter.DomesticOutUnLoadPaperAdapter;
import com.norrolin.bean.DomesticOutUnLoadPaperBean.DomesticOutUnLoadPaperItem;
import com.norrolin.imp.NewDomesticTradeOutActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 *             class: DomesticOutUnLoadPaperFragment
 *             description: shows the activity's unload-paper items in a list, with the first item's fields as header
 */
@SuppressLint("ValidFragment")
public class DomesticOutUnLoadPaperFragment extends TextFragment{

	private View rootView;
	private DomesticOutUnLoadPaperAdapter adapter;
	private PullToRefreshListView listView;
	private List<DomesticOutUnLoadPaperItem> items;
	/**
	 * The four header views below are filled once in initViews and not changed afterwards.
	 */
	private TextView tidanhaoView;
	private TextView englishNameView;
	private TextView shipCnnameView;
	private TextView importNumView;
	private Context context;

	public DomesticOutUnLoadPaperFragment(Context context) {
		this.context = context;
	}

	/**
	 * Public no-argument constructor, required for Android to re-create the fragment.
	 */
	public DomesticOutUnLoadPaperFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_domestic_out_unload_paper, null);
		// Throws ClassCastException under another host activity; must come before initViews, which
		// reads items.get(0).
		items = ((NewDomesticTradeOutActivity) getActivity()).getUnloadPaperList();
		initViews();
		return rootView;
	}

	private void initViews() {
		tidanhaoView = (TextView) rootView.findViewById(R.id.domestic_out_unload_paper_head_tidanhao);
		englishNameView = (TextView) rootView.findViewById(R.id.domestic_out_unload_paper_head_english_name);
		shipCnnameView = (TextView) rootView.findViewById(R.id.domestic_out_unload_paper_head_ship_cnname);
		importNumView = (TextView) rootView.findViewById(R.id.domestic_out_unload_paper_head_import_num);
		// All four header fields come from the first item; with an empty list get(0) throws
		// IndexOutOfBoundsException before the list is set up.
		tidanhaoView.setText(items.get(0).getXSTDH());
		englishNameView.setText(items.get(0).getCMDM());
		shipCnnameView.setText(items.get(0).getZWCM());
		importNumView.setText(items.get(0).getCKHC());

		listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_domestic_out_unload_paper);
		// DISABLED switches off both pull gestures.
		listView.setMode(Mode.DISABLED);
		adapter = new DomesticOutUnLoadPaperAdapter(getActivity());
		listView.setAdapter(adapter);
		adapter.setItems(items);
		
		// Each callback ends refreshing straight away; no data is reloaded.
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
