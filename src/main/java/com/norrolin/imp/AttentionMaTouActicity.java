/*
 * Lets a signed-in user follow one value typed into tdhEdit. onClick rejects an empty value, wraps
 * it as {"TDH": value} and shows a non-cancellable loading dialog. It then posts userId, the data
 * type T_JZXMT_WM_XDT and that JSON through HttpRequests, with handler as the reply target.
 * MaTouResultHandler closes the dialog, shows a toast and, on success, finishes the screen with
 * RESULT_OK.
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

public class AttentionMaTouActicity extends AppCompatActivity implements OnClickListener {
	private ImageButton backButton;
	private TextView titleView;
	private Button attentionButton;

	private EditText tdhEdit;//提单号输入框

	private BaseApplication app;

	private String userId;

	private LoadingDialog loadingDialog;

	/**
	 * Static, so it holds no hidden reference to the activity. Handler's no-argument super
	 * constructor binds it to the creating thread's looper, here the main thread, so toasts and
	 * dialog calls run on the UI thread.
	 */
	public static class MaTouResultHandler extends Handler {
		private WeakReference<AttentionMaTouActicity> activityRef;

		public MaTouResultHandler(AttentionMaTouActicity activity) {
			this.activityRef = new WeakReference<AttentionMaTouActicity>(activity);
		}

		//处理网络请求返回的结果
		@Override
		public void handleMessage(final Message msg) {
			AttentionMaTouActicity activity = activityRef.get();
			// Null means the activity has already been collected, so the reply is dropped.
			if (activity == null) {
				return;
			}
			// Every branch dismisses loadingDialog, because it was made non-cancellable and
			// nothing else closes it. Codes 501 and 507 also open the login or real-name screen on
			// top of this one.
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
				// Any code not listed above falls here, including the 305 sent with the follow
				// request. Only an obj equal to "false" counts as failure. Any other reply text is
				// treated as success.
				default:
					activity.loadingDialog.dismiss();
					if (msg.obj.equals("false")) {
						ToastUtils.showToast(activity, "关注失败");
					} else {
						ToastUtils.showToast(activity, "关注成功");
						activity.setResult(RESULT_OK);
						activity.finish();
					}
					break;
			}
		}
	}

	/**
	 * Created by the field initializer, so it exists before onCreate and before any request names
	 * it.
	 */
	private Handler handler = new MaTouResultHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attention_matou);
		// Mode 0 is private mode. If no userId was stored, the empty default is kept and still
		// sent with the request.
		SharedPreferences userInfo = getSharedPreferences("user", 0);
		userId = userInfo.getString("userId", "");
		app = (BaseApplication) getApplication();
		initViews();
	}

	public void initViews() {
		loadingDialog = new LoadingDialog(this);
		backButton = (ImageButton) findViewById(R.id.bt_title_left);
		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText("添加码头信息关注");
		attentionButton = (Button) findViewById(R.id.attention_matou_guanzhu);
		tdhEdit = (EditText) findViewById(R.id.attention_matou_tdh);
		attentionButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_title_left:
				finish();
				break;
			case R.id.attention_matou_guanzhu:
				String tdh = tdhEdit.getText().toString();

				/*验证码头信息关注输入值*/
				if(tdh.equals("")){
					ToastUtils.showToast(AttentionMaTouActicity.this,"提单号不能为空");
					return;
					
				}
				
				String dataJson = null;
				JSONObject object = new JSONObject();
				// With a literal key and a string value the catch is not expected to run. For
				// example, input ABC123 gives dataJson {"TDH":"ABC123"}.
				try {
					object.put("TDH", tdh);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				dataJson = object.toString();
				loadingDialog.showLoading();
				// Set after showing, so the back key cannot hide the dialog while the request is
				// pending; only the handler closes it.
				loadingDialog.setCancelable(false);
				// Parameter names pair by index with the values array. 305 is not a listed case in
				// the handler, so its reply goes to the default branch.
				HttpRequests.postRequest(app.getRequestQueue(), "http://track.harbor.example/logistics/user/concern/create?", new String[]{"userId", "dataType", "dataJson"}, new String[]{userId, "T_JZXMT_WM_XDT", dataJson}, handler, 305);
				break;
		}
	}

	//退出页面时取消请求队列中标记为JSON的请求
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The queue comes from the application object and is shared. This cancels every request
		// tagged "JSON" in it, not only this screen's.
		this.app.getRequestQueue().cancelAll("JSON");
	}
}
