/*
 * Shows customs declaration release records for one bill or entry number. The header TextViews
 * take the first record's bill, flight, voyage, port and IMO values, and the list adapter gets
 * every record. Records come either ready-made from the hosting ReportPassActivity or from an HTTP
 * query whose response reaches ReportPassHandler as a Message, keyed by msg.what. An import query
 * (what 117) that returns "false" or an empty list falls back to the export query (what 116), so
 * one identifier is tried against both kinds. The handler writes the fragment's fields directly,
 * so the views must be initialised before any response arrives.
 */
package com.norrolin.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolin.adapter.ReportPassAdapter;
import com.norrolin.bean.ReportPassListBean;
import com.norrolin.imp.BaseApplication;
import com.norrolin.imp.LoginActivity;
import com.norrolin.imp.R;
import com.norrolin.imp.RealNameAuthenticationActivity;
import com.norrolin.imp.ReportPassActivity;
import com.norrolin.util.HttpRequests;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 报关单放行信息
 */
@SuppressLint("ValidFragment")
public class ReportPassFragment extends TextFragment {

	/**
	 * Inflated in onCreateView, and initViews looks every view up in it, so it must be assigned
	 * before initViews runs.
	 */
	private View rootView;
	private ReportPassAdapter adapter;
	private PullToRefreshListView listView;
	/**
	 * "1" selects the import title and "2" the export title. The handlers overwrite it with
	 * whichever kind actually returned data.
	 */
	private String reportType;  //进口还是出口
	private BaseApplication application; // 全局对象
	private LoadingDialog loadingDialog;
	/**
	 * "tidan" sends the value as BILL_NO and "baoguan" sends it as ENTRY_ID. Any other value sends
	 * no request at all.
	 */
	private String queryType;
	/**
	 * Sent as the only parameter value of every query, including the export fallback.
	 */
	private String queryValue;
	
	private TextView matouNameText;
	private TextView tidanText;
	private TextView englishNameText;
	private TextView shipCnNameText;
	private TextView exportsNumText;
	private TextView daimaText;
	private TextView imoText;
	
	// 进出口报关单放行信息列表
	private List<ReportPassListBean.ReportPassListItem> reportPassList;

	/**
	 * Created during field initialisation with this fragment. It keeps only a weak reference, so a
	 * response arriving after the fragment has been collected is dropped.
	 */
	private Handler handler = new ReportPassHandler(this);
	// 当前界面的Context对象
	private Context context;

	/**
	 * Leaves context null. That is also the state after the system recreates the fragment through
	 * this constructor.
	 */
	public ReportPassFragment() {
	}

	public ReportPassFragment(Context context) {
		this.context = context;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// 向Fragment中加载布局
		rootView = inflater.inflate(R.layout.d_fragment_report_pass, null);
		// The application's request queue is used by every query here and in the handler, and
		// onDestroy cancels requests on it.
		application = (BaseApplication) getActivity().getApplication();
		// Must run before the branches below, because they write to the header views and to the
		// adapter that initViews creates.
		initViews();

		// These casts assume the host activity is ReportPassActivity. The three values decide the
		// title and which request, if any, is sent.
		reportType = ((ReportPassActivity)getActivity()).getFlag();
		queryType = ((ReportPassActivity)getActivity()).getType();
		queryValue = ((ReportPassActivity)getActivity()).getTidanId();
		
		// A non-null list means the activity already holds the records, so no request is made.
		reportPassList = ((ReportPassActivity)getActivity()).getReportList();

		// get(0) below requires a non-empty list, because the header is filled from the first
		// record only.
		if(reportPassList != null) {
			if(reportType.equals("1")) {
				ReportPassActivity.titleText.setText("进口报关单放行");
				tidanText.setText(reportPassList.get(0).getBILL_NO());
				englishNameText.setText(reportPassList.get(0).getFLAGHT_NO());
				exportsNumText.setText(reportPassList.get(0).getVOYAGE_NO());
				daimaText.setText(reportPassList.get(0).getI_E_PORT());
				imoText.setText(reportPassList.get(0).getCIMO());
				
				adapter.setItemsAndMode(reportPassList, reportType);
			} else if(reportType.equals("2")) {
				ReportPassActivity.titleText.setText("出口报关单放行");
				tidanText.setText(reportPassList.get(0).getBILL_NO());
				englishNameText.setText(reportPassList.get(0).getFLAGHT_NO());
				exportsNumText.setText(reportPassList.get(0).getVOYAGE_NO());
				daimaText.setText(reportPassList.get(0).getI_E_PORT());
				imoText.setText(reportPassList.get(0).getCIMO());
				
				adapter.setItemsAndMode(reportPassList, reportType);
			}
		} else {
			// Without a list, "2" queries the export endpoint directly (what 116), while an empty
			// reportType starts with the import endpoint (what 117). The 117 handling falls back
			// to export when import has no data.
			if(reportType.equals("2")) {
				if (queryType.equals("tidan")) {
					// Made non-cancelable so the user cannot dismiss it while the request is in
					// flight. The handler dismisses it when a response comes back.
					loadingDialog.showLoading();
					loadingDialog.setCancelable(false);
					HttpRequests.postRequest(
							application.getRequestQueue(),
							"http://cargo.example/logistics/bgdfx/queryCKBGDFX?", new String[] { "BILL_NO" },
							new String[] { queryValue }, handler, 116);
				} else if (queryType.equals("baoguan")) {
					loadingDialog.showLoading();
					loadingDialog.setCancelable(false);
					HttpRequests.postRequest(
							application.getRequestQueue(),
							"http://cargo.example/logistics/bgdfx/queryCKBGDFX?", new String[] { "ENTRY_ID" },
							new String[] { queryValue }, handler, 116);
				}
			} else if(reportType.equals("")) {
				if (queryType.equals("tidan")) {
					loadingDialog.showLoading();
					loadingDialog.setCancelable(false);
					HttpRequests.postRequest(
							application.getRequestQueue(),
							"http://cargo.example/logistics/bgdfx/queryJKBGDFX?", new String[] { "BILL_NO" },
							new String[] { queryValue }, handler, 117);
				} else if (queryType.equals("baoguan")) {
					loadingDialog.showLoading();
					loadingDialog.setCancelable(false);
					HttpRequests.postRequest(
							application.getRequestQueue(),
							"http://cargo.example/logistics/bgdfx/queryJKBGDFX?", new String[] { "ENTRY_ID" },
							new String[] { queryValue }, handler, 117);
				}
			}
		}
		
		
		// Returned at once; when a request was sent, the views are filled later by the handler.
		return rootView;
	}

	/***
	 * 初始化控件
	 */
	private void initViews() {
		// Created here so the query branches in onCreateView and the handler can show and dismiss
		// it.
		loadingDialog = new LoadingDialog(getActivity());
		matouNameText = (TextView) rootView.findViewById(R.id.d_report_pass_matou_name);
		tidanText = (TextView) rootView.findViewById(R.id.d_report_pass_tidanhao);
		englishNameText = (TextView) rootView.findViewById(R.id.d_report_pass_english_name);
		shipCnNameText = (TextView) rootView.findViewById(R.id.d_report_pass_ship_cnname);
		exportsNumText = (TextView) rootView.findViewById(R.id.d_report_pass_exports_num);
		daimaText = (TextView) rootView.findViewById(R.id.d_report_pass_daima);
		imoText = (TextView) rootView.findViewById(R.id.d_report_pass_imo);
		
		listView = (PullToRefreshListView) rootView.findViewById(R.id.d_listView_report_pass);
		// Pull-to-refresh is disabled, and the listeners below only end the refresh, so the list
		// is never reloaded from here.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		
		// reportType has not been assigned yet at this point, because onCreateView reads it after
		// initViews. The mode reaches the adapter later through setItemsAndMode.
		adapter = new ReportPassAdapter(getActivity(), reportType);
		listView.setAdapter(adapter);
		
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// 下拉时直接结束刷新
				listView.onRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// 上拉时直接结束刷新
				listView.onRefreshComplete();
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the pending requests tagged "JSON" on the shared queue when the fragment is
		// destroyed.
		application.getRequestQueue().cancelAll("JSON");
	}

	/**
	 * Handler，处理网络请求响应
	 */
	public static class ReportPassHandler extends Handler {
		/**
		 * Weak, so messages still queued do not keep a finished fragment in memory.
		 */
		private WeakReference<ReportPassFragment> fragmentRef;

		public ReportPassHandler(ReportPassFragment fragment) {
			fragmentRef = new WeakReference<ReportPassFragment>(fragment);
		}
		@Override
		public void handleMessage(Message msg) {
			// Null once the fragment has been collected; the message is then ignored.
			final ReportPassFragment fragment = fragmentRef.get();

			if (fragment != null) {
				// 500 to 511 are failure statuses that dismiss the dialog and show a toast. 116
				// and 117 carry query results in msg.obj.
				switch (msg.what) {
				case 500:
					ToastUtils.showToast(fragment.getActivity(), "网络连接失败");
					fragment.loadingDialog.dismiss();
					break;

				// Not logged in: opens LoginActivity and pops this fragment from
				// ReportPassActivity.
				case 501:
					fragment.loadingDialog.dismiss();
					ToastUtils.showToast(fragment.getActivity(), "请先登陆");
					Intent i = new Intent(fragment.getActivity(),
							LoginActivity.class);
					fragment.getActivity().startActivity(i);
					((ReportPassActivity) fragment.getActivity())
							.popManagerFragment();
					break;
				case 510:
					fragment.loadingDialog.dismiss();
					ToastUtils.showToast(fragment.getActivity(), "该账号已被锁定！");
					break;
				case 511:
					fragment.loadingDialog.dismiss();
					ToastUtils.showToast(fragment.getActivity(), "鉴权失败！");
					break;
				// No real-name authentication: opens RealNameAuthenticationActivity and pops this
				// fragment, the same way as 501.
				case 507:
					fragment.loadingDialog.dismiss();
					ToastUtils.showToast(fragment.getActivity(), "未实名认证！");
					Intent intent = new Intent(fragment.getActivity(),
							RealNameAuthenticationActivity.class);
					fragment.getActivity().startActivity(intent);
					((ReportPassActivity) fragment.getActivity())
							.popManagerFragment();
					break;
				case 509:
					fragment.loadingDialog.dismiss();
					ToastUtils.showToast(fragment.getActivity(), "操作失败，未开通子系统，请到用户中心开通！");
					break;

				// The dialog is dismissed first, because 116 is the last step of both the direct
				// and the fallback query chains.
				case 116: // 查询出口放行单列表返回
					fragment.loadingDialog.dismiss();
					// The string "false" marks a failed request; anything else is parsed as JSON.
					if (msg.obj.equals("false")) {
						ToastUtils.showToast(fragment.getActivity(), "获取失败");
						((ReportPassActivity) fragment.getActivity())
								.popManagerFragment();
					} else {
						Gson gson = new Gson();
						String result = (String) msg.obj;
						try {
							JSONObject object = new JSONObject(result);
							// The "ckbgdfx" value is a JSON array string that Gson turns into the
							// record list. A missing key throws, is caught below, and leaves the
							// views unchanged.
							String lb = object.getString("ckbgdfx");
							fragment.reportPassList = gson
									.fromJson(
											lb,
											new TypeToken<List<ReportPassListBean.ReportPassListItem>>() {
											}.getType());

							// An empty export list ends the chain with a toast and pops the
							// fragment.
							if (fragment.reportPassList.size() == 0) {
								ToastUtils.showToast(fragment.getActivity(), "暂时没有数据");
								((ReportPassActivity) fragment.getActivity())
										.popManagerFragment();
							} else {
								// Set before setItemsAndMode so the adapter gets export mode,
								// whatever reportType held before.
								fragment.reportType = "2";
								ReportPassActivity.titleText.setText("出口报关单放行");
								fragment.tidanText.setText(fragment.reportPassList.get(0).getBILL_NO());
								fragment.englishNameText.setText(fragment.reportPassList.get(0).getFLAGHT_NO());
								fragment.exportsNumText.setText(fragment.reportPassList.get(0).getVOYAGE_NO());
								fragment.daimaText.setText(fragment.reportPassList.get(0).getI_E_PORT());
								fragment.imoText.setText(fragment.reportPassList.get(0).getCIMO());
								
								fragment.adapter.setItemsAndMode(fragment.reportPassList, fragment.reportType);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				// The dialog stays open on the fallback paths, because the chained 116 request
				// dismisses it when it returns.
				case 117: // 查询进口放行单列表返回
					// "false" from the import query leads to the export query with the same
					// parameter name and value, for example BILL_NO for "tidan".
					if (msg.obj.equals("false")) { // 进口放行单没有数据，查询出口
						if (fragment.queryType.equals("tidan")) {
							HttpRequests.postRequest(
									fragment.application.getRequestQueue(),
									"http://cargo.example/logistics/bgdfx/queryCKBGDFX?", new String[] { "BILL_NO" },
									new String[] { fragment.queryValue }, fragment.handler, 116);
						} else if (fragment.queryType.equals("baoguan")) {
							HttpRequests.postRequest(
									fragment.application.getRequestQueue(),
									"http://cargo.example/logistics/bgdfx/queryCKBGDFX?", new String[] { "ENTRY_ID" },
									new String[] { fragment.queryValue }, fragment.handler, 116);
						}
					} else {
						Gson gson = new Gson();
						String result = (String) msg.obj;
						try {
							JSONObject object = new JSONObject(result);
							// Import results sit under "jkbgdfx", not under the "ckbgdfx" key used
							// for export.
							String lb = object.getString("jkbgdfx");
							fragment.reportPassList = gson
									.fromJson(
											lb,
											new TypeToken<List<ReportPassListBean.ReportPassListItem>>() {
											}.getType());

							// An empty import list also falls back to export, just like a "false"
							// response.
							if (fragment.reportPassList.size() == 0) { // 进口放行单是空，查询出口放行单
								if (fragment.queryType.equals("tidan")) {
									HttpRequests.postRequest(
											fragment.application
													.getRequestQueue(),
											"http://cargo.example/logistics/bgdfx/queryCKBGDFX?",
											new String[] { "BILL_NO" },
											new String[] { fragment.queryValue }, fragment.handler, 116);
								} else if (fragment.queryType
										.equals("baoguan")) {
									HttpRequests.postRequest(
											fragment.application
													.getRequestQueue(),
											"http://cargo.example/logistics/bgdfx/queryCKBGDFX?",
											new String[] { "ENTRY_ID" },
											new String[] { fragment.queryValue }, fragment.handler, 116);
								}
							} else {
								// Dismissed only on this success path, because the fallback paths
								// leave the dialog to the 116 handling.
								fragment.loadingDialog.dismiss();
								// "1" switches the adapter and the title to import mode for these
								// records.
								fragment.reportType = "1";
								ReportPassActivity.titleText.setText("进口报关单放行");
								fragment.tidanText.setText(fragment.reportPassList.get(0).getBILL_NO());
								fragment.englishNameText.setText(fragment.reportPassList.get(0).getFLAGHT_NO());
								fragment.exportsNumText.setText(fragment.reportPassList.get(0).getVOYAGE_NO());
								fragment.daimaText.setText(fragment.reportPassList.get(0).getI_E_PORT());
								fragment.imoText.setText(fragment.reportPassList.get(0).getCIMO());
								
								fragment.adapter.setItemsAndMode(fragment.reportPassList, fragment.reportType);
							}
						} catch (Exception e) {
							// Any parse failure also dismisses the dialog, which would otherwise
							// stay non-cancelable on screen.
							e.printStackTrace();
							fragment.loadingDialog.dismiss();
						}
					}
					break;
				default:
					break;
				}

			}

		}

	}
}
