/*
 * Shows the customs inspection rows for boxes entering the yard, with a header filled from the
 * first row. The data is read from the hosting NewForeignBoxInActivity. onCreateView loads the
 * list into a field and then calls initViews. initViews binds five header text views, gives the
 * same list to a BoxInCustomsCheckAdapter and turns pull-to-refresh off. No fragment arguments are
 * read; there is a single data source.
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

import com.norrolin.adapter.BoxInCustomsCheckAdapter;
import com.norrolin.bean.BoxInCustomsCheckListBean;
import com.norrolin.imp.NewForeignBoxInActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 进场箱海关查验信息列表，数据取自外轮进场页面。
 */
@SuppressLint("ValidFragment")
public class CustomsInspectionFragment extends TextFragment {
	
	/**
	 * Filled from getBoxInCustomsCheckList. Row 0 supplies every header value, so the list must be
	 * non-empty.
	 */
	private List<BoxInCustomsCheckListBean.BoxInCustomsCheckListItem> items;
	private PullToRefreshListView listView;
	private BoxInCustomsCheckAdapter adapter;
	private TextView matouNameView,billNoView,englishNameView,shipCnNameView,importNumView;
	private View rootView;
	private Context context;
	public CustomsInspectionFragment(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Needed because the framework recreates fragments through a public no-argument constructor;
	 * context is then left null.
	 */
	public CustomsInspectionFragment() {
	}
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_box_in_customs_check, null);
		// The host must be a NewForeignBoxInActivity, or the cast throws ClassCastException.
		// initViews has to run after this assignment because it reads items.
		items = ((NewForeignBoxInActivity)getActivity()).getBoxInCustomsCheckList();
		initViews();
		return rootView;
	}

	private void initViews() {
		matouNameView = (TextView) rootView
				.findViewById(R.id.box_in_custom_head_matou_name);
		billNoView = (TextView) rootView
				.findViewById(R.id.box_in_custom_head_tidanhao);
		englishNameView = (TextView) rootView
				.findViewById(R.id.box_in_custom_head_english_name);
		shipCnNameView = (TextView) rootView
				.findViewById(R.id.box_in_custom_head_ship_cnname);
		importNumView = (TextView) rootView
				.findViewById(R.id.box_in_custom_head_import_num);
		// Only the first item feeds the header. An empty list throws IndexOutOfBoundsException
		// before the list view is set up.
		matouNameView.setText(items.get(0).getMTMC());
		billNoView.setText(items.get(0).getTDH());
		englishNameView.setText(items.get(0).getCKYWCM());
		shipCnNameView.setText(items.get(0).getCKZWCM());
		importNumView.setText(items.get(0).getCKHC());
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.listView_box_in_customcheck);
		// DISABLED switches off both pull gestures, so the callbacks below only call
		// onRefreshComplete to clear any refreshing state.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		adapter = new BoxInCustomsCheckAdapter(getActivity());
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
