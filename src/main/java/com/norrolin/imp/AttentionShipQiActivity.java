/*
 * Lets the user follow a ship entry made of a Chinese name, an English name, an inbound voyage and
 * an outbound voyage. On start it requests name tips with ZWCM set to "%" under code 295, and
 * ShipQiResultHandler loads the returned rows into both autocomplete adapters. Picking a
 * suggestion in either name box fills all four fields from the chosen item. onClick requires all
 * four fields, packs them into JSON and posts them as data type T_JZXMT_CBJH under code 305. That
 * reply closes the loading dialog, shows a toast and, on success, finishes with RESULT_OK.
 */
package com.norrolin.imp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norrolin.adapter.TipQueryAdapter;
import com.norrolin.adapter.TipSuggestAdapter;
import com.norrolin.bean.TiShiBean.TiShiBeanItem;
import com.norrolin.util.HttpRequests;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AttentionShipQiActivity extends AppCompatActivity implements OnClickListener {
	private ImageButton backButton;
	private TextView titleView;
	private Button queryButton;

	private EditText inVoyageEdit;// 进口航次
	private EditText outVoyageEdit;// 出口航次

	private AutoCompleteTextView zhNameEdit;// 中文船名
	private AutoCompleteTextView enNameEdit;// 英文船名

	private TipQueryAdapter zhNameAdapter;// 中文船名模糊查询适配器
	private TipSuggestAdapter enNameAdapter;// 英文船名模糊查询适配器

	private BaseApplication app;

	private String userId;

	private LoadingDialog loadingDialog;

	/**
	 * Static with a weak reference, so a pending reply does not keep the activity alive. The
	 * implicit Handler() super call binds it to the main thread's looper, where this activity is
	 * built.
	 */
	public static class ShipQiResultHandler extends Handler {
		private WeakReference<AttentionShipQiActivity> activityRef;

		public ShipQiResultHandler(AttentionShipQiActivity activity) {
			this.activityRef = new WeakReference<AttentionShipQiActivity>(activity);
		}

		//处理网络请求返回的结果
		@Override
		public void handleMessage(final Message msg) {
			AttentionShipQiActivity activity = activityRef.get();
			// A collected activity means the reply is discarded without touching any view.
			if (activity == null) {
				return;
			}
			// The message code chooses the branch. 305 is the follow reply and 295 is the tips
			// reply requested in onCreate. The other listed codes only dismiss the dialog and
			// toast, and 501 and 507 also open another screen.
			switch (msg.what) {
				case 500:
					ToastUtils.showToast(activity, "网络连接失败");
					activity.loadingDialog.dismiss();
					break;
				case 501:
					activity.loadingDialog.dismiss();
					ToastUtils.showToast(activity, "请先登陆");
					activity.startActivity(new Intent(activity, LoginActivity.class));
					break;
				case 507:
					activity.loadingDialog.dismiss();
					ToastUtils.showToast(activity, "未实名认证！");
					activity.startActivity(new Intent(activity, RealNameAuthenticationActivity.class));
					break;
				case 510:
					activity.loadingDialog.dismiss();
					ToastUtils.showToast(activity, "该账号已被锁定！");
					break;
				case 511:
					activity.loadingDialog.dismiss();
					ToastUtils.showToast(activity, "鉴权失败！");
					break;
				case 509:
					activity.loadingDialog.dismiss();
					ToastUtils.showToast(activity, "操作失败，未开通子系统，请到用户中心开通！");
					break;
				case 305:
					activity.loadingDialog.dismiss();
					// Only the exact string "false" is failure. Any other reply is success, sets
					// RESULT_OK for the caller and closes this screen.
					if (msg.obj.equals("false")) {
						ToastUtils.showToast(activity, "关注失败");
					} else {
						ToastUtils.showToast(activity, "关注成功");
						activity.setResult(RESULT_OK);
						activity.finish();
					}
					break;
				case 295:
					activity.loadingDialog.dismiss();
					// Failure is the string "false". Otherwise obj is parsed as a JSON object
					// whose "rows" field holds the suggestion list.
					if (msg.obj.equals("false")) {
						ToastUtils.showToast(activity, "获取船名数据接口失败");
					} else {
						Gson gson = new Gson();
						String result1 = (String) msg.obj;
						try {
							JSONObject jsonObject = new JSONObject(result1);
							// The anonymous TypeToken subclass keeps the List<TiShiBeanItem>
							// element type, which erasure would otherwise lose, so Gson builds
							// TiShiBeanItem objects rather than maps.
							Type listType = new TypeToken<List<TiShiBeanItem>>() {
							}.getType();
							List<TiShiBeanItem> items = gson.fromJson(jsonObject.getString("rows"), listType);
							// An empty list leaves both adapters with whatever source they already
							// had. A non-empty list is given as the same instance to both.
							if (items.size() != 0) {
								activity.zhNameAdapter.setSourceItems(items);
								activity.enNameAdapter.setSourceItems(items);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				// Unknown codes close the dialog silently.
				default:
					activity.loadingDialog.dismiss();
					break;
			}
		}
	}

	/**
	 * Created by the field initializer, before onCreate sends the tips request.
	 */
	private Handler handler = new ShipQiResultHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attention_chuanqi);
		SharedPreferences userInfo = getSharedPreferences("user", 0);
		userId = userInfo.getString("userId", "");
		app = (BaseApplication) getApplication();
		// Must run before the tips request, because the 295 reply writes into zhNameAdapter and
		// enNameAdapter, which are created here.
		initViews();
		/*从服务器获取船名信息*/
		HttpRequests.postRequest(app.getRequestQueue(), "http://track.harbor.example/logistics/sxjh/query/tips?", new String[]{"ZWCM"}, new String[]{"%"}, handler, 295);
	}

	public void initViews() {
		loadingDialog = new LoadingDialog(this);
		backButton = (ImageButton) findViewById(R.id.bt_title_left);
		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText("添加船期信息关注");
		queryButton = (Button) findViewById(R.id.attention_chuanqi_query);
		outVoyageEdit = (EditText) findViewById(R.id.attention_chuanqi_out_voyage_edit);
		inVoyageEdit = (EditText) findViewById(R.id.attention_chuanqi_in_voyage_edit);
		queryButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		zhNameEdit = (AutoCompleteTextView) findViewById(R.id.attention_chuanqi_name_edit);
		zhNameAdapter = new TipQueryAdapter(this, app, zhNameEdit);
		zhNameEdit.setAdapter(zhNameAdapter);
		// The Chinese box offers suggestions after 2 typed characters; the English box below waits
		// for 4.
		zhNameEdit.setThreshold(2);
		// Choosing a suggestion overwrites all four fields, including typed text, with the item's
		// ZWCM, YWCM, JKHC and CKHC. enNameEdit is assigned further down, which works because this
		// listener can only fire after initViews returns.
		zhNameEdit.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cast assumes the adapter serves TiShiBeanItem objects.
				TiShiBeanItem item = (TiShiBeanItem) zhNameAdapter.getItem(position);
				zhNameEdit.setText(item.getZWCM());
				enNameEdit.setText(item.getYWCM());
				inVoyageEdit.setText(item.getJKHC());
				outVoyageEdit.setText(item.getCKHC());
			}

		});

		enNameEdit = (AutoCompleteTextView) findViewById(R.id.attention_chuanqi_enname_edit);
		enNameAdapter = new TipSuggestAdapter(this, app, enNameEdit);
		enNameEdit.setAdapter(enNameAdapter);
		enNameEdit.setThreshold(4);
		// Does the same fill as the Chinese box, so either box can complete the whole form.
		enNameEdit.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TiShiBeanItem item = (TiShiBeanItem) enNameAdapter.getItem(position);
				zhNameEdit.setText(item.getZWCM());
				enNameEdit.setText(item.getYWCM());
				inVoyageEdit.setText(item.getJKHC());
				outVoyageEdit.setText(item.getCKHC());
			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_title_left:
				finish();
				break;
			case R.id.attention_chuanqi_query:
				String zhName = zhNameEdit.getText().toString();
				String enName = enNameEdit.getText().toString();
				String inVoyage = inVoyageEdit.getText().toString();
				String outVoyage = outVoyageEdit.getText().toString();
				/*验证船期信息输入框输入的值是否符合规则*/
				if(zhName.equals("")){
					ToastUtils.showToast(AttentionShipQiActivity.this, "中文船名不能为空");
					return;
					
				}
				
				if(enName.equals("")){
					ToastUtils.showToast(AttentionShipQiActivity.this, "英文船名不能为空");
					return;
					
				}
				
				if(inVoyage.equals("")){
					ToastUtils.showToast(AttentionShipQiActivity.this, "进口不能为空");
					return;
					
				}
				
				if(outVoyage.equals("")){
					ToastUtils.showToast(AttentionShipQiActivity.this, "出口航次不能为空");
					return;
					
				}
				
				
				String dataJson = null;
				JSONObject object = new JSONObject();
				// With literal keys and string values the catch is not expected to run. For
				// example, names 东方 and ORIENT with voyages 001E and 002W give an object holding
				// those four strings under ZWCM, YWCM, JKHC and CKHC.
				try {
					object.put("ZWCM", zhName);
					object.put("YWCM", enName);
					object.put("JKHC", inVoyage);
					object.put("CKHC", outVoyage);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				dataJson = object.toString();
				loadingDialog.showLoading();
				// Made non-cancellable after showing, so the dialog stays until the handler's 305
				// branch or an error branch dismisses it.
				loadingDialog.setCancelable(false);
				// userId, dataType and dataJson pair by index with the values array. 305 selects
				// the handler branch that reports the follow result.
				HttpRequests.postRequest(app.getRequestQueue(), "http://track.harbor.example/logistics/user/concern/create?", new String[]{"userId", "dataType", "dataJson"}, new String[]{userId, "T_JZXMT_CBJH", dataJson}, handler, 305);
				break;
		}
	}

	//退出页面时取消请求队列中标记为JSON的请求
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The queue belongs to the application object, so this cancels every "JSON"-tagged request
		// in it, including other screens'.
		this.app.getRequestQueue().cancelAll("JSON");
	}
}
