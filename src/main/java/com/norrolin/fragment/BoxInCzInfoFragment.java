/*
 * Shows a read-only view of the list that the host NewDomesticBoxListActivity returns from
 * getCzList. The first item fills six header TextViews, and the whole list feeds a BoxInCzAdapter
 * inside a PullToRefreshListView. onCreateView inflates the layout and fetches the list before
 * calling initViews, which reads that list. Pull gestures are disabled, and the refresh listener
 * only ends any refresh at once.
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

import com.norrolin.adapter.BoxInCzAdapter;
import com.norrolin.bean.CzXxBean;
import com.norrolin.imp.NewDomesticBoxListActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * The extra Context constructor triggers the lint rule on non-default fragment constructors, so
 * that rule is suppressed here.
 */
@SuppressLint("ValidFragment")
public class BoxInCzInfoFragment extends TextFragment {

	private View rootView;
	private Context context;
	private PullToRefreshListView listView;
	private BoxInCzAdapter adapter;
	private List<CzXxBean.CzXxBeanListItem> items;

	private TextView matouNameText;
	private TextView tidanText;
	private TextView englishNameText;
	private TextView shipCnNameText;
	private TextView exportsNumText;
	private TextView changzhanText;

	public BoxInCzInfoFragment(Context context) {
		this.context = context;
	}

	public BoxInCzInfoFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.boxin_czxx_fragment, null);
		// The cast ties this fragment to NewDomesticBoxListActivity as host; the list comes from
		// the activity and nothing is loaded here.
		items = ((NewDomesticBoxListActivity) getActivity()).getCzList();
		initViews();
		return rootView;
	}

	private void initViews() {
		matouNameText = (TextView) rootView.findViewById(R.id.matou_in_head_matou_name);
		tidanText = (TextView) rootView.findViewById(R.id.matou_in_head_tidanhao);
		englishNameText = (TextView) rootView.findViewById(R.id.matou_in_head_english_name);
		shipCnNameText = (TextView) rootView.findViewById(R.id.matou_in_head_ship_cnname);
		exportsNumText = (TextView) rootView.findViewById(R.id.matou_in_head_exports_num);
		changzhanText = (TextView) rootView.findViewById(R.id.matou_in_head_changzhan);
		// Every header value is read from items.get(0), so the list must hold at least one item or
		// this throws. This fragment uses the JK-prefixed getters where BoxOutCzFragment uses the
		// CK ones.
		matouNameText.setText(items.get(0).getMTMC());
		tidanText.setText(items.get(0).getTDH());
		englishNameText.setText(items.get(0).getJKYWCM());
		shipCnNameText.setText(items.get(0).getJKZWCM());
		exportsNumText.setText(items.get(0).getJKHC());
		changzhanText.setText(items.get(0).getXZDM());

		listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_box_in_cz);
		// DISABLED turns off both pull directions, so the view behaves as a plain list.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		adapter = new BoxInCzAdapter(getActivity());
		listView.setAdapter(adapter);
		// The full list, including the item already used for the header, goes to the adapter.
		adapter.setItems(items);

		// Both callbacks just call onRefreshComplete, clearing any refresh state without reloading
		// data.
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
