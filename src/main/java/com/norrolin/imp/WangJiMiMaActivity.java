/*
 * Resets a forgotten password using an SMS code. The phone field is prefilled from the "user"
 * preferences when a number is stored. The send button posts a code request, and once the reply is
 * not marked false, a 120-second countdown keeps the button disabled. Submitting checks the
 * number, both password entries and the code, then posts the new password with the number and
 * code; the handler shows the result and closes the screen on success. Countdown ticks come from a
 * Timer thread and reach the UI only through the handler.
 */
package com.norrolin.imp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;
import com.norrolin.util.HttpRequests;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WangJiMiMaActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * 忘记密码：通过手机验证码修改密码
	 */
	private BaseApplication app;
	/**
	 * 要修改的控件
	 */
	private EditText phoneEdit;//电话
	private EditText codeEdit; //验证码
	private EditText passwordEdit;//输入新密码
	private EditText confirmEdit;//确认密码
	private Button submitButton;//提交更改按钮
	/**
	 * 标题栏的东西
	 */
	private TextView tvTitle;
	private ImageButton btBack;

	/**
	 * Set by the submit branch; the send branch uses its own trimmed local phone instead.
	 */
	private String  phone;
	private String  code;
	private String  password;
	private String newPassword2;
	private LoadingDialog progress;
	private TextView sendCodeButton;//发送验证码按钮

	private Timer countdownTimer;// 验证码定时器
	/**
	 * Decremented on the timer thread and read on the UI thread when the handler refreshes the
	 * label; reset to 120 when it reaches zero.
	 */
	private int countdownSeconds= 120;// 重新获得验证码的时间
	/**
	 * The countdown codes share the handler with request codes 297 and 307 and failure code 500,
	 * so all of them must stay distinct.
	 */
	public static final int TIME = 0;// 计时刷新命令
	public static final int theTask = 2;// 计时结束命令

	public static final int Change =297;// 修改密码请求
	public static final int SEND = 307;// 发送验证码请求

	/**
	 * 处理网络请求结果和计时消息
	 */
	private Handler handler = new PasswordResetHandler(WangJiMiMaActivity.this);

	public static class PasswordResetHandler  extends Handler{
		// 静态内部类，只持有Activity的弱引用
		private WeakReference<WangJiMiMaActivity> mActivity;
		public PasswordResetHandler(WangJiMiMaActivity activity) {
			mActivity = new WeakReference<WangJiMiMaActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {

			WangJiMiMaActivity activity = mActivity.get();
			if (activity == null)
				return;

			// A network failure re-enables the send button, which is disabled as soon as a code
			// request is posted.
			if (msg.what == 500) {// 网络连接失败
				ToastUtils.showToast(activity,"网络连接失败");
				activity.sendCodeButton.setClickable(true);
				activity.progress.dismiss();
				return;
			}

			activity.progress.dismiss();
			// A rejected reply re-enables the send button only for the send request. Codes 506 and
			// 505 have their own toasts, and every other code gets the default text.
			if (msg.obj.equals("false")) {
				if (msg.what == SEND) {
					activity.sendCodeButton.setClickable(true);
				}
				switch (msg.what) {
				case 506:
					ToastUtils.showToast(activity,"验证码过期，请重新获取");
					break;
				case 505:
					ToastUtils.showToast(activity,"验证失败");

					break;
				default:
					ToastUtils.showToast(activity,"修改密码");
					break;
				}
			} else {
				switch (msg.what) {
				case Change:
					ToastUtils.showToast(activity,"修改密码成功");
					activity.finish();
					break;
				case SEND://发验证码成功
					activity.updateSendButton(false);
					ToastUtils.showToast(activity,"验证码已经发出");
					break;
				case WangJiMiMaActivity.theTask://计时结束
					activity.updateSendButton(true);
					break;
				case TIME://更新验证码获取按钮
					// Shows the counter after the tick has decremented it, so the first refresh
					// reads 119s.
					activity.sendCodeButton.setText(activity.countdownSeconds +"s");
					break;
				}
			}

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wang_ji_mi_ma);

		app = (BaseApplication) getApplication();

		this.initViews();

	}

	/**
	 * 控件初始化
	 */
	public void initViews() {

		// Empty when no number is stored; the field is then left empty for the user to type one.
		String oid_phone = getSharedPreferences("user", Context.MODE_PRIVATE).getString("phone", "");

		progress=new LoadingDialog(WangJiMiMaActivity.this);
		// 给现手机发送验证码
		sendCodeButton = (TextView) findViewById(R.id.wangji_fasong_yanzheng);
		sendCodeButton.setOnClickListener(this);

		// //////////////////标题栏
		btBack= (ImageButton) findViewById(R.id.bt_title_left);
		tvTitle = (TextView) findViewById(R.id.title_text);

		tvTitle.setText("修改密码");
		submitButton= (Button) findViewById(R.id.wangji_xiu_gai_button);

		phoneEdit= (EditText) findViewById(R.id.wangji_tel_edit);// 现手机号码
		if(null!=oid_phone&&!oid_phone.equals(""))
		{phoneEdit.setText(oid_phone);}
		else
		{phoneEdit.setText("");}
		codeEdit= (EditText) findViewById(R.id.wangji_yanzheng_num_edit);// 现手机验证码
		passwordEdit= (EditText) findViewById(R.id.wangji_mima_edit);// 输入新密码框
		confirmEdit= (EditText) findViewById(R.id.wangji_queren_mima_edit);// 确认密码框

		submitButton.setOnClickListener(this);

		btBack.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 表示发送验证码
		case R.id.wangji_fasong_yanzheng:
		{
			//判断手机号码格式是否正确
			String phone = phoneEdit.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				phoneEdit.setError(getString(R.string.error_field_required));
				phoneEdit.requestFocus();
			} else if (!isValidPhone(phone)) {
				phoneEdit.setError(getString(R.string.error_invalid_email));
				phoneEdit.requestFocus();
			} else {
				String[] params1 = { "phone", "caller", "type" };
				// Uses the BACKPASSWORD type; the reply comes back to the handler tagged SEND.
				String[] paramsValues1 = { phone, "APP_ANDROID", "BACKPASSWORD" };
				HttpRequests.postRequest(app.getRequestQueue(), "https://track.cargo.example/sms/sendSms?",
						params1, paramsValues1,
						handler, SEND);
				// Disabled right after posting so a second tap cannot request another code while
				// this one is pending.
				sendCodeButton.setClickable(false);
			}
			break;
		}
		// 修改密码
		case R.id.wangji_xiu_gai_button:
		{
			// Read without trimming, so a number with surrounding spaces fails the format check on
			// submit.
			phone = phoneEdit.getText().toString();
			code = codeEdit.getText().toString();
			password = passwordEdit.getText().toString();
			newPassword2 = confirmEdit.getText().toString();
			// Checks stop at the first failure in this order: number, password, confirmation,
			// equality of the two, code. For example, a filled password with an empty confirmation
			// shows the confirmation prompt even if the code is also empty.
			if (!phone.equals("") &&isValidPhone(phone)) {
				if (password.equals("")) {
					ToastUtils.showToast(WangJiMiMaActivity.this,"请输入密码");
				} else if (newPassword2.equals("")) {
					ToastUtils.showToast(WangJiMiMaActivity.this,"请输入确认密码");
				} else if (!password.equals(newPassword2)) {
					ToastUtils.showToast(WangJiMiMaActivity.this,"两次输入密码不一致");
				} else if (code.equals("")) {
					ToastUtils.showToast(WangJiMiMaActivity.this, "请填写验证码");
				}else{
					// Made non-cancelable so the dialog stays up until the handler dismisses it on
					// the reply.
					progress.showLoading();
					progress.setCancelable(false);
					String[] params6 = { "password","tel","code" };
					String[] paramsValues6 = { password, phone, code };
					HttpRequests
							.postRequest(app.getRequestQueue(),
									"https://track.cargo.example/member/updatePwd?",
									params6, paramsValues6,
									handler, Change);
				}

			} else {
				ToastUtils.showToast(WangJiMiMaActivity.this,"电话号码为空或格式不对");

			}

			break;
		}
		// 返回按钮
		case R.id.bt_title_left:
		{
			this.finish();
			break;
		}
		default:
			break;

		}
	}

	/**
	 * 验证手机号码格式
	 */
	public  boolean isValidPhone(String str) {
		// Exactly eleven characters: a three-character prefix from the listed groups followed by
		// eight digits. For example, 13 followed by nine more digits passes, while twelve digits
		// fail.
		Pattern pattern = Pattern.compile("^((17[0-9])|(13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

	// 更新获取验证码状态
	private void updateSendButton(boolean b) {
		// true ends the countdown: it restores the label, re-enables the button and stops the
		// timer. false shows 120s and starts a new timer that ticks every second after a
		// one-second delay.
		if (b) {// 计时结束

			sendCodeButton.setText("获取验证码");
			sendCodeButton.setClickable(true);

			if (countdownTimer != null) {
				countdownTimer.cancel();
			}
		} else {
			// 计时器
			sendCodeButton.setText(120 + "s");
			sendCodeButton.setClickable(false);
			// A fresh Timer is needed for each countdown because a cancelled Timer cannot schedule
			// tasks again.
			countdownTimer = new Timer();
			countdownTimer.schedule(new CodeCountdownTask(), 1000, 1000);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        // Cancels every request in the shared queue tagged JSON when the screen is destroyed.
        app.getRequestQueue().cancelAll("JSON");
	}

	/**
	 * Runs on the Timer thread. Ticks that leave 119 down to 1 post TIME; the tick that reaches 0
	 * posts theTask, stops the timer and resets the counter to 120 for the next send.
	 */
	private class CodeCountdownTask extends TimerTask {

		@Override
		public void run() {
			countdownSeconds--;

			if (countdownSeconds == 0) {
				Message msg = handler.obtainMessage(theTask);
				// Tick messages carry the text true so that the handler's rejection check passes
				// them on to the branch where countdown codes are handled.
				msg.obj = "true";
				msg.sendToTarget();
				countdownTimer.cancel();
				countdownSeconds = 120;// 重新获得验证码的时间
			} else {
				Message msg = handler.obtainMessage(TIME);
				msg.obj = "true";
				msg.sendToTarget();

			}

		}
	}
}
