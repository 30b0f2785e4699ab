/*
 * Drives the validators and form checks of the register, forgotten-password, phone-change and
 * profile screens without completing any change. The same phone and email samples must get the
 * same verdict from each screen's own check method. Each table case then breaks one rule, in the
 * order the form checks them, so the toast names that rule; the last cases pass every local check
 * and reach the server, whose refusals carry the codes noted beside them. assertFieldError covers
 * the send-code buttons, which mark the field instead of showing a toast.
 */
package com.norrolin.imp;

import static com.norrolin.AppFlow.click;
import static com.norrolin.AppFlow.loginVerified;
import static com.norrolin.AppFlow.smsCode;
import static com.norrolin.AppFlow.start;
import static com.norrolin.AppFlow.type;
import static com.norrolin.imp.AccountJobsTest.freshPhone;
import static com.norrolin.imp.AccountJobsTest.toastOf;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.norrolin.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checks of the register, password, phone and profile forms, and the server's refusals that they show. */
@RunWith(RobolectricTestRunner.class)
public class AccountFormRulesTest extends AppTest {

	@Test
	public void phoneAndEmailPatternsAgreeOnEveryForm() {
		RegisterActivity register = start(RegisterActivity.class);
		WangJiMiMaActivity password = start(WangJiMiMaActivity.class);
		UserInfoChangeTelActivity phone = start(UserInfoChangeTelActivity.class);
		// The first five numbers must be accepted; the rest fail on their prefix, their length, a
		// letter or a leading space.
		String[] phones = {"13812345678", "15012345678", "17012345678", "18012345678", "18512345678",
				"15412345678", "18412345678", "14712345678", "12012345678", "1381234567", "138123456789", "1381234567a", " 13812345678"};
		for (int i = 0; i < phones.length; i++) {
			boolean valid = i < 5;
			assertEquals(phones[i], valid, register.isMobileNumber(phones[i]));
			assertEquals(phones[i], valid, password.isValidPhone(phones[i]));
			assertEquals(phones[i], valid, phone.isCellphone(phones[i]));
		}
		UserInfoJiBenActivity profile = start(UserInfoJiBenActivity.class);
		// The first four addresses must be accepted; the rest lack a dot in the domain, a local
		// part or a domain label, or have a space, a double dot or a double at sign, and the empty
		// string must fail.
		String[] emails = {"a@b.cn", "first.last-x@mail-host.example.com", "a+b@c.cn", "a_1@b.cn",
				"a@b", "@b.cn", "a@.cn", "a b@c.cn", "a@b..cn", "a@@b.cn", ""};
		for (int i = 0; i < emails.length; i++) {
			boolean valid = i < 4;
			assertEquals(emails[i], valid, register.isEmailValid(emails[i]));
			assertEquals(emails[i], valid, profile.isValidEmail(emails[i]));
		}
	}

	@Test
	public void registerFormChecksInOrderThenShowsTheServersRefusals() {
		RegisterActivity screen = start(RegisterActivity.class);
		int send = R.id.register_fasong_yanzheng;
		assertFieldError(screen, send, R.id.register_tel_edit, "", "请输入手机号码");
		assertFieldError(screen, send, R.id.register_tel_edit, "15412345678", "手机号码格式不正确");
		// A phone that no account has lets the last cases reach the server's checks on the code
		// and on taken values.
		String tel = freshPhone();
		type(screen, R.id.register_tel_edit, tel);
		// A code is sent to tel first, so the server holds one to compare; the test expects 12345
		// not to match it.
		assertEquals("验证码已经发出", toastOf(() -> click(screen, send)));
		// The name reuses the phone's last eight digits, so it is as unlikely to exist as the
		// phone: 13680001234 gives rule80001234.
		String name = "rule" + tel.substring(3);
		int[] fields = {R.id.register_user_name_edit, R.id.register_tel_edit, R.id.register_mima_edit,
				R.id.register_queren_mima_edit, R.id.register_email_edit, R.id.register_yanzheng_num_edit};
		// Each row holds one value per field in the order of fields, then the expected toast. The
		// last three rows reuse zhangsan's name, lisi's email and lisi's phone with the same wrong
		// code, and expect the taken value to be reported rather than the wrong code.
		String[][] cases = {
				{"", tel, "654321", "654321", name + "@example.com", "12345", "用户名不能为空"},
				{name, "", "654321", "654321", name + "@example.com", "12345", "电话号码为空或格式不对"},
				{name, "18412345678", "654321", "654321", name + "@example.com", "12345", "电话号码为空或格式不对"},
				{name, tel, "", "654321", name + "@example.com", "12345", "请输入密码"},
				{name, tel, "654321", "", name + "@example.com", "12345", "请输入确认密码"},
				{name, tel, "654321", "123456", name + "@example.com", "12345", "两次输入密码不一致"},
				{name, tel, "654321", "654321", "", "12345", "邮箱地址为空或格式不正确"},
				{name, tel, "654321", "654321", name + "@example", "12345", "邮箱地址为空或格式不正确"},
				{name, tel, "654321", "654321", name + "@example.com", "", "请填写验证码"},
				{name, tel, "654321", "654321", name + "@example.com", "12345", "验证码错误"}, // 505
				{"zhangsan", tel, "654321", "654321", name + "@example.com", "12345", "用户已经存在"}, // 502
				{name, tel, "654321", "654321", "lisi@example.com", "12345", "邮箱已经存在"}, // 503
				{name, "13912345678", "654321", "654321", name + "@example.com", "12345", "电话已经存在"}, // 504
		};
		assertCases(screen, R.id.register_button, fields, cases);
	}

	@Test
	public void passwordFormChecksInOrderThenShowsAWrongCode() {
		WangJiMiMaActivity screen = start(WangJiMiMaActivity.class);
		int send = R.id.wangji_fasong_yanzheng;
		assertFieldError(screen, send, R.id.wangji_tel_edit, "", "请输入手机号码");
		assertFieldError(screen, send, R.id.wangji_tel_edit, "1391234567", "手机号码格式不正确");
		String tel = "13912345678"; // lisi's; the wrong code leaves the password as it is
		type(screen, R.id.wangji_tel_edit, tel);
		assertEquals("验证码已经发出", toastOf(() -> click(screen, send)));
		int[] fields = {R.id.wangji_tel_edit, R.id.wangji_mima_edit, R.id.wangji_queren_mima_edit, R.id.wangji_yanzheng_num_edit};
		// Same layout as the register table, with the wrong code left for the last row.
		String[][] cases = {
				{"", "112233", "112233", "12345", "电话号码为空或格式不对"},
				{"18412345678", "112233", "112233", "12345", "电话号码为空或格式不对"},
				{tel, "", "112233", "12345", "请输入密码"},
				{tel, "112233", "", "12345", "请输入确认密码"},
				{tel, "112233", "112234", "12345", "两次输入密码不一致"},
				{tel, "112233", "112233", "", "请填写验证码"},
				{tel, "112233", "112233", "12345", "验证失败"}, // 505
		};
		assertCases(screen, R.id.wangji_xiu_gai_button, fields, cases);
	}

	@Test
	public void phoneFormChecksInOrderThenShowsTheServersRefusals() {
		loginVerified(); // zhangsan, phone 13812345678
		UserInfoChangeTelActivity screen = start(UserInfoChangeTelActivity.class);
		type(screen, R.id.user_tel_edit1, "13812345678");
		// The same-phone refusal comes as a toast, not as a field error.
		assertEquals("新手机号不能与旧手机号相同", toastOf(() -> click(screen, R.id.user_fasong_yanzheng1)));
		assertFieldError(screen, R.id.user_fasong_yanzheng1, R.id.user_tel_edit1, "1381234567", "手机号码格式不正确");
		String taken = "13912345678"; // lisi's
		type(screen, R.id.user_tel_edit1, taken);
		// Both send buttons are pressed so that the bound phone and the new one each get a code.
		assertEquals("验证码已经发出", toastOf(() -> click(screen, R.id.user_fasong_yanzheng)));
		assertEquals("验证码已经发出", toastOf(() -> click(screen, R.id.user_fasong_yanzheng1)));
		int[] fields = {R.id.user_tel_edit1, R.id.user_yanzheng_num_edit, R.id.user_yanzheng_num_edit1};
		// Reading the bound phone's code lets cases get past the old-code check to the new-code
		// and server checks.
		String oldCode = smsCode("13812345678");
		// smsCode(taken) is read while the array is built, after both sends, so the last row
		// carries both right codes and is refused only because lisi holds that number.
		String[][] cases = {
				{"", oldCode, "12345", "新手机号为空或格式不对"},
				{"15412345678", oldCode, "12345", "新手机号为空或格式不对"},
				{"13812345678", oldCode, "12345", "新手机号不能与旧手机号相同"},
				{taken, "", "12345", "请填写旧验证码"},
				{taken, oldCode, "", "请填写新验证码"},
				{taken, oldCode, "12345", "验证码错误"}, // 505
				{taken, oldCode, smsCode(taken), "电话已经存在"}, // 504
		};
		assertCases(screen, R.id.user_button, fields, cases);
	}

	/** Types each case's values into the fields, presses the button, and expects the case's last value as the toast. */
	private static void assertCases(Activity screen, int button, int[] fields, String[][] cases) {
		for (String[] values : cases) {
			for (int f = 0; f < fields.length; f++) {
				type(screen, fields[f], values[f]);
			}
			// values[fields.length] is the expected toast; joining the row with | names the
			// failing case in the assertion message.
			assertEquals(String.join("|", values), values[fields.length], toastOf(() -> click(screen, button)));
		}
	}

	/** Types text into the field, presses send, and expects the field to show the error. */
	private static void assertFieldError(Activity screen, int send, int field, String text, String error) {
		// After the text is set, any old error is cleared, so only a mark set by this press can
		// pass the check.
		type(screen, field, text);
		((EditText) screen.findViewById(field)).setError(null);
		click(screen, send);
		// String.valueOf turns a missing error into the text null, so an absent mark fails the
		// comparison instead of throwing.
		assertEquals(error, String.valueOf(((EditText) screen.findViewById(field)).getError()));
	}
}
