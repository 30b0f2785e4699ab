/*
 * Lets the user edit contact name, position and email, prefilled from the "user" preferences and
 * shown next to the stored username. Saving is refused when nothing changed or when the email
 * fails its format check. Otherwise the three values are posted, and the handler, on a reply not
 * marked false, writes them back to preferences and closes the screen. Network failure, login,
 * lock and authorisation codes each dismiss the loading dialog and show their own toast.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;
import com.norrolin.util.HttpRequests;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserInfoJiBenActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * 要修改的控件
	 */
	private EditText nameEdit;//姓名
	private EditText positionEdit;//职位
	private EditText emailEdit;//email 输入框
	private TextView usernameText;//用户名
	private Button saveButton;//保存按钮
	/**
	 * 标题栏的东西
	 */
	private TextView tvTitle;
	private ImageButton btBack;
	private BaseApplication app;
	private LoadingDialog progress;
	private String username,memberName;
	public static final int EDIT = 310;// 修改基本信息请求
	/**
	 * 基本信息
	 */
	private String contactName;
	/**
	 * Values loaded at start; the save branch compares the edited fields against them to detect a
	 * change.
	 */
	private String position;
	private String email;

	/**
	 * 处理网络请求结果
	 */
	private Handler handler = new ProfileHandler(UserInfoJiBenActivity.this);

	public static class ProfileHandler extends  Handler{
		// 静态内部类，只持有Activity的弱引用
		private WeakReference<UserInfoJiBenActivity> mActivity;
		public ProfileHandler(UserInfoJiBenActivity activity) {
			mActivity = new WeakReference<UserInfoJiBenActivity>(activity);
		}


		@Override
		public void handleMessage(Message msg) {

			UserInfoJiBenActivity activity = mActivity.get();
			if (activity == null)
				return;

			// Dispatches on the message code alone. Codes 500, 501, 510 and 511 are handled
			// without reading the reply text, and every other code except EDIT only dismisses the
			// dialog.
			switch (msg.what) {
			case 500:// 网络连接失败
			{

				ToastUtils.showToast(activity, "网络连接失败");
				activity.progress.dismiss();
				break;
			}

			case 501: {// 请先登录
				activity.progress.dismiss();
				ToastUtils.showToast(activity, "请先登陆");
				// Opens the login screen on top of this one; this screen is not finished.
				activity.startActivity(new Intent(activity,
						LoginActivity.class));
				break;
			}
			case 510: // 该账号被锁定
			{
				activity.progress.dismiss();
				ToastUtils.showToast(activity,
						"该账号已被锁定！");
				break;
			}
			case 511: // 鉴权失败
			{
				activity.progress.dismiss();
				ToastUtils.showToast(activity, "鉴权失败！");
				break;
			}
			case EDIT:
				activity.progress.dismiss();
				// A reply text of false means the save was refused, and the stored values are left
				// unchanged.
				if (msg.obj.equals("false")) {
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
						ToastUtils.showToast(activity, "保存失败");
						break;
					}

				} else {
					// Writes the values captured at click time, not the current field contents, so
					// edits made while the request was running are not stored. The write uses
					// commit, so it has finished before the screen closes.
					SharedPreferences sp=  activity.getSharedPreferences("user",Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("contactname", activity.inputContactName);
					editor.putString("position", activity.inputPosition);
					editor.putString("email", activity.inputEmail);
					editor.commit();
					ToastUtils.showToast(activity, "保存成功");
					activity.finish();
				}

				break;
			default:
				activity.progress.dismiss();
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_jiben);

		app = (BaseApplication) getApplication();

		// Each missing key defaults to an empty string, so the fields start empty rather than
		// null.
		SharedPreferences sp= getSharedPreferences("user", Context.MODE_PRIVATE);
		username = sp.getString("username", "");
		memberName=sp.getString("memberName", "");
		contactName = sp.getString("contactname", "");
		position = sp.getString("position", "");
		email = sp.getString("email", "");
		this.initViews();
	}

	/**
	 * 控件初始化
	 */
	public void initViews() {
		progress=new LoadingDialog(UserInfoJiBenActivity.this);
		// //////////////////标题栏
		btBack = (ImageButton) findViewById(R.id.bt_title_left);
		btBack.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.title_text);
		tvTitle.setText("基本信息");

		saveButton = (Button) findViewById(R.id.user_info_save);// 保存提交按钮
		nameEdit = (EditText) findViewById(R.id.user_info_xingming_edit);// 姓名输入框
		positionEdit = (EditText) findViewById(R.id.user_info_zhiwu_edit);// 职位输入框
		emailEdit= (EditText) findViewById(R.id.user_info_email_edit);// email 输入框
		usernameText= (TextView) findViewById(R.id.user_info_username);// 用户名

		nameEdit.setText(contactName);
		positionEdit.setText(position);
		emailEdit.setText(email);
		usernameText.setText(username);

		saveButton.setOnClickListener(this);

	}

	/**
	 * Snapshots of the fields taken when save is tapped; the handler stores these on success.
	 */
	private String inputContactName;
	private String inputPosition;
	private String inputEmail;
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// 保存按钮被点击
		case R.id.user_info_save:
		{
			inputContactName = nameEdit.getText().toString();
			inputPosition = positionEdit.getText().toString();
			inputEmail = emailEdit.getText().toString();
			// No request is sent when all three fields equal the loaded values. The comparison is
			// exact, so adding a trailing space counts as a change.
			if(inputContactName.equals(contactName)&&inputPosition.equals(position)&&inputEmail.equals(email)){
				ToastUtils.showToast(UserInfoJiBenActivity.this, "基本信息没有改变");
			}else{
				// Only the email is validated, and name and position may be empty. For example, an
				// empty email is refused here even if the name changed.
				if (!inputEmail.equals("")&&isValidEmail(inputEmail)) {
					progress.showLoading();
					progress.setCancelable(false);
					String[] params = { "email", "position",
							"contactname"};
					String[] paramsValues = { inputEmail, inputPosition,
							inputContactName };
					// 提交修改后的基本信息
					HttpRequests.postRequest(app.getRequestQueue(), "https://track.cargo.example/member/updateUser?",
							params, paramsValues,
							handler, EDIT);
				} else {
					ToastUtils.showToast(UserInfoJiBenActivity.this, "邮箱地址为空或格式不正确");

				}
			}

			break;
		}
		case R.id.bt_title_left:
			this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 验证邮箱格式是否正确
	 */
	public boolean isValidEmail(String mailAddress) {
		if (mailAddress == null || "".equals(mailAddress)) {
			return false;
		}
		Pattern pattern = Pattern
				.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
		Matcher matcher = pattern.matcher(mailAddress);
		return matcher.matches();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels every request in the shared queue tagged JSON when the screen is destroyed.
		app.getRequestQueue().cancelAll("JSON");
	}

}
