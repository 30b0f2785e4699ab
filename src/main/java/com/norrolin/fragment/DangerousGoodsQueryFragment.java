/*
 * Lets the user pick a query type and enter a value, then posts a lookup through HttpRequests on
 * the application's request queue. queryType holds "1" for a bill number, sent as TDH, or "2" for
 * a box number, sent as XH; the popup options and initViews set it. The static QueryHandler
 * receives the response message by its what code, dismisses the loading dialog and either shows a
 * toast, opens another activity, or parses the "wxpk" JSON array into the host
 * DangerousGoodsActivity. The host must be a DangerousGoodsActivity that also implements
 * IntCallback.
 */
package com.norrolin.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norrolin.bean.DangerousGoodsBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.imp.BaseApplication;
import com.norrolin.imp.DangerousGoodsActivity;
import com.norrolin.imp.LoginActivity;
import com.norrolin.imp.R;
import com.norrolin.imp.RealNameAuthenticationActivity;
import com.norrolin.util.HttpRequests;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Can also take its Context through a constructor; the lint check for that is suppressed here.
 */
@SuppressLint("ValidFragment")
public class DangerousGoodsQueryFragment extends TextFragment implements
		View.OnClickListener {

	/**
	 * The popup's two option views, rebuilt each time showTypePopup runs.
	 */
	private TextView billOptionView;

	private TextView boxOptionView;
	/**
	 * Replaced by a new PopupWindow on every tap of the type layout.
	 */
	private PopupWindow typePopupWindow;

	private View rootView;
	private Button queryButton;
	private EditText inputEditText;
	private TextView queryTypeText;
	private LinearLayout typeLayout;
	private ImageView typeArrowImage;
	private BaseApplication app;
	private LoadingDialog loadingDialog;

	/**
	 * The last text submitted, read from the input when the query button is tapped.
	 */
	private String queryValue;
	/** 查询方式，提单号 或者 箱号 */
	private String queryType = "";
	private Context context;

	/**
	 * Static so the handler holds the fragment only through a WeakReference; messages that arrive
	 * after the fragment is collected are dropped.
	 */
	public static class QueryHandler extends Handler {

		private WeakReference<DangerousGoodsQueryFragment> fragmentRef;

		public QueryHandler(DangerousGoodsQueryFragment fragment) {
			fragmentRef = new WeakReference<DangerousGoodsQueryFragment>(
					fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			// A null reference means the fragment is gone, and the message is ignored.
			final DangerousGoodsQueryFragment fragment = fragmentRef.get();
			if (fragment != null) {
				switch (msg.what) {
				// Only this branch checks isShowing before dismissing; it shows a network-failure
				// toast.
				case 500:
					if (fragment.loadingDialog.isShowing()) {
						fragment.loadingDialog.dismiss();
					}
					String s = (String) msg.obj;
					ToastUtils.showToast(fragment.getActivity(), "网络连接失败");
					break;
				// Shows a login prompt and starts LoginActivity.
				case 501:
					fragment.loadingDialog.dismiss();
					ToastUtils.showToast(fragment.getActivity(), "请先登陆");
					Intent intent = new Intent(fragment.getActivity(),
							LoginActivity.class);
					fragment.getActivity().startActivity(intent);
					break;
				// Shows a real-name prompt and starts RealNameAuthenticationActivity.
				case 507:
					fragment.loadingDialog.dismiss();
					ToastUtils.showToast(fragment.getActivity(), "未实名认证！");
					Intent intent1 = new Intent(fragment.getActivity(),
							RealNameAuthenticationActivity.class);
					fragment.getActivity().startActivity(intent1);
					break;
				case 509:
					fragment.loadingDialog.dismiss();
					ToastUtils.showToast(fragment.getActivity(),
							"操作失败，未开通子系统，请到用户中心开通！");
					break;
				case 510:
					fragment.loadingDialog.dismiss();
					ToastUtils.showToast(fragment.getActivity(), "该账号已被锁定！");
					break;
				case 511:
					fragment.loadingDialog.dismiss();
					ToastUtils.showToast(fragment.getActivity(), "鉴权失败！");
					break;
				// Any what value not listed above lands here, with msg.obj expected to be the
				// response string.
				default:
					fragment.loadingDialog.dismiss();
					// The literal string "false" is treated as a failed fetch.
					if (msg.obj.equals("false")) {
						ToastUtils.showToast(fragment.getActivity(), "获取失败");
					} else {
						Gson gson = new Gson();
						String resultString = (String) msg.obj;
						try {
							JSONObject json = new JSONObject(resultString);
							// Reads the "wxpk" field as a JSON string and lets Gson turn it into
							// DangerousGoodsItem objects through a TypeToken for the generic list.
							List<DangerousGoodsBean.DangerousGoodsItem> items = gson
									.fromJson(
											json.getString("wxpk"),
											new TypeToken<List<DangerousGoodsBean.DangerousGoodsItem>>() {
											}.getType());
							// An empty array only shows a no-data toast. A non-empty one is stored
							// on the activity, which is then told to move on via onValue(22);
							// parse errors are just printed, and the dialog has already been
							// dismissed.
							if (items.size() == 0) {
								ToastUtils.showToast(fragment.getActivity(), "暂时没有数据");
							} else {
								((DangerousGoodsActivity) fragment.getActivity())
										.setItems(items);
								((IntCallback) fragment.getActivity()).onValue(22);
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				}
			}
		}
	}

	/**
	 * Created with the fragment, so the same handler receives every request this fragment sends.
	 */
	private Handler handler = new QueryHandler(this);

	public DangerousGoodsQueryFragment() {
	}

	public DangerousGoodsQueryFragment(Context context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_dangerous_goods_query,
				null);
		app = (BaseApplication) getActivity().getApplication();
		initViews();
		return rootView;
	}

	/**
	 * The loading dialog is created here, before any click can show it.
	 */
	private void initViews() {
		loadingDialog = new LoadingDialog(getActivity());
		typeLayout = (LinearLayout) rootView
				.findViewById(R.id.dangerous_goods_type_linearlayout);
		typeArrowImage = (ImageView) rootView
				.findViewById(R.id.dangerous_goods_type_imageview);

		inputEditText = (EditText) rootView
				.findViewById(R.id.dangerous_goods_id_edit);
		queryButton = (Button) rootView.findViewById(R.id.dangerous_goods_query);
		queryTypeText = (TextView) rootView
				.findViewById(R.id.dangerous_goods_query_type);
		queryTypeText.setText("提单号");
		// Starts in bill-number mode, so a query works without opening the popup.
		queryType = "1";
		queryButton.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 显示查询方式下拉列表
		case R.id.dangerous_goods_type_linearlayout:
			// Builds a fresh popup first, so typePopupWindow is never null when it is used below.
			showTypePopup();
			// The arrow switches to the down image while the list is open; onDismiss switches it
			// back.
			if (!typePopupWindow.isShowing()) {
				typeArrowImage.setImageResource(R.mipmap.login_more_down1);
				typePopupWindow.showAsDropDown(typeLayout, 2, 1);
			}
			break;
		// 提交查询
		case R.id.dangerous_goods_query:
			// Both query branches reject an empty input with a toast and send nothing.
			queryValue = inputEditText.getText().toString();
			// Before posting, the host activity is given a mode label and the value so it can show
			// them later.
			if (queryType.equals("1")) {
				if (queryValue.equals("")) {
					ToastUtils.showToast(getActivity(), "请输入提单号");
				} else {
					((DangerousGoodsActivity) getActivity()).setQueryNo("tidan");
					((DangerousGoodsActivity) getActivity())
							.setQueryName(queryValue);

					// Made non-cancelable so the dialog stays up until the handler dismisses it.
					loadingDialog.showLoading();
					loadingDialog.setCancelable(false);
					// Posts one TDH parameter with the bill number; the reply arrives on handler
					// with the code 104.
					HttpRequests.postRequest(
							app.getRequestQueue(),
							"http://track.logistics.example/logistics/wxpk/queryWXPK?",
							new String[] { "TDH" }, new String[] { queryValue },
							handler, 104);
				}
			} else if (queryType.equals("2")) {
				// Same flow as the bill branch, but labelled "xianghao" and posted as XH.
				if (queryValue.equals("")) {
					ToastUtils.showToast(getActivity(), "请输入箱号");
				} else {
					((DangerousGoodsActivity) getActivity()).setQueryNo("xianghao");
					((DangerousGoodsActivity) getActivity())
							.setQueryName(queryValue);

					loadingDialog.showLoading();
					loadingDialog.setCancelable(false);
					HttpRequests.postRequest(
							app.getRequestQueue(),
							"http://track.logistics.example/logistics/wxpk/queryWXPK?",
							new String[] { "XH" }, new String[] { queryValue },
							handler, 104);
				}
			} else {
				// Reached only when queryType is neither "1" nor "2".
				if (queryType.equals("") || queryType == null)
					ToastUtils.showToast(getActivity(), "请选择查询方式");
			}
			break;
		// Tapping an option closes the popup, whose dismiss listener restores the arrow, then sets
		// queryType and its label.
		case R.id.text_view_1: // - 选择提单号
			typePopupWindow.dismiss();
			queryType = "1";
			queryTypeText.setText("提单号");
			break;
		case R.id.text_view_2: // - 选择箱号
			typePopupWindow.dismiss();
			queryType = "2";
			queryTypeText.setText("箱号");
			break;
		default:
			break;
		}
	}

	/**
	 * Inflates a two-option list and wires both options back to this fragment's onClick.
	 */
	private void showTypePopup() {
		LayoutInflater layoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupWindow = layoutInflater.inflate(R.layout.popwindow_list_common,
				null);
		billOptionView = (TextView) popupWindow.findViewById(R.id.text_view_1);
		boxOptionView = (TextView) popupWindow.findViewById(R.id.text_view_2);
		billOptionView.setOnClickListener(this);
		boxOptionView.setOnClickListener(this);

		billOptionView.setText("提单号");
		boxOptionView.setText("箱号");

		// The popup matches the width of the type layout it drops below.
		int width = typeLayout.getWidth();
		// 生成下拉框
		typePopupWindow = new PopupWindow(popupWindow, width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		DisplayMetrics dm = new DisplayMetrics();
		this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// A focusable popup takes touch and key input while shown; a background drawable is set
		// alongside it.
		typePopupWindow.setFocusable(true);
		// A fully transparent background drawable.
		ColorDrawable cd = new ColorDrawable(0x000000);
		typePopupWindow.setBackgroundDrawable(cd);
		// On any dismissal, whether from a choice or not, the arrow resets and full window opacity
		// returns.
		typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				typeArrowImage.setImageResource(R.mipmap.login_more_up1);
				setWindowAlpha(1f);
				System.out.println("popWindow消失");
			}
		});
	}

	/**
	 * Changes the whole activity window's alpha through its layout params; 1f is fully opaque.
	 */
	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = alpha;
		getActivity().getWindow().setAttributes(lp);
	}
	
	/**
	 * Cancels requests tagged "JSON" on the shared queue when the fragment is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		app.getRequestQueue().cancelAll("JSON");
	}
}
