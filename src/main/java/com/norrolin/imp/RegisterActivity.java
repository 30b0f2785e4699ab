/*
 * Runs the sign-up screen. The user enters a phone number and requests an SMS code, then fills in
 * the other fields and submits; input is checked locally before each POST. Replies come back to
 * RegisterHandler under the `what` code passed with each request: 307 for the SMS request, 297 for
 * registration, and 500 for network failure. A Timer counts down on a background thread and posts
 * ticks (0) and completion (2) to the same handler, which changes the views on the main thread.
 * countdownSeconds is written by the timer thread and read by the handler.
 */
package com.norrolin.imp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册账号界面
 */
public class RegisterActivity extends AppCompatActivity implements OnClickListener {

	private EditText telEdit, codeEdit, passwordEdit, confirmPasswordEdit,
			emailEdit,userNameEdit,companyEdit;
	private ImageButton backButton;
	private Button registerButton;
	private BaseApplication app;
	private LoadingDialog dialog;
	private String tel, code, password, confirmPassword, userName, email;
	private TextView sendCodeButton,titleText;

	private Timer countdownTimer;
	/**
	 * Counts down from 120 once a code is sent; CountdownTask resets it to 120 when it reaches
	 * zero, so a later countdown starts fresh.
	 */
	private int countdownSeconds = 120;
	/**
	 * Built while the activity is constructed, so it uses that thread's looper; timer messages
	 * therefore reach the views on the UI thread.
	 */
	private Handler handler = new RegisterHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_register);
		app = (BaseApplication) this.getApplication();
		initViews();
	}

	public void initViews() {
		dialog = new LoadingDialog(this);
		sendCodeButton = (TextView) this.findViewById(R.id.register_fasong_yanzheng);
		sendCodeButton.setOnClickListener(this);

		backButton = (ImageButton) this.findViewById(R.id.bt_title_left);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("注册账号");
		registerButton = (Button) this.findViewById(R.id.register_button);
		telEdit = (EditText) this.findViewById(R.id.register_tel_edit);
		codeEdit = (EditText) this.findViewById(R.id.register_yanzheng_num_edit);
		passwordEdit = (EditText) this.findViewById(R.id.register_mima_edit);
		confirmPasswordEdit = (EditText) this
				.findViewById(R.id.register_queren_mima_edit);
		emailEdit = (EditText) this.findViewById(R.id.register_email_edit);
		userNameEdit = (EditText) this.findViewById(R.id.register_user_name_edit);
		companyEdit = (EditText) this.findViewById(R.id.register_company_edit);


		registerButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_title_left:

			finish();
			break;
		case R.id.register_fasong_yanzheng:
			String phone = telEdit.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				telEdit.setError(getString(R.string.error_field_required));
				telEdit.requestFocus();
			} else if (!isMobileNumber(phone)) {
				telEdit.setError(getString(R.string.error_invalid_email));
				telEdit.requestFocus();
			} else {
				// The last argument, 307, is the code the handler matches to show whether the SMS
				// was sent.
				HttpRequests
						.postRequest(
								app.getRequestQueue(),
								"http://api.example/sms/sendSms?",
								new String[] { "phone", "caller", "type" },
								new String[] { phone, "APP_ANDROID", "REGISTER"},
								handler,
								307);
				// Stops repeat requests. The handler re-enables the button on a 500 or a failed
				// 307; a successful 307 starts the countdown instead.
				sendCodeButton.setClickable(false);
			}
			break;
		case R.id.register_button:
			tel = telEdit.getText().toString();
			code = codeEdit.getText().toString();
			password = passwordEdit.getText().toString();
			confirmPassword = confirmPasswordEdit.getText().toString();
			email = emailEdit.getText().toString();
			userName = userNameEdit.getText().toString();
			// Checks run in order and stop at the first failure with a toast, so only one problem
			// is reported per tap; the code is checked last.
			if (userName.equals("")){
				ToastUtils.showToast(RegisterActivity.this,"用户名不能为空");
			}else if (tel.equals("") || !isMobileNumber(tel)){
				ToastUtils.showToast(RegisterActivity.this,"电话号码为空或格式不对");
			}else if (password.equals("")){
				ToastUtils.showToast(RegisterActivity.this,"请输入密码");
			}else if (confirmPassword.equals("")){
				ToastUtils.showToast(RegisterActivity.this,"请输入确认密码");
			}else if (!password.equals(confirmPassword)){
				ToastUtils.showToast(RegisterActivity.this,"两次输入密码不一致");
			}else if (email.equals("") || !isEmailValid(email)){
				ToastUtils.showToast(RegisterActivity.this,"邮箱地址为空或格式不正确");
			}else if (code.equals("")){
				ToastUtils.showToast(RegisterActivity.this,"请填写验证码");
			}else {
				dialog.showLoading();
				// Non-cancelable, so the dialog stays until the handler dismisses it on a reply.
				dialog.setCancelable(false);

				HttpRequests.postRequest(app.getRequestQueue(),
						"https://api.example/member/regist?", new String[] {
								"username", "password", "email", "tel", "code"},
						new String[] { userName, password, email, tel, code },
						handler, 297);
			}


			break;
		default:
			break;
		}
	}
	
	public boolean isMobileNumber(String mobiles) {
		// The number must be 11 digits with one of the listed prefixes. For example, 13812345678
		// matches, but 15412345678 fails because 154 is excluded.
		Pattern p = Pattern
				.compile("^((17[0-9])|(13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);

		return m.matches();
	}
	
	public boolean isEmailValid(String email) {
		String str = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		Pattern pattern = Pattern.compile(str);
		if (email == null || "".equals(email)) {
			return false;
		} else {
			boolean isMatch = pattern.matcher(email).matches();
			return isMatch;
		}
	}
	
	/**
	 * true restores the label and stops the countdown. false shows the full 120s and schedules a
	 * new Timer whose task first runs after 1 s and then every second.
	 */
	private void setCodeButtonState(boolean available) {
		if (available) {
			sendCodeButton.setText("获取验证码");
			sendCodeButton.setClickable(true);
			if (countdownTimer != null) {
				countdownTimer.cancel();
			}
		} else {
			sendCodeButton.setText("120s");
			sendCodeButton.setClickable(false);
			countdownTimer = new Timer();
			countdownTimer.schedule(new CountdownTask(), 1000, 1000);
		}
	}
	
	private class CountdownTask extends TimerTask {

		@Override
		public void run() {
			// Runs on the Timer thread, so it posts messages instead of touching views. The first
			// run leaves 119 and sends a tick, so the label reads 119s; the 120th run reaches 0
			// and sends 2.
			countdownSeconds--;
			if(countdownSeconds == 0){
				// countdown finished
				Message msg = handler.obtainMessage(2);
				msg.obj = "true";
				msg.sendToTarget();
				countdownTimer.cancel();
				countdownSeconds = 120;
			}else{
				// countdown tick
				Message msg = handler.obtainMessage(0);
				msg.obj = "true";
				msg.sendToTarget();
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops queued requests tagged "JSON" in the shared queue once the screen is gone.
		app.getRequestQueue().cancelAll("JSON");
	}

	public static class RegisterHandler extends Handler {
		/**
		 * Static with a weak reference, so pending messages do not keep a closed activity alive;
		 * messages that arrive after it is collected are ignored.
		 */
		private WeakReference<RegisterActivity> activityRef;

		public RegisterHandler(RegisterActivity activity) {
			activityRef = new WeakReference<RegisterActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			RegisterActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
				case 500: // network failure
					String obj = (String) msg.obj;
					ToastUtils.showToast(activity, "网络连接失败");
					// Network failure restores the send button so the user can retry.
					activity.sendCodeButton.setClickable(true);
					activity.dialog.dismiss();
					break;

			
				default:
					// Also runs for every timer tick and for completion, because those use the
					// default branch too.
					activity.dialog.dismiss();
					// msg.obj must be non-null here; timer messages always carry "true".
					if (msg.obj.equals("false")) {
						switch (msg.what) {
						case 502:
							ToastUtils.showToast(activity, "用户已经存在");
							break;
						case 503:
							ToastUtils.showToast(activity, "邮箱已经存在");
							break;
						case 504:
							ToastUtils.showToast(activity, "电话已经存在");
							break;
						case 505:
							ToastUtils.showToast(activity, "验证码错误");
							break;
						case 506:
							ToastUtils.showToast(activity, "验证码过期，请重新获取");
							break;
						case 307:
							ToastUtils.showToast(activity, "验证码发送失败");
							// Unlike the registration errors, a failed send makes the button
							// clickable again so the user can request a new code.
							activity.sendCodeButton.setClickable(true);
							break;
						default:
							ToastUtils.showToast(activity, "注册失败");
							break;
						}
					} else {
						switch (msg.what) {
						case 297: // registration result
							
							ToastUtils.showToast(activity, "注册成功,请登录");
							// Successful registration closes this screen.
							activity.finish();
							break;
						case 307: // SMS code sent
							activity.setCodeButtonState(false);
							ToastUtils.showToast(activity, "验证码已经发出");
							break;
						
						case 2: // countdown finished
							activity.setCodeButtonState(true);
							break;
						case 0: // countdown tick
							// Shows the value the timer thread last left in countdownSeconds.
							activity.sendCodeButton.setText(activity.countdownSeconds+"s");
							break;
						}
					}
					break;
				}
			}
			
		}
	}

}
