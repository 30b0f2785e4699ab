/*
 * Shows a read-only view of the list that the host NewDomesticBoxListActivity returns from
 * getCzList. Its first item fills seven header TextViews, and the whole list is handed to a
 * CzInfoAdapter in a PullToRefreshListView. onCreateView inflates box_out_cz_fragment and fetches
 * the list before initViews reads it. It mirrors BoxInCzInfoFragment but reads the CK-prefixed
 * getters, adds an XHGYM field and uses a different adapter.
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

import com.norrolin.adapter.CzInfoAdapter;
import com.norrolin.bean.CzXxBean;
import com.norrolin.imp.NewDomesticBoxListActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * Suppresses the lint warning raised by the extra Context constructor on a fragment.
 */
@SuppressLint("ValidFragment")
public class BoxOutCzFragment extends TextFragment {

	private View rootView;
	private Context context;
	private PullToRefreshListView listView;
	private CzInfoAdapter adapter;
	private List<CzXxBean.CzXxBeanListItem> items;

	private TextView matouNameText;
	private TextView tidanText;
	private TextView englishNameText;
	private TextView shipCnNameText;
	private TextView exportsNumText;
	private TextView changzhanText;
	private TextView xhgText;

	public BoxOutCzFragment(Context context) {
		this.context = context;
	}

	public BoxOutCzFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.box_out_cz_fragment, null);
		// The cast requires NewDomesticBoxListActivity as host; the list is read from it, not
		// loaded here.
		items = ((NewDomesticBoxListActivity) getActivity()).getCzList();
		initViews();
		return rootView;
	}

	/**
	 * initViews depends on rootView and items being set first, which onCreateView does.
	 */
	private void initViews() {
		matouNameText = (TextView) rootView.findViewById(R.id.cz_out_head_matou_name);
		tidanText = (TextView) rootView.findViewById(R.id.cz_out_head_tidanhao);
		englishNameText = (TextView) rootView.findViewById(R.id.cz_out_head_english_name);
		shipCnNameText = (TextView) rootView.findViewById(R.id.cz_out_head_ship_cnname);
		exportsNumText = (TextView) rootView.findViewById(R.id.cz_out_head_exports_num);
		changzhanText = (TextView) rootView.findViewById(R.id.cz_out_head_changzhan);
		xhgText = (TextView) rootView.findViewById(R.id.cz_out_head_xhg);
		// 头部信息
		matouNameText.setText(items.get(0).getMTMC());
		tidanText.setText(items.get(0).getTDH());
		englishNameText.setText(items.get(0).getCKYWCM());
		shipCnNameText.setText(items.get(0).getCKZWCM());
		exportsNumText.setText(items.get(0).getCKHC());
		changzhanText.setText(items.get(0).getXZDM());
		// The seventh header field is filled from getXHGYM.
		xhgText.setText(items.get(0).getXHGYM());

		listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_box_out_cz);
		// With the mode disabled, neither pull-down nor pull-up starts a refresh.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		adapter = new CzInfoAdapter(getActivity());
		listView.setAdapter(adapter);
		// The same list that supplied the header is passed whole to the adapter.
		adapter.setItems(items);

		// The handlers only call onRefreshComplete, so a refresh never fetches anything.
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
