/*
 * Lets a user move their account to a new mobile number by proving control of both numbers with
 * SMS codes. The current number is read from the "user" preferences. Each send button posts a code
 * request for its number, and a successful reply starts a 120-second countdown that keeps that
 * button disabled. Countdown ticks run on Timer threads and reach the UI only as messages to the
 * shared handler, which also receives every network result. Submitting sends the old number, the
 * new number and both codes; on success the new number replaces the stored one and the screen
 * closes.
 */
package com.norrolin.imp;

import android.content.Context;
import android.content.SharedPreferences;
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

public class UserInfoChangeTelActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * 标题栏的东西
	 */
	private ImageButton btBack;
	private TextView tvTitle;
	/**
	 * 要修改的控件
	 */
	private TextView tvNowPhone;//现手机号码
	private EditText etNewPhone;//新手机号码
	private EditText etNowYZmNum;//原验证码
	private EditText etNewYZmNum;//新验证码
	private Button btChange;//提交修改按钮
	private TextView sendYanZhengNum;//给现手机发送验证码按钮
	private TextView sendYanZhengNum1;//给新手机发送验证码按钮
	/**
	 * 原手机号码
	 */
	private String oid_phone;
	/**
	 * Shown and made non-cancelable only while the change request runs; the handler dismisses it
	 * on every message it handles, including countdown ticks.
	 */
	private LoadingDialog progress;

	/**
	 * Seconds left before the current number's code can be requested again. It is decremented on
	 * the timer thread, read on the UI thread, and reset to 120 by the tick task when it reaches
	 * zero.
	 */
	private int time = 120;// 重新获得验证码的时间
	private int time1 = 120;// 新手机重新获得验证码的时间
	private Timer mTimer;// 原手机定时器
	private Timer mTimer1;// 新手机定时器
	/**
	 * Countdown codes share the handler with the request codes, so 0, 2, 3, 4, 307, 308 and 309
	 * must stay distinct from each other and from the result codes 500 and 502 to 506 that the
	 * handler also checks.
	 */
	public static final int theTask = 2;// 原手机计时结束命令
	public static final int theTask1 = 3;// 新手机计时结束命令

	public static final int TIME = 0;// 原手机计时刷新命令
	public static final int TIME1 = 4;// 新手机计时刷新命令

	public static final int Change = 309;// 修改手机号码请求
	public static final int SEND = 307;// 给现手机发送验证码请求
	public static final int SEND1 = 308;// 给新手机发送验证码请求
	/**
	 * Captured when submit is tapped; newPhone is kept so the handler can store it after the
	 * change succeeds.
	 */
	private String newPhone;
	private String  oldcode;
	private String  newcode;
	private BaseApplication app;
	/**
	 * 处理网络请求结果和计时消息
	 */
	private Handler handler = new TelChangeHandler(this);

	public static class TelChangeHandler  extends Handler{
		// 静态内部类，只持有Activity的弱引用
		private WeakReference<UserInfoChangeTelActivity> mActivity;
		public TelChangeHandler(UserInfoChangeTelActivity activity) {
			mActivity = new WeakReference<UserInfoChangeTelActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// Once the activity is gone, messages queued by a timer or by a late reply are
			// ignored.
			UserInfoChangeTelActivity activity = mActivity.get();
			if (activity == null)
				return;

			// Code 500 means the request never got a response. Both send buttons are re-enabled
			// because a send request disables its button before it is posted. The attached text is
			// not used.
			if (msg.what == 500) {// 网络连接失败
				ToastUtils.showToast(activity, "网络连接失败");
				activity.sendYanZhengNum1.setClickable(true);
				activity.sendYanZhengNum.setClickable(true);
				activity.progress.dismiss();
				return;
			}

			// Every message that reaches this point is either a server reply or a countdown tick,
			// and each of them dismisses the loading dialog.
			activity.progress.dismiss();
			// A reply whose text is false is a rejection. The send button of a rejected code
			// request is re-enabled so the user can retry, because it was disabled when the
			// request was posted.
			if (msg.obj.equals("false")) {
				if (msg.what == SEND) {
					activity.sendYanZhengNum.setClickable(true);
				} else if (msg.what == SEND1) {
					activity.sendYanZhengNum1.setClickable(true);
				}
				// Chooses the toast by message code: codes 502 to 506 each have their own text,
				// and every other code, including SEND, SEND1 and Change, falls through to the
				// generic failure text.
				switch (msg.what) {
				case 506:
					ToastUtils.showToast(activity, "验证码过期，请重新获取");
					break;
				case 505:
					ToastUtils.showToast(activity, "验证码错误");
					break;
				case 504:
					ToastUtils.showToast(activity, "电话已经存在");
					break;
				case 503:
					ToastUtils.showToast(activity, "邮箱已经存在");
					break;
				case 502:
					ToastUtils.showToast(activity, "用户已经存在");
					break;
				default:
					ToastUtils.showToast(activity,
							"修改失败");
					break;
				}
			} else {
				switch (msg.what) {
				case Change:
					ToastUtils.showToast(activity, "修改成功");
					// Stores the new number in the same preferences file this screen reads at
					// start. The write uses commit, so it has finished before the screen closes.
					SharedPreferences sp = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("phone", activity.newPhone);
					editor.commit();
					activity.finish();
					break;
				case SEND:
					// The code was sent, so this starts the 120-second countdown that keeps the
					// button disabled.
					activity.upDateSendYanZhengNum(false);
					ToastUtils.showToast(activity,
							"验证码已经发出");
					break;
				case SEND1:
					activity.upDateSendYanZhengNum1(false);
					ToastUtils.showToast(activity,
							"验证码已经发出");
					break;
				case theTask://原手机计时结束
					activity.upDateSendYanZhengNum(true);
					break;
				case TIME://更新原手机验证码获取按钮
					// Shows the counter as the tick task left it, so the first refresh
					// reads 119s.
					activity.sendYanZhengNum.setText(activity.time+"s");
					break;
				case theTask1://新手机计时结束
					activity.upDateSendYanZhengNum1(true);
					break;
				case TIME1://更新新手机验证码获取按钮
					// Same as TIME, but for the new number's counter.
					activity.sendYanZhengNum1.setText(activity.time1+"s");
					break;
				}
			}

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_xiugai);

		app = (BaseApplication) getApplication();
		this.initViews();

	}

	/**
	 * 控件初始化
	 */
	public void initViews() {

		// The current number comes only from stored preferences, with an empty string when none is
		// stored; in that case tapping its send button shows the required-field error.
		SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
		oid_phone = sp.getString("phone", "");
		progress=new LoadingDialog(UserInfoChangeTelActivity.this);
		// 给现手机发送验证码
		sendYanZhengNum = (TextView) findViewById(R.id.user_fasong_yanzheng);
		sendYanZhengNum.setOnClickListener(this);

		sendYanZhengNum1 = (TextView) findViewById(R.id.user_fasong_yanzheng1);
		sendYanZhengNum1.setOnClickListener(this);
		// //////////////////标题栏
		btBack = (ImageButton) findViewById(R.id.bt_title_left);

		tvTitle = (TextView) findViewById(R.id.title_text);
		tvTitle.setText("更换手机号码");
		btChange = (Button) findViewById(R.id.user_button);

		tvNowPhone = (TextView) findViewById(R.id.user_tel_edit);// 现手机号码
		tvNowPhone.setText(oid_phone);

		etNewPhone = (EditText) findViewById(R.id.user_tel_edit1);// 新手机号码

		etNowYZmNum = (EditText) findViewById(R.id.user_yanzheng_num_edit);// 现手机验证码

		etNewYZmNum = (EditText) findViewById(R.id.user_yanzheng_num_edit1);// 新手机验证码

		btChange.setOnClickListener(this);

		btBack.setOnClickListener(this);

	}

	/**
	 * Accepts exactly eleven characters: a three-character prefix from the listed groups (17x,
	 * 13x, 15 not followed by 4, 18 with the listed digits) followed by eight digits. For example,
	 * 13 followed by nine more digits passes, while any ten-digit string fails on length.
	 */
	public boolean isCellphone(String str) {
		Pattern pattern = Pattern
				.compile("^((17[0-9])|(13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

	@Override
	public void onClick(View v) {
		String phone = "";
		// Dispatches on the clicked view id. Each send branch validates its number, posts the SMS
		// request and disables its button until the handler re-enables it or the countdown ends.
		switch (v.getId()) {
		case R.id.user_fasong_yanzheng:
			phone = tvNowPhone.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				etNewPhone.setError(getString(R.string.error_field_required));
				etNewPhone.requestFocus();
			} else if (!isCellphone(phone)) {
				etNewPhone.setError(getString(R.string.error_invalid_email));
				etNewPhone.requestFocus();
			} else {
				// Posts the phone with fixed caller and type values. The reply arrives at the
				// handler tagged SEND, which re-enables the button on rejection or network
				// failure.
				String[] params = { "phone", "caller", "type" };
				String[] paramsValues = { phone, "APP_ANDROID", "REBDPHONE" };
				HttpRequests
						.postRequest(
								app.getRequestQueue(),
								"https://track.cargo.example/sms/sendSms?",
								params, paramsValues, handler, SEND);
				// Disabled right after posting so a second tap cannot request another code while
				// this one is pending.
				sendYanZhengNum.setClickable(false);
			}

			break;
		case R.id.user_fasong_yanzheng1:
			phone = etNewPhone.getText().toString().trim();
			// This check runs before the empty and format checks. With nothing stored and the
			// field left empty, both strings are empty, so this toast appears instead of the
			// required-field error.
			if (phone.equals(oid_phone)) {
				ToastUtils.showToast(UserInfoChangeTelActivity.this,
						"新手机号不能与旧手机号相同");
			} else {
				if (TextUtils.isEmpty(phone)) {
					etNewPhone.setError(getString(R.string.error_field_required));
					etNewPhone.requestFocus();
				} else if (!isCellphone(phone)) {
					etNewPhone.setError(getString(R.string.error_invalid_email));
					etNewPhone.requestFocus();
				} else {
					String[] params = { "phone", "caller", "type" };
					String[] paramsValues = { phone, "APP_ANDROID", "REBDPHONE" };
					HttpRequests.postRequest(app.getRequestQueue(),
							"https://track.cargo.example/sms/sendSms?",
							params, paramsValues, handler, SEND1);
					sendYanZhengNum1.setClickable(false);
				}
			}

			break;
		case R.id.user_button:
			// Submit reads the fields without trimming, unlike the send branches, so a number with
			// surrounding spaces fails the format check here.
			newPhone = etNewPhone.getText().toString();
			oldcode = etNowYZmNum.getText().toString();
			newcode = etNewYZmNum.getText().toString();

			// Checks run in a fixed order and stop at the first failure, each with its own toast:
			// format, difference from the current number, old code, new code.
			if (!newPhone.equals("") && isCellphone(newPhone)) {
				if (newPhone.equals(oid_phone)) {
					ToastUtils.showToast(UserInfoChangeTelActivity.this,
							"新手机号不能与旧手机号相同");
				} else {
					if (oldcode.equals("")) {
						ToastUtils.showToast(UserInfoChangeTelActivity.this,
								"请填写旧验证码");

					} else {
						if (newcode.equals("")) {
							ToastUtils.showToast(
									UserInfoChangeTelActivity.this, "请填写新验证码");
						} else {
							// Made non-cancelable so the dialog stays up until the handler
							// dismisses it on the reply.
							progress.showLoading();
							progress.setCancelable(false);
							String[] params = { "oldtel", "oldcode", "newtel",
									"newcode" };
							// The old number sent here is the one loaded from preferences at
							// start, not one re-read from the screen.
							String[] paramsValues = { oid_phone, oldcode,
									newPhone, newcode };
							HttpRequests
									.postRequest(
											app.getRequestQueue(),
											"https://track.cargo.example/member/updateTel?",
											params, paramsValues, handler,
											Change);
						}
					}
				}

			} else {
				ToastUtils.showToast(UserInfoChangeTelActivity.this,
						"新手机号为空或格式不对");
			}

			break;
		case R.id.bt_title_left:
			this.finish();
			break;
		default:
			break;
		}
	}

	// 更新旧手机验证码状态
	private void upDateSendYanZhengNum(boolean b) {
		// true ends the countdown: it restores the label, re-enables the button and stops the
		// timer. false starts a new timer that ticks every second after a one-second delay.
		if (b) {// 计时结束

			sendYanZhengNum.setText("获取验证码");
			sendYanZhengNum.setClickable(true);
			if (mTimer != null) {
				mTimer.cancel();
			}
		} else {
			sendYanZhengNum.setText(120 + "s");
			sendYanZhengNum.setClickable(false);
			// A fresh Timer is needed for each countdown because a cancelled Timer cannot schedule
			// tasks again; the field keeps only the latest one.
			mTimer = new Timer();
			mTimer.schedule(new OldTelThrend(), 1000, 1000);
		}
	}

	// 更新新手机验证码状态
	private void upDateSendYanZhengNum1(boolean b) {
		if (b) {// 计时结束

			sendYanZhengNum1.setText("获取验证码");
			sendYanZhengNum1.setClickable(true);

			if (mTimer1 != null) {
				mTimer1.cancel();
			}
		} else {
			sendYanZhengNum1.setText(120 + "s");
			sendYanZhengNum1.setClickable(false);

			mTimer1 = new Timer();
			mTimer1.schedule(new NewTelThrend(), 1000, 1000);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels every request in the shared queue tagged JSON when the screen is destroyed.
		app.getRequestQueue().cancelAll("JSON");
	}

	/**
	 * Runs on the Timer's own thread, so it only changes the counter and hands every screen update
	 * to the handler as a message.
	 */
	private class NewTelThrend extends TimerTask {

		@Override
		public void run() {
			// Counts down from 120 by one per second. Ticks that leave 119 down to 1 post TIME1;
			// the tick that reaches 0 posts theTask1, stops this timer and resets the counter to
			// 120 for the next send.
			time1--;
			if (time1 == 0) {
				Message msg = handler.obtainMessage(theTask1);
				// Tick messages carry the text true so that the handler's rejection check passes
				// them on to the branch where countdown codes are handled.
				msg.obj = "true";
				msg.sendToTarget();
				// Cancelling from inside the running task stops any further runs, and the reset
				// below still executes.
				mTimer1.cancel();
				time1 = 120;// 重新获得验证码的时间
			} else {
				Message msg = handler.obtainMessage(TIME1);
				msg.obj = "true";
				msg.sendToTarget();
			}

		}
	}

	/**
	 * Same countdown as NewTelThrend, but for the current number, using time, mTimer and the TIME
	 * and theTask codes.
	 */
	private class OldTelThrend extends TimerTask {

		@Override
		public void run() {

			time--;

			if (time == 0) {
				Message msg = handler.obtainMessage(theTask);
				// Set to true for the same reason as the new-number ticks: a missing or false text
				// would send the tick into the rejection branch.
				msg.obj = "true";
				msg.sendToTarget();
				mTimer.cancel();
				time = 120;// 重新获得验证码的时间
			} else {
				Message msg = handler.obtainMessage(TIME);
				msg.obj = "true";
				msg.sendToTarget();

			}

		}
	}

}
