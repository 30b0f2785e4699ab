/*
 * Shows a list of JgdtListBean items handed over through the launching Intent, and uses a static
 * Handler to react to numbered server result codes. onCreate reads the "cons" string array and the
 * "dataList" extra, and turns each filled-in condition into a name/value pair for later queries.
 * It then builds the views and gives the list to the adapter. Handler messages carry a result code
 * in what and a response string in obj. Code 552 parses the "rows" array of a JSON object; when
 * several rows come back early on, it re-posts the query narrowed to the first row's MTDM, and the
 * reply comes back to the same handler.
 */
package com.norrolin.imp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolin.adapter.CargoPortListAdapter;
import com.norrolin.bean.JgdtListBean;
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

public class CargoPortListActivity extends AppCompatActivity implements View.OnClickListener {

	private ImageButton leftButton, rightButton;
	private TextView titleText, mtdmText,cmdmText,ywcmText,zwcmText,ckhcText,xsgsmText;
	private BaseApplication app;
	private LoadingDialog loadingDialog;
	private PullToRefreshListView pullListView;
	private CargoPortListAdapter adapter;
	private List<JgdtListBean.JgdtListItem> dataList;
	/**
	 * Replaced in onCreate by the "cons" extra; the six-slot array created here is discarded
	 * rather than filled.
	 */
	private String cons[] = new String[6];
	/**
	 * Entry i names the query parameter for condition i of cons, so cons may hold at most six
	 * conditions.
	 */
	private String[] paramNames = new String[] { "ZWCM", "YWCM", "CKHC",
			"JKHC", "SXKSSJQS", "SXKSSJZZ" };// 参数名
	/**
	 * Both arrays keep null where a condition was "noValue"; slot 4 is rewritten to MTDM by the
	 * 552 re-query.
	 */
	private String[] params = new String[7];// 要查询的参数
	private String[] paramValues = new String[7];// 参数名对应的值


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cargo_port_all_list);
		app = (BaseApplication) getApplication();
		// getExtras() is used without a null check, so the launching Intent must carry extras.
		cons = getIntent().getExtras().getStringArray("cons");
		dataList = (List<JgdtListBean.JgdtListItem>) getIntent().getExtras()
				.getSerializable("dataList");
		// Runs before anything can be re-queried, because the handler reuses params and
		// paramValues as filled here.
		fillQueryParams(cons);
		// initViews creates the adapter, so it has to run before setItems below.
		initViews();
		adapter.setItems(dataList);
	}

	private void initViews() {
		loadingDialog = new LoadingDialog(this);
		pullListView = (PullToRefreshListView) findViewById(R.id.cargo_port_all_listview);
		pullListView.setMode(PullToRefreshBase.Mode.DISABLED);// 不能下拉刷新
		adapter = new CargoPortListAdapter(this);
		pullListView.setAdapter(adapter);

		// Both callbacks only end the refresh state; with the mode set to DISABLED, no reload is
		// started from here.
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pullListView.onRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				pullListView.onRefreshComplete();
			}
		});
		leftButton = (ImageButton) findViewById(R.id.bt_title_left);
		rightButton = (ImageButton) findViewById(R.id.bt_title_right);
		// Only the left title button gets a listener; the right one is hidden.
		rightButton.setVisibility(View.INVISIBLE);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("集港动态");
		leftButton.setOnClickListener(this);
	}

	/**
	 * Copies each condition that is not the literal "noValue" into the same index, paired with
	 * paramNames[i]. For example, cons {"ABC","noValue",...} gives params[0]="ZWCM" and
	 * paramValues[0]="ABC", and leaves slot 1 null. Values are read from the cons field rather
	 * than s, so both must be the same array, as they are in onCreate; a null entry throws
	 * NullPointerException.
	 */
	public void fillQueryParams(String s[]) {
		for (int i = 0; i < s.length; i++) {
			if (!s[i].equals("noValue")) {
				params[i] = paramNames[i];
				paramValues[i] = cons[i];
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_title_left:
			finish();
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any requests tagged "JSON" in the application's shared request queue when the
		// screen goes away.
		app.getRequestQueue().cancelAll("JSON");
	}

	/**
	 * Raised once on entry to every handled message and once more for each re-query; it limits the
	 * 552 narrowing to a single round.
	 */
	int requestCount = 0;
	/**
	 * A field initializer runs when the activity object is built, so the handler already exists
	 * before onCreate.
	 */
	private Handler handler = new CargoPortHandler(this);

	/**
	 * Static with a WeakReference so that a pending message does not keep a destroyed activity
	 * alive; messages arriving after it has been collected fail the null check and are dropped.
	 */
	public static class CargoPortHandler extends Handler {
		private WeakReference<CargoPortListActivity> activityRef;

		public CargoPortHandler(CargoPortListActivity activity) {
			activityRef = new WeakReference<CargoPortListActivity>(activity);
		}

		public void handleMessage(Message msg) {
			CargoPortListActivity activity = activityRef.get();
			if (activity != null) {
				activity.requestCount++;
				switch (msg.what) {
				// The error text is shown only if the loading dialog was still up, but the screen
				// closes either way.
				case 500:
					String errorMsg = (String) msg.obj;
					if (activity != null && activity.loadingDialog != null) {
						if (activity.loadingDialog.isShowing()) {
							activity.loadingDialog.dismiss();
							ToastUtils.showToast(activity, errorMsg);
						}
					}
					activity.finish();
					break;
				// Not logged in: opens the login screen and closes this one. 507 below opens the
				// real-name screen but keeps this one open.
				case 501:
					if (activity.loadingDialog.isShowing()) {
						activity.loadingDialog.dismiss();
					}
					ToastUtils.showToast(activity, "请先登陆");
					activity.startActivity(new Intent(activity, LoginActivity.class));
					activity.finish();
					break;
				case 507:
					if (activity.loadingDialog.isShowing()) {
						activity.loadingDialog.dismiss();
					}
					ToastUtils.showToast(activity, "未实名认证！");
					activity.startActivity(new Intent(activity, RealNameAuthenticationActivity.class));
					break;
				// 509 to 511 only dismiss the dialog and show a toast; the screen stays.
				case 509:
					if (activity.loadingDialog.isShowing()) {
						activity.loadingDialog.dismiss();
					}
					ToastUtils.showToast(activity, "操作失败，未开通子系统，请到用户中心开通！");
					break;
				case 510:
					if (activity.loadingDialog.isShowing()) {
						activity.loadingDialog.dismiss();
					}
					ToastUtils.showToast(activity, "该账号已被锁定！");
					break;
				case 511:
					if (activity.loadingDialog.isShowing()) {
						activity.loadingDialog.dismiss();
					}
					ToastUtils.showToast(activity, "鉴权失败！");
					break;
				case 552:
					// obj is compared with "false" before it is cast. Anything else must be a JSON
					// object string with a "rows" array.
					if (msg.obj.equals("false")) {
						activity.loadingDialog.dismiss();
						ToastUtils.showToast(activity, "获取失败");
						activity.finish();
					} else {
						Gson gson = new Gson();
						String s2 = (String) msg.obj;
						try {
							JSONObject jsonobj = new JSONObject(s2);
							List<JgdtListBean.JgdtListItem> dataList = gson.fromJson(jsonobj.getString("rows"),new TypeToken<List<JgdtListBean.JgdtListItem>>() {}.getType());

							// An empty result leaves nothing to show, so the screen closes after
							// the toast.
							if (dataList.size() == 0) {
								if(activity.loadingDialog!=null&&activity.loadingDialog.isShowing()){
									activity.loadingDialog.dismiss();
								}
								
								ToastUtils.showToast(activity, "暂时没有数据");
								activity.finish();
							}else if(dataList.size()==1){
								if(activity.loadingDialog!=null&&activity.loadingDialog.isShowing()){
									activity.loadingDialog.dismiss();
								}
									activity.mtdmText.setText(dataList.get(0).getMTDM());
									activity.cmdmText.setText(dataList.get(0).getCMDM());
									activity.ywcmText.setText(dataList.get(0).getYWCM());
									activity.zwcmText.setText(dataList.get(0).getZWCM());
									activity.ckhcText.setText(dataList.get(0).getCKHC());
									activity.xsgsmText.setText(TextUtils.isEmpty(dataList.get(0).getXSGSM())?"暂无箱属公司":dataList.get(0).getXSGSM());
								
								
								
								// The adapter's items are replaced by this result, not appended
								// to.
								activity.adapter.setItems(dataList);
							} else {
								// Example: a first 552 reply with three rows raises requestCount
								// from 0 to 1 on entry, passes this test, raises it to 2 and
								// re-queries. The second reply raises it to 3, fails the test, and
								// shows its rows as they are. Any earlier message, such as an
								// error code, uses up the same count.
								if (activity.requestCount < 2) {
									// several terminals match: query again restricted to the first one
									activity.requestCount++;
									// Slot 4 held the SXKSSJQS condition or null; reusing it swaps
									// that condition for the MTDM filter while the other
									// conditions stay.
									activity.params[4] = "MTDM";
									activity.paramValues[4] = dataList.get(0).getMTDM();
									// The reply is delivered to this same handler as code 552
									// again.
									HttpRequests.postRequest(activity.app.getRequestQueue(),
											"http://cargo.example/logistics/sxjh/query?",
											activity.params, activity.paramValues,activity.handler,552);
								}else{
									if(activity.loadingDialog!=null&&activity.loadingDialog.isShowing()){
										activity.loadingDialog.dismiss();
									}
										activity.mtdmText.setText(dataList.get(0).getMTDM());
										activity.cmdmText.setText(dataList.get(0).getCMDM());
										activity.ywcmText.setText(dataList.get(0).getYWCM());
										activity.zwcmText.setText(dataList.get(0).getZWCM());
										activity.ckhcText.setText(dataList.get(0).getCKHC());
										activity.xsgsmText.setText(TextUtils.isEmpty(dataList.get(0).getXSGSM())?"暂无箱属公司":dataList.get(0).getXSGSM());
									
									
									activity.adapter.setItems(dataList);
								}
							}
						} catch (JSONException e2) {
							e2.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				}
			}
		}
	}
}
