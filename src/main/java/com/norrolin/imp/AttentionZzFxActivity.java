/*
 * Lets the user add a watch on a bill number. The click handler checks the entered number, wraps
 * it as {"TDH": number} JSON and posts it, with the user id and a fixed data type, through the
 * shared Volley queue. It hands over the handler and request code 305. The static AttentionHandler
 * gets the outcome on the main thread, closes the loading dialog and maps each status code to a
 * toast, a redirect or, on success, RESULT_OK and finish. onDestroy cancels queued requests tagged
 * "JSON".
 */
package com.norrolin.imp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norrolin.util.HttpRequests;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class AttentionZzFxActivity extends AppCompatActivity implements View.OnClickListener {

	private EditText tdhEditText;
	private Button submitButton;

	private TextView titleText;
	private ImageButton backButton;

	private String userId;

	private BaseApplication application;
	private LoadingDialog loadingDialog;
	/**
	 * Built by the field initializer before onCreate runs, so it holds the activity only through a
	 * weak reference; loadingDialog is assigned later in initViews.
	 */
	private Handler handler = new AttentionHandler(this);

	public static class AttentionHandler extends Handler {

		/**
		 * Weak so that a pending reply does not keep a finished activity alive; once the activity
		 * is collected, messages are dropped without effect.
		 */
		private WeakReference<AttentionZzFxActivity> activityRef;

		public AttentionHandler(AttentionZzFxActivity activity) {
			activityRef = new WeakReference<AttentionZzFxActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {

			AttentionZzFxActivity activity = activityRef.get();
			if (activity != null) {

				// Java matches case labels by value, not by position, so every what value not
				// listed below lands in default even though default is written second.
				switch (msg.what) {
				case 500:
					ToastUtils.showToast(activity, "网络连接失败");
					activity.loadingDialog.dismiss();
					break;

				default:

					activity.loadingDialog.dismiss();
					// Only the exact string "false" counts as failure and any other value counts
					// as success; obj must be set, because equals is called on it.
					if (msg.obj.equals("false")) {
						ToastUtils.showToast(activity, "关注失败");
					} else {
						ToastUtils.showToast(activity, "关注成功");
						// -1 is the value of Activity.RESULT_OK.
						activity.setResult(-1);// 在跳转过来的activity调用
												// finish()后执行onActivityResult();

						activity.finish();
					}
					break;

				case 501:

					activity.loadingDialog.dismiss();
					ToastUtils.showToast(activity, "请先登陆");
					// Opens login without finishing this screen, so returning from LoginActivity
					// lands back on this form.
					activity.startActivity(new Intent(activity, LoginActivity.class));
					break;

				case 510:

					activity.loadingDialog.dismiss();
					ToastUtils.showToast(activity, "该账号已被锁定！");
					break;

				case 511:

					activity.loadingDialog.dismiss();
					ToastUtils.showToast(activity, "鉴权失败！");
					break;

				case 507:
					activity.loadingDialog.dismiss();
					ToastUtils.showToast(activity, "未实名认证！");
					activity.startActivity(new Intent(activity, RealNameAuthenticationActivity.class));
					break;

				case 509:

					activity.loadingDialog.dismiss();
					ToastUtils.showToast(activity, "操作失败，未开通子系统，请到用户中心开通！");
					break;

				}
			}

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attention_matou);
		// Mode 0 is MODE_PRIVATE; a missing id yields "", which is still sent as userId.
		userId = getSharedPreferences("user", 0).getString("userId", "");
		application = (BaseApplication) getApplication();
		initViews();
	}

	public void initViews() {
		loadingDialog = new LoadingDialog(this);
		backButton = (ImageButton) findViewById(R.id.bt_title_left);

		titleText = (TextView) findViewById(R.id.title_text);
		// 设置标题
		titleText.setText("添加新舱单装载放行关注");

		submitButton = (Button) findViewById(R.id.attention_matou_guanzhu);
		tdhEditText = (EditText) findViewById(R.id.attention_matou_tdh);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.bt_title_left:

			finish();
			break;
		case R.id.attention_matou_guanzhu:

			// 提单号不能为空
			String tdhString = tdhEditText.getText().toString();
			// Only the fully empty string is rejected; whitespace-only input passes and is sent.
			if (tdhString.equals("")) {
				ToastUtils.showToast(AttentionZzFxActivity.this, "提单号不能为空");
				return;
			}

			JSONObject object = new JSONObject();

			// If put fails, the stack trace is printed and the empty object "{}" is still sent as
			// dataJson.
			try {
				object.put("TDH", tdhString);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			String dataJson = String.valueOf(object);
			loadingDialog.showLoading();
			loadingDialog.setCancelable(false);// 设置为false，按返回键不能退出

			// The two arrays are parallel name and value lists, so each key pairs with the value
			// at the same index; 305 travels with the handler as the request code.
			HttpRequests.postRequest(application.getRequestQueue(),
					"http://tracking.example/logistics/user/concern/create?",
					new String[] { "userId", "dataType", "dataJson" },
					new String[] { userId, "T_CUSTOMS_QGDX", dataJson }, handler, 305);

			break;

		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels requests carrying the "JSON" tag in the app-wide queue, so pending work is
		// stopped when this screen goes away.
		application.getRequestQueue().cancelAll("JSON");
	}
}
