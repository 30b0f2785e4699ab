/*
 * Collects a real name, an ID card number and a region, and then posts them for real-name
 * authentication. The first tap on the region text fetches the province list with message code
 * 320, builds a ProvinceCityDialog from it and keeps the dialog for later taps. Confirming the
 * dialog stores the three region codes. Submit checks all fields and posts them with message code
 * AUTH. AuthHandler closes the loading dialog on every reply, and on success saves auditStatus to
 * the "user" preferences and finishes the activity.
 */
package com.norrolin.imp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norrolin.bean.Constant;
import com.norrolin.bean.NowAddressBean;
import com.norrolin.util.HttpRequests;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 实名认证：姓名、身份证号和所在地区（ProvinceCityDialog 选择省市区），提交到 member/realNameAuth。
 */
public class RealNameAuthenticationActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Used as the message code of the submit request, so handleMessage can tell its reply from the
	 * province reply, which uses 320.
	 */
	public static final int AUTH = 330;// 实名认证请求
	private EditText nameEdit;// 真实姓名
	private EditText idCardEdit;// 身份证号
	private TextView regionText;// 所在地区
	private Button submitButton;
	private BaseApplication app;
	private LoadingDialog progress;
	private ProvinceCityDialog regionDialog;
	/**
	 * These stay null until the region dialog is confirmed, and submit refuses to post until all
	 * three are set.
	 */
	private String provinceCode, cityCode, areaCode;

	private Handler handler = new AuthHandler(this);

	/**
	 * Static, so it holds no hidden reference to the activity. The WeakReference lets a closed
	 * activity be collected while a reply is still pending; if it has been collected, the reply is
	 * dropped.
	 */
	public static class AuthHandler extends Handler {
		private WeakReference<RealNameAuthenticationActivity> mActivity;

		public AuthHandler(RealNameAuthenticationActivity activity) {
			mActivity = new WeakReference<RealNameAuthenticationActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			RealNameAuthenticationActivity activity = mActivity.get();
			if (activity == null)
				return;
			// Dismissing before the switch closes the loading dialog for every outcome, including
			// the error codes and unknown ones.
			activity.progress.dismiss();
			switch (msg.what) {
			case 500:
				ToastUtils.showToast(activity, "网络连接失败");
				break;
			case 501:
				ToastUtils.showToast(activity, "请先登陆");
				// Opens LoginActivity on top without finishing this screen.
				activity.startActivity(new Intent(activity, LoginActivity.class));
				break;
			case 509:
				ToastUtils.showToast(activity, "操作失败，未开通子系统，请到用户中心开通！");
				break;
			case 510:
				ToastUtils.showToast(activity, "该账号已被锁定！");
				break;
			case 511:
				ToastUtils.showToast(activity, "鉴权失败！");
				break;
			case 320:// 省
				// The string "false" marks a failed request; any other value is the reply body,
				// which is handed on as JSON text.
				if (msg.obj.equals("false")) {
					ToastUtils.showToast(activity, "获取省份下拉数据失败");
				} else {
					activity.showRegionDialog((String) msg.obj);
				}
				break;
			case AUTH:
				if (msg.obj.equals("false")) {
					ToastUtils.showToast(activity, "实名认证提交失败");
				} else {
					try {
						// Only a body that isn't a JSON object reaches the catch; a missing
						// auditStatus key is not treated as an error here.
						String auditStatus = new JSONObject((String) msg.obj).optString("auditStatus");
						SharedPreferences.Editor editor = activity.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
						editor.putString("auditStatus", auditStatus);
						// commit writes synchronously, so the status is stored before the activity
						// finishes.
						editor.commit();
						ToastUtils.showToast(activity, "实名认证提交成功");
						activity.finish();
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtils.showToast(activity, "实名认证提交失败");
					}
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_real_name_authentication);
		app = (BaseApplication) getApplication();
		progress = new LoadingDialog(this);
		nameEdit = (EditText) findViewById(R.id.real_name_name_edit);
		idCardEdit = (EditText) findViewById(R.id.real_name_id_card_edit);
		regionText = (TextView) findViewById(R.id.real_name_region_text);
		submitButton = (Button) findViewById(R.id.real_name_submit);
		regionText.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.real_name_region_text:
			// Built once and then reused, so later taps reopen it with the previous choice and no
			// new request.
			if (regionDialog != null) {
				regionDialog.show();
			} else {
				// The dialog is built from the province list, so that is fetched first.
				progress.showLoading();
				// Not cancelable, so the user can't close it before the reply arrives; the handler
				// always dismisses it.
				progress.setCancelable(false);
				HttpRequests.postRequest(app.getRequestQueue(), "http://service.example/location/findProvinces?",
						null, null, handler, 320);
			}
			break;
		case R.id.real_name_submit:
			String name = nameEdit.getText().toString().trim();
			String idCard = idCardEdit.getText().toString().trim();
			// Values are trimmed first, so input made only of spaces counts as empty.
			if (name.equals("")) {
				ToastUtils.showToast(this, "请输入真实姓名");
			} else if (idCard.equals("")) {
				ToastUtils.showToast(this, "请输入身份证号");
			} else if (provinceCode == null || cityCode == null || areaCode == null) {
				ToastUtils.showToast(this, "请选择所在地区");
			} else {
				progress.showLoading();
				progress.setCancelable(false);
				// params and paramsValues are parallel arrays; the names and values must stay in
				// the same order.
				String[] params = { "realName", "idCard", "provinceCode", "cityCode", "areaCode" };
				String[] paramsValues = { name, idCard, provinceCode, cityCode, areaCode };
				HttpRequests.postRequest(app.getRequestQueue(), Constant.baseUrl + Constant.REAL_NAME_ANTHENTICATION_URL,
						params, paramsValues, handler, AUTH);
			}
			break;
		default:
			break;
		}
	}

	/** 用省份列表建立选择框；确认时记下所选的省市区。 */
	private void showRegionDialog(String json) {
		// Parses the "rows" array of the reply into provinces. If that fails or the list is empty,
		// a toast is shown and regionDialog stays null, so the next tap fetches the list again.
		List<NowAddressBean.Province> provinceList;
		try {
			provinceList = new Gson().fromJson(new JSONObject(json).getString("rows"),
					new TypeToken<List<NowAddressBean.Province>>() {}.getType());
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showToast(this, "获取省份下拉数据失败");
			return;
		}
		if (provinceList == null || provinceList.size() == 0) {
			ToastUtils.showToast(this, "获取省份下拉数据失败");
			return;
		}
		String[] provinceNames = new String[provinceList.size()];
		// LinkedHashMap keeps the server's province order. If two provinces share a name, the
		// later one replaces the earlier in the map, while provinceNames keeps both.
		LinkedHashMap<String, NowAddressBean.Province> provinceMap = new LinkedHashMap<>();
		for (int i = 0; i < provinceList.size(); i++) {
			provinceNames[i] = provinceList.get(i).getCnName();
			provinceMap.put(provinceNames[i], provinceList.get(i));
		}
		regionDialog = new ProvinceCityDialog(this, provinceNames, provinceMap, "", provinceList);
		regionDialog.initDialogView();
		regionDialog.setConfirmListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The codes are read only on confirm; closing the dialog any other way keeps the
				// earlier selection.
				provinceCode = regionDialog.getProvinceCode2();
				cityCode = regionDialog.getCityCode2();
				areaCode = regionDialog.getAreaCode2();
				regionText.setText(regionDialog.getSelectedProvince() + " " + regionDialog.getSelectedCity() + " "
						+ regionDialog.getSelectedArea());
				regionDialog.dismiss();
			}
		});
		regionDialog.show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels every request tagged "JSON" on the application-wide queue, including any from
		// other screens that carry that tag.
		app.getRequestQueue().cancelAll("JSON");
	}
}
