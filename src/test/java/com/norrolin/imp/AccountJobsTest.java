/*
 * Drives the app's account screens under Robolectric against the server behind the app's host
 * names, and checks each step by the toast, dialog, shared preferences or request addresses it
 * leaves. Each test starts screens through the AppFlow helpers, types into fields and clicks, then
 * waits for the outcome; toastOf and tryLogin wrap that wait. Accounts persist on the server for
 * the whole run, so tests that change the bound phone or the profile change it back, and new
 * accounts take a random number from freshPhone. The "user" preferences and the request queue's
 * finished-request listener are the shared state that the assertions read.
 */
package com.norrolin.imp;

import static com.norrolin.AppFlow.awaitStarted;
import static com.norrolin.AppFlow.click;
import static com.norrolin.AppFlow.loginVerified;
import static com.norrolin.AppFlow.next;
import static com.norrolin.AppFlow.pumpUntil;
import static com.norrolin.AppFlow.smsCode;
import static com.norrolin.AppFlow.start;
import static com.norrolin.AppFlow.text;
import static com.norrolin.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ToggleButton;

import com.norrolin.AppTest;
import com.norrolin.bean.User;
import com.norrolin.fragment.ManagerFragment;

import cn.jpush.android.api.JPushInterface;
import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

/** The account jobs: log in and out, register, reset the password, change the phone, edit the profile, real-name verification. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTest {
	/**
	 * Message of the real-name dialog, which tryLogin returns in place of a toast when the account
	 * is not yet verified.
	 */
	static final String ASK_VERIFICATION = "该账号暂未进行实名认证，现在进行实名认证？";
	/**
	 * Unseeded, so each run draws different phone numbers.
	 */
	private static final Random RANDOM = new Random();

	@Test
	public void logInRememberedAccountsAndLogOut() throws Exception {
		// The test later asserts that a successful login sets this flag and that logout clears it,
		// so it is set false first.
		BaseApplication.debugEnabled = false; // as the process starts
		HomeActivity home = start(HomeActivity.class);
		// Before any login this tab only toasts; the login screen it starts is picked up by
		// awaitStarted on the next line.
		assertEquals("请先登陆", toastOf(() -> tap(home, R.id.rb_my_manage)));
		// The controller is kept so this screen can be paused, stopped and destroyed before the
		// next login screen is built.
		ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class, awaitStarted(home)).setup();
		LoginActivity login = first.get();
		// With both fields empty the click gives a toast and nothing else.
		assertEquals("请输入账号", toastOf(() -> click(login, R.id.login_btnLogin)));
		// Remembering is on by default; it is switched off for the locked account and back on
		// before zhangsan logs in.
		assertTrue(((CheckBox) login.findViewById(R.id.checkBox1)).isChecked());
		tap(login, R.id.checkBox1); // not remembered
		List<String> sent = addresses();
		// The locked account's password is accepted, but the screen stays open, as the next
		// assertion checks.
		assertEquals("登录成功，该账号已被锁定！", tryLogin(login, "wangwu", "123456"));
		assertFalse(login.isFinishing());
		tap(login, R.id.checkBox1);
		// A wrong password toasts and keeps the screen open, so the same screen can try again.
		assertEquals("登录失败", tryLogin(login, "zhangsan", "654321"));
		assertEquals("登录成功", tryLogin(login, "zhangsan", "123456"));
		// Only the full success finishes the screen and sets the flag.
		assertTrue(login.isFinishing() && BaseApplication.debugEnabled);
		// The list was started just before the first try, so it holds every request since; the
		// login address is recorded with its empty query.
		assertTrue(sent.contains("https://track.harbor.example/member/login?"));
		first.pause().stop().destroy();

		// The tab is reopened so it shows the profile that the login just stored.
		View tab = accountTab(home);
		assertEquals("13812345678", text(tab, R.id.userinfo_phonenum));
		assertEquals("zhangsan@example.com", text(tab, R.id.edit_userinfo_email));
		ToggleButton push = tab.findViewById(R.id.receiver_switch);
		// The switch is turned on after the tab loads, so the test waits before clicking it off;
		// the app then writes "0" under "message".
		pumpUntil(push::isChecked);
		push.performClick();
		pumpUntil(() -> "0".equals(prefs().getString("message", "")));
		// The login's session cookie is sent by hand to the server: the first request succeeds,
		// and the same cookie gets error 501 after logout.
		String session = CookieManager.getInstance().getCookie("http://track.harbor.example/");
		assertTrue(post("location/findProvinces", session).contains("\"success\":\"true\""));
		assertEquals("退出成功", toastOf(() -> click(home, R.id.islogin_or_out)));
		// Logout starts the login screen for a result; its intent is reused to build the second
		// login screen.
		ShadowActivity.IntentForResult relogin = shadowOf(home).getNextStartedActivityForResult();
		Intent again = relogin.intent;
		// Class name and request code are compared as one string, so a failure shows both.
		assertEquals(LoginActivity.class.getName() + " 1", again.getComponent().getClassName() + " " + relogin.requestCode);
		// Logout empties the "user" preferences, stops push and clears the flag together.
		assertTrue(prefs().getAll().isEmpty() && JPushInterface.isPushStopped(home) && !BaseApplication.debugEnabled);
		assertTrue(post("location/findProvinces", session).contains("\"error\":\"501\""));

		// the next login screen offers the remembered account; lisi logs in without verifying
		ActivityController<LoginActivity> secondScreen = Robolectric.buildActivity(LoginActivity.class, again).setup();
		LoginActivity second = secondScreen.get();
		// zhangsan was logged in with remembering on, so both the account and its password are
		// filled in.
		assertEquals("zhangsan", shown(second, R.id.login_edtId));
		assertEquals("123456", shown(second, R.id.login_edtPwd));
		assertEquals(ASK_VERIFICATION, tryLogin(second, "lisi", "123456"));
		// The negative button skips verification and still completes the login with a toast.
		assertEquals("登录成功", toastOf(() -> question().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()));
		assertTrue(second.isFinishing() && !JPushInterface.isPushStopped(home));
		// The login screen was built apart from home, so its result is handed to home here; home
		// then shows its main tab.
		shadowOf(home).receiveResult(again, Activity.RESULT_OK, null);
		assertTrue(((RadioButton) home.findViewById(R.id.rb_main)).isChecked());
		secondScreen.pause().stop().destroy();
		tab = accountTab(home);
		assertEquals("13912345678", text(tab, R.id.userinfo_phonenum));
		ToggleButton pushAgain = tab.findViewById(R.id.receiver_switch);
		pumpUntil(pushAgain::isChecked);

		// The last account to log in, lisi, is the one shown.
		LoginActivity third = start(LoginActivity.class);
		assertEquals("lisi", shown(third, R.id.login_edtId));
		// The popup lists the remembered accounts: zhangsan and lisi, but not wangwu, which logged
		// in with remembering off.
		click(third, R.id.login_more_user);
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("zhangsan", ((User) list.getAdapter().getItem(0)).getId());
		list.performItemClick(null, 0, 0);
		assertEquals("zhangsan", shown(third, R.id.login_edtId));
		// Picking from the list fills the account but leaves the password empty, unlike the
		// prefill when the screen opens.
		assertEquals("", shown(third, R.id.login_edtPwd));
	}

	@Test
	public void registerWithAnSmsCode() {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.register_textview);
		RegisterActivity screen = next(login, RegisterActivity.class);
		String phone = freshPhone();
		// The name reuses the phone's last eight digits, e.g. 13680001234 gives "reg80001234", so
		// it is as fresh as the phone.
		String name = "reg" + phone.substring(3);
		type(screen, R.id.register_user_name_edit, name);
		type(screen, R.id.register_tel_edit, phone);
		type(screen, R.id.register_mima_edit, "654321");
		// The confirmation differs by two swapped digits, so the click stops at the mismatch
		// toast.
		type(screen, R.id.register_queren_mima_edit, "654312");
		type(screen, R.id.register_email_edit, name + "@example.com");
		type(screen, R.id.register_yanzheng_num_edit, "123456");
		assertEquals("两次输入密码不一致", toastOf(() -> click(screen, R.id.register_button)));
		// Listening starts after the rejected click, so only the requests that register sends are
		// recorded.
		List<String> sent = addresses();
		// register types over every field, the confirmation included, and sends a code to the
		// phone first.
		register(screen, name, phone);
		assertTrue(sent.contains("https://api.example/member/regist?"));
		// A new account is not verified, so its first login asks the real-name question.
		assertEquals(ASK_VERIFICATION, tryLogin(start(LoginActivity.class), name, "654321"));
	}

	@Test
	public void resetThePasswordBySms() {
		String phone = freshPhone();
		String name = "pwd" + phone.substring(3);
		// A fresh account is used, so the password change leaves the shared accounts alone.
		register(start(RegisterActivity.class), name, phone);
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.wangjimima);
		WangJiMiMaActivity screen = next(login, WangJiMiMaActivity.class);
		type(screen, R.id.wangji_tel_edit, phone);
		assertEquals("验证码已经发出", toastOf(() -> click(screen, R.id.wangji_fasong_yanzheng)));
		// smsCode gives the code that the server sent to this phone after the previous click.
		type(screen, R.id.wangji_yanzheng_num_edit, smsCode(phone));
		type(screen, R.id.wangji_mima_edit, "112233");
		// Without the confirmation the change is refused with a toast.
		assertEquals("请输入确认密码", toastOf(() -> click(screen, R.id.wangji_xiu_gai_button)));
		type(screen, R.id.wangji_queren_mima_edit, "112233");
		assertEquals("修改密码成功", toastOf(() -> click(screen, R.id.wangji_xiu_gai_button)));
		assertTrue(screen.isFinishing());
		// After the change the old password fails and only the new one logs in.
		assertEquals("登录失败", tryLogin(start(LoginActivity.class), name, "654321"));
		assertEquals(ASK_VERIFICATION, tryLogin(start(LoginActivity.class), name, "112233"));
	}

	@Test
	public void changeTheBoundPhone() {
		String[] phones = {"13812345678", freshPhone(), "13812345678"}; // there and back, for the other tests
		loginVerified();
		// Each pass moves from the previous number to the next: fixed to fresh, then fresh back to
		// fixed.
		for (int i = 1; i < phones.length; i++) {
			changePhone(start(HomeActivity.class), phones[i - 1], phones[i]);
			loginVerified(); // the server gives the new phone
			// The preferences hold the new phone only after the new login.
			assertEquals(phones[i], prefs().getString("phone", ""));
		}
	}

	@Test
	public void editTheProfile() {
		// Each row holds name, position and email, in the order of fields below; the middle row's
		// email is fresh.
		String[][] profiles = {{"张三", "调度员", "zhangsan@example.com"}, {"张三丰", "船务代理", "zsf" + freshPhone() + "@example.com"},
				{"张三", "调度员", "zhangsan@example.com"}}; // there and back
		int[] fields = {R.id.user_info_xingming_edit, R.id.user_info_zhiwu_edit, R.id.user_info_email_edit};
		loginVerified();
		for (int i = 1; i < profiles.length; i++) {
			HomeActivity home = start(HomeActivity.class);
			UserInfoJiBenActivity screen = fromMenu(home, R.id.change_jiben, UserInfoJiBenActivity.class);
			// The user name is shown but not among the edited fields.
			assertEquals("zhangsan", shown(screen, R.id.user_info_username));
			for (int f = 0; f < 3; f++) {
				assertEquals(profiles[i - 1][f], shown(screen, fields[f]));
			}
			// Saving values that equal the shown ones is refused with a toast.
			assertEquals("基本信息没有改变", toastOf(() -> click(screen, R.id.user_info_save)));
			for (int f = 0; f < 3; f++) {
				type(screen, fields[f], profiles[i][f]);
			}
			assertEquals("保存成功", toastOf(() -> click(screen, R.id.user_info_save)));
			assertTrue(screen.isFinishing());
			loginVerified(); // the server gives the new profile
			// The email is read from the reopened tab; name and position from the preferences.
			assertEquals(profiles[i][2], text(accountTab(start(HomeActivity.class)), R.id.edit_userinfo_email));
			assertEquals(profiles[i][0], prefs().getString("contactname", ""));
			assertEquals(profiles[i][1], prefs().getString("position", ""));
		}
	}

	@Test
	public void realNameVerificationWithTheRegion() {
		String phone = freshPhone();
		String name = "auth" + phone.substring(3);
		register(start(RegisterActivity.class), name, phone);
		LoginActivity login = start(LoginActivity.class);
		assertEquals(ASK_VERIFICATION, tryLogin(login, name, "654321"));
		// The positive button opens the real-name screen instead of finishing the login.
		question().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		RealNameAuthenticationActivity screen = next(login, RealNameAuthenticationActivity.class);
		type(screen, R.id.real_name_name_edit, "赵六");
		type(screen, R.id.real_name_id_card_edit, "11010519491231002X");
		// Name and ID number alone are not enough; a region is required.
		assertEquals("请选择所在地区", toastOf(() -> click(screen, R.id.real_name_submit)));

		click(screen, R.id.real_name_region_text);
		// The region dialog appears after the click, so the test waits for it.
		pumpUntil(() -> ShadowDialog.getLatestDialog() instanceof ProvinceCityDialog);
		Dialog region = ShadowDialog.getLatestDialog();
		WheelView provinces = region.findViewById(R.id.id_province);
		WheelView cities = region.findViewById(R.id.id_city);
		WheelView areas = region.findViewById(R.id.id_district);
		assertEquals(3, provinces.getAdapter().getCount());
		// The wheels fill asynchronously: the test waits until the first province's first area is
		// shown.
		pumpUntil(() -> areas.getAdapter() != null && "市南区".equals(areas.getAdapter().getItem(0)));
		// Choosing province 1 reloads the city and area wheels; the wait ends when the first area
		// changes.
		provinces.performItemClick(null, 1, 1);
		pumpUntil(() -> "玄武区".equals(areas.getAdapter().getItem(0)));
		assertEquals("南京市", cities.getAdapter().getItem(0));
		areas.performItemClick(null, 1, 1);
		region.findViewById(R.id.btn_confirm).performClick();
		// The field joins the chosen province, city and area with single spaces.
		assertEquals("江苏省 南京市 鼓楼区", shown(screen, R.id.real_name_region_text));
		assertEquals("实名认证提交成功", toastOf(() -> click(screen, R.id.real_name_submit)));
		assertTrue(screen.isFinishing());
		// A submitted verification is stored as audit status "1".
		assertEquals("1", prefs().getString("auditStatus", ""));
		// the server holds it as under review: the next login no longer asks, and the profile and phone may change
		assertEquals("登录成功", tryLogin(start(LoginActivity.class), name, "654321"));
		HomeActivity home = start(HomeActivity.class);
		UserInfoJiBenActivity profile = fromMenu(home, R.id.change_jiben, UserInfoJiBenActivity.class);
		type(profile, R.id.user_info_zhiwu_edit, "船务代理");
		assertEquals("保存成功", toastOf(() -> click(profile, R.id.user_info_save)));
		// The bound phone changes too, from the number just registered to a fresh one.
		changePhone(home, phone, freshPhone());
	}

	/** Changes the bound phone on its screen from the account tab's menu, with the codes that both phones get. */
	static void changePhone(HomeActivity home, String from, String to) {
		// fromMenu opens the tab's popup menu and returns the started screen.
		UserInfoChangeTelActivity screen = fromMenu(home, R.id.change_phone, UserInfoChangeTelActivity.class);
		// The screen shows the current phone, which must equal the expected old one.
		assertEquals(from, shown(screen, R.id.user_tel_edit));
		type(screen, R.id.user_tel_edit1, from);
		// The new-number field still holds the old number, so sending its code is refused.
		assertEquals("新手机号不能与旧手机号相同", toastOf(() -> click(screen, R.id.user_fasong_yanzheng1)));
		type(screen, R.id.user_tel_edit1, to);
		// Codes go to both phones, and each is typed into its own field below.
		assertEquals("验证码已经发出", toastOf(() -> click(screen, R.id.user_fasong_yanzheng)));
		assertEquals("验证码已经发出", toastOf(() -> click(screen, R.id.user_fasong_yanzheng1)));
		type(screen, R.id.user_yanzheng_num_edit, smsCode(from));
		type(screen, R.id.user_yanzheng_num_edit1, smsCode(to));
		assertEquals("修改成功", toastOf(() -> click(screen, R.id.user_button)));
		assertTrue(screen.isFinishing());
		// The reopened tab shows the new phone at once, before any new login.
		assertEquals(to, text(accountTab(home), R.id.userinfo_phonenum));
	}

	/** Fills the register form, with the code that the stand-in sent to phone, and sends it. */
	static void register(RegisterActivity screen, String name, String phone) {
		type(screen, R.id.register_tel_edit, phone);
		// The code must be requested before the form is sent, so that smsCode can read it.
		assertEquals("验证码已经发出", toastOf(() -> click(screen, R.id.register_fasong_yanzheng)));
		// Once the code is sent the button counts down from 120 seconds.
		assertEquals("120s", shown(screen, R.id.register_fasong_yanzheng));
		type(screen, R.id.register_user_name_edit, name);
		type(screen, R.id.register_mima_edit, "654321");
		type(screen, R.id.register_queren_mima_edit, "654321");
		type(screen, R.id.register_email_edit, name + "@example.com");
		type(screen, R.id.register_yanzheng_num_edit, smsCode(phone));
		assertEquals("注册成功,请登录", toastOf(() -> click(screen, R.id.register_button)));
		assertTrue(screen.isFinishing());
	}

	/** Logs in on this login screen; the toast or the real-name question that follows. */
	static String tryLogin(LoginActivity login, String user, String password) {
		type(login, R.id.login_edtId, user);
		type(login, R.id.login_edtPwd, password);
		// Dialogs from an earlier login are cleared, so question finds only one that this click
		// shows.
		ShadowDialog.reset();
		// The wait ends at whichever comes first: a toast, or the question dialog.
		String toast = toastOf(() -> click(login, R.id.login_btnLogin), () -> question() != null);
		// A null toast means the question came first, so its message is returned.
		return toast != null ? toast : shadowOf(question()).getMessage().toString();
	}

	/** The login screen's question whether to verify the real name now, once shown. */
	static AlertDialog question() {
		// Dialogs are matched by title, so other alerts are skipped; null means the question has
		// not been shown.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && "实名认证提醒".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
				return (AlertDialog) dialog;
			}
		}
		return null;
	}

	/** The addresses of the requests that the app's queue answers from now on. */
	static List<String> addresses() {
		// The listener is added to the app's own queue and stays for the rest of the test, so the
		// list keeps growing as requests finish.
		List<String> urls = new ArrayList<>();
		((BaseApplication) RuntimeEnvironment.getApplication()).getRequestQueue().addRequestFinishedListener(request -> urls.add(request.getUrl()));
		return urls;
	}

	/** Does the action and returns the text of the first toast that follows. */
	static String toastOf(Runnable action) {
		return toastOf(action, () -> false);
	}

	/** As above, or null when instead the other outcome comes first. */
	static String toastOf(Runnable action, BooleanSupplier other) {
		// Earlier toasts are cleared so only one caused by this action counts.
		ShadowToast.reset();
		action.run();
		// Waits until a toast is shown or the other condition holds.
		pumpUntil(() -> ShadowToast.shownToastCount() > 0 || other.getAsBoolean());
		// Null when the wait ended on the other condition with no toast.
		return ShadowToast.shownToastCount() > 0 ? ShadowToast.getTextOfLatestToast() : null;
	}

	static String shown(Activity screen, int id) {
		// Reads the field's text through the window's decor view, so any view in the screen's
		// layout can be found by id.
		return text(screen.getWindow().getDecorView(), id);
	}

	/** Taps a button that has no click listener of its own (a tab, a check box). */
	static void tap(Activity activity, int id) {
		// Goes through performClick, so the view's own click handling, such as a check box's
		// toggle, runs.
		activity.findViewById(id).performClick();
	}

	/** The home screen's account tab (ManagerFragment), opened anew. */
	static View accountTab(HomeActivity home) {
		// Main-looper work is finished first and after the taps, so the fragment is attached and
		// its view built.
		shadowOf(Looper.getMainLooper()).idle();
		// Switching to the main tab and back makes the account tab open anew and reload its data.
		tap(home, R.id.rb_main);
		tap(home, R.id.rb_my_manage);
		shadowOf(Looper.getMainLooper()).idle();
		// The account tab is the fragment in the home screen's frame layout.
		ManagerFragment tab = (ManagerFragment) home.getSupportFragmentManager().findFragmentById(R.id.homeactivity_framelayout);
		return tab.getView();
	}

	/** Opens this item of the account tab's menu, and the screen that it starts. */
	static <T extends Activity> T fromMenu(HomeActivity home, int item, Class<T> type) {
		// The title's right button opens the popup menu that holds the items.
		accountTab(home).findViewById(R.id.bt_title_right).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
		return next(home, type);
	}

	static SharedPreferences prefs() {
		// The "user" file is the one holding the app's account data, which the tests read.
		return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	/** A mobile number that no account has (the stand-in keeps its accounts for the whole test run). */
	static String freshPhone() {
		// "1368" and seven zero-padded digits, always 11 digits; a draw of 1234 gives
		// "13680001234".
		return String.format("1368%07d", RANDOM.nextInt(10000000));
	}

	/** The stand-in's reply to a form-less POST with this session cookie. */
	private static String post(String path, String cookie) throws Exception {
		// The request goes straight to the server, outside the app's queue, with the session
		// cookie set by hand.
		HttpURLConnection connection = (HttpURLConnection) new URL("http://track.harbor.example/" + path).openConnection();
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Cookie", cookie);
		// The whole body is read as UTF-8; HttpURLConnection throws here on an error status
		// instead of returning the body.
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
