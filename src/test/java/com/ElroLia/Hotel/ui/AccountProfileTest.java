/*
 * Works through the account screens as a user would, against the replacement server. Each test
 * signs in through the data layer or the login screen, types into fields, clicks, and waits for a
 * toast or for the screen to finish. It then checks the outcome by logging in again through the
 * data layer. Result codes between screens are delivered by hand with receiveResult, because each
 * screen is built on its own. The signed-in user and the refresh flag are static, so loggedOut
 * clears them after every test.
 */
package com.ElroLia.Hotel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ServerTestBase;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile, password, mobile, forgotten password and log-out, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest extends ServerTestBase {

	@After
	public void loggedOut() {
		ConstantUtils.userInfo = null;
		ConstantUtils.RefreshUserStatus = false;
	}

	@Test
	public void editTheProfileAndTheServerKeepsItButNotABadEmail() throws Exception {
		loggedIn("13800000000", "123456");
		EditUserInfoActivity edit = open(EditUserInfoActivity.class);
		assertTrue("the user's own sex is ticked", ((RadioButton) edit.findViewById(R.id.radioMale)).isChecked());
		type(edit, R.id.mail_edit, "wang@example");
		edit.findViewById(R.id.submit_btn).performClick();
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
		// The bad email is refused on the screen before any request: user/update was never called.
		assertEquals(0, server.calls("user/update"));

		type(edit, R.id.name_edit, "王小明");
		type(edit, R.id.mail_edit, "wang@example.cn");
		type(edit, R.id.lover_edit, "安静");
		edit.findViewById(R.id.radioMale).performClick();
		edit.findViewById(R.id.date_navi).performClick();
		AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The date dialog's view holds the wheels at children 0, 2 and 4, set here to 1990, 5 and
		// 20; the shown date is then checked only for the year.
		ViewGroup wheels = (ViewGroup) shadowOf(picker).getView();
		((NumberPicker) wheels.getChildAt(0)).setValue(1990);
		((NumberPicker) wheels.getChildAt(2)).setValue(5);
		((NumberPicker) wheels.getChildAt(4)).setValue(20);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles so the positive button's handling reaches the date field before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		String shownDate = ((TextView) edit.findViewById(R.id.date_edit)).getText().toString();
		assertTrue(shownDate, shownDate.contains("1990"));

		edit.findViewById(R.id.submit_btn).performClick();
		// Saving is a server call off the main thread, so the test waits for the screen to finish;
		// result code 1 is what it sets on success.
		waitUntil(edit::isFinishing);
		assertEquals(1, shadowOf(edit).getResultCode());

		// Logging in again reads the profile back from the server, showing it was stored and not
		// only shown.
		UserInfo again = loggedIn("13800000000", "123456");
		assertEquals("王小明", again.name);
		assertEquals("wang@example.cn", again.email);
		assertEquals("男", again.sex);
		assertEquals("安静", again.preference);
		EditUserInfoActivity reopened = open(EditUserInfoActivity.class);
		assertEquals(shownDate, ((TextView) reopened.findViewById(R.id.date_edit)).getText().toString());
		assertTrue(((RadioButton) reopened.findViewById(R.id.radioMale)).isChecked());
	}

	@Test
	public void changeThePasswordThenLogInWithTheNewOne() throws Exception {
		loggedIn("13800000000", "123456");
		SettingActivity settings = open(SettingActivity.class);
		settings.findViewById(R.id.layout4).performClick();
		// Each screen is built from the intent the one before started, so the results can be
		// handed back along the same chain.
		Intent toEdit = shadowOf(settings).getNextStartedActivity();
		EditUserInfoActivity edit = open(EditUserInfoActivity.class, toEdit);
		edit.findViewById(R.id.edit_pw).performClick();
		Intent toPw = shadowOf(edit).getNextStartedActivity();
		ResetPwActivity pw = open(ResetPwActivity.class, toPw);

		type(pw, R.id.old_edit, "1234567");
		type(pw, R.id.new_edit, "abcdef");
		type(pw, R.id.re_edit, "abcdef");
		pw.findViewById(R.id.submit_btn).performClick();
		waitUntil(() -> toastIs("原密码错误"));
		// A wrong old password leaves the screen open.
		assertFalse(pw.isFinishing());

		type(pw, R.id.old_edit, "123456");
		pw.findViewById(R.id.submit_btn).performClick();
		waitUntil(pw::isFinishing);
		assertEquals(2, shadowOf(pw).getResultCode());
		// Result code 2 from the password screen makes the edit screen finish and sign the user
		// out; handing that result to settings disables its log-out button.
		shadowOf(edit).receiveResult(toPw, 2, null);
		assertTrue(edit.isFinishing());
		assertNull(ConstantUtils.userInfo);
		shadowOf(settings).receiveResult(toEdit, shadowOf(edit).getResultCode(), null);
		assertFalse(settings.findViewById(R.id.logout).isEnabled());

		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.user_login_email, "13800000000");
		type(login, R.id.user_login_password, "abcdef");
		login.findViewById(R.id.user_login_logining).performClick();
		waitUntil(login::isFinishing);
		assertEquals("13800000000", ConstantUtils.userInfo.mobile);
		// The old password no longer logs in.
		assertEquals("20003", login("13800000000", "123456").get("errorCode"));
	}

	@Test
	public void changeTheMobileWithTheCodeTextedToIt() throws Exception {
		loggedIn("13800000000", "123456");
		EditPhoneActivity phone = open(EditPhoneActivity.class);
		type(phone, R.id.old_edit, "13612345678");
		type(phone, R.id.pw_edit, "12345x");
		phone.findViewById(R.id.resend_btn).performClick();
		assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());
		// The wrong password is caught before any code is requested: no sys/send-actcode call.
		assertEquals(0, server.calls("sys/send-actcode"));

		type(phone, R.id.pw_edit, "123456");
		phone.findViewById(R.id.resend_btn).performClick();
		waitUntil(() -> toastIs("已发送"));
		// Stops the resend countdown once the code has gone out.
		phone.timer.cancel();
		type(phone, R.id.new_edit, server.lastSmsCode("13612345678"));
		phone.findViewById(R.id.submit_btn).performClick();
		waitUntil(phone::isFinishing);
		assertEquals(2, shadowOf(phone).getResultCode());
		assertEquals("00000", login("13612345678", "123456").get("errorCode"));
		// The new mobile logs in with the same password, and the old mobile no longer logs in.
		assertEquals("20002", login("13800000000", "123456").get("errorCode"));
	}

	@Test
	public void resetAForgottenPasswordWithATextedCode() throws Exception {
		FindPWActivity find = open(FindPWActivity.class);
		type(find, R.id.phone_edit, "13612345678");
		find.findViewById(R.id.code_btn).performClick();
		// An unregistered number only gets a toast; the second attempt uses a registered one.
		waitUntil(() -> toastIs("手机号未注册"));

		type(find, R.id.phone_edit, "13800000000");
		find.findViewById(R.id.code_btn).performClick();
		waitUntil(() -> toastIs("已发送"));
		find.timer.cancel();
		type(find, R.id.pw_edit, "newpw1");
		type(find, R.id.repw_edit, "newpw1");
		type(find, R.id.code_edit, server.lastSmsCode("13800000000"));
		find.findViewById(R.id.submit).performClick();
		waitUntil(find::isFinishing);
		assertEquals("00000", login("13800000000", "newpw1").get("errorCode"));
	}

	@Test
	public void aForgottenPasswordIsMailedOnlyToTheAddressOnFile() throws Exception {
		FindPWActivity find = open(FindPWActivity.class);
		// Switches the screen to the email form, whose fields are filled below.
		find.findViewById(R.id.email_btn).performClick();
		type(find, R.id.email_phone_edit, "13800000000");
		type(find, R.id.email_edit, "other@example.com");
		find.findViewById(R.id.submit).performClick();
		waitUntil(() -> toastIs("发送失败！"));
		// An address other than the one on file is refused, and the screen stays open.
		assertFalse(find.isFinishing());

		type(find, R.id.email_edit, "test@example.com");
		find.findViewById(R.id.submit).performClick();
		waitUntil(find::isFinishing);
		// The server records what it mailed under the address, and that text now logs in as the
		// password.
		assertEquals("00000", login("13800000000", server.lastSmsCode("test@example.com")).get("errorCode"));
	}

	/**
	 * Logs in through the login screen opened from the main screen's panel and hands its result
	 * back. After that the panel shows the name and sex, each with four leading spaces, and hides
	 * the login view.
	 */
	private void logInFromThePanel(MainActivity_1_0_0_1 main) {
		main.findViewById(R.id.login_btn).performClick();
		Intent toLogin = shadowOf(main).getNextStartedActivity();
		LoginActivity login = open(LoginActivity.class, toLogin);
		type(login, R.id.user_login_email, "13800000000");
		type(login, R.id.user_login_password, "123456");
		login.findViewById(R.id.user_login_logining).performClick();
		waitUntil(login::isFinishing);
		shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), null);
		assertEquals("    测试用户", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
		assertEquals("    男", ((TextView) main.findViewById(R.id.user_sex)).getText().toString());
		assertEquals(View.GONE, main.findViewById(R.id.login_view).getVisibility());
	}

	@Test
	public void logOutFromTheUserPanelAndFromTheSettings() throws Exception {
		ActivityController<MainActivity_1_0_0_1> app = launchApp();
		MainActivity_1_0_0_1 main = app.get();
		// Empties the shared started queue so the next getNextStartedActivity calls return only
		// screens opened by the clicks below.
		while (shadowOf(main).getNextStartedActivity() != null) {
			// the first-launch butler screen
		}
		SharedPreferences saved = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

		logInFromThePanel(main);
		ConstantUtils.userInfo.preference = "安静"; // a user with a preference on the panel
		// Redraws the panel with the preference just set, so the second login can show it is not
		// carried over.
		main.rightMenu.userInfoView.showUserInfo();
		main.findViewById(R.id.logout_btn).performClick();
		assertNull(ConstantUtils.userInfo);
		assertEquals(View.VISIBLE, main.findViewById(R.id.login_view).getVisibility());
		// Log-out also blanks the saved user name, read here with a default that would show if the
		// key were missing.
		assertEquals("", saved.getString("userName", "?"));

		logInFromThePanel(main);
		assertEquals("the next user has none", "", ((TextView) main.findViewById(R.id.user_lover)).getText().toString());
		// Item 4 of the user list starts the settings screen.
		shadowOf((ListView) main.findViewById(R.id.user_data_list)).performItemClick(4);
		SettingActivity settings = open(SettingActivity.class, shadowOf(main).getNextStartedActivity());
		// Main is paused while settings is in front; the resume below is what must bring the login
		// view back.
		app.pause();
		settings.findViewById(R.id.logout).performClick();
		assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
		assertNull(ConstantUtils.userInfo);
		assertFalse(settings.findViewById(R.id.logout).isEnabled());
		settings.findViewById(R.id.layout1).performClick();
		// With no user signed in, layout1 on settings starts the login screen.
		assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		app.resume();
		assertEquals(View.VISIBLE, main.findViewById(R.id.login_view).getVisibility());
	}
}
