/*
 * Drives RegisterActivity, RegisterAuthActivity and LoginActivity under Robolectric against the
 * server that ServerTestBase runs. It checks toasts, activity results and the static
 * ConstantUtils.userInfo that a sign-in fills. Each helper builds a fresh activity, types into its
 * fields and clicks submit, so a test reads as a series of screen actions. server.calls counts
 * requests per endpoint, and server.lastSmsCode reads the code texted to a number. Sign-in state,
 * favourites and the collect database are process-wide, so clearLocalState resets all three after
 * every test.
 */
package com.ElroLia.Hotel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ServerTestBase;
import com.ElroLia.Hotel.ToolKit.DataManager;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.db.CollectDatabase;
import com.ElroLia.Hotel.model.HotelInfo2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Register with the texted code, log in, activation of a new account, favourites kept while logged out. */
@RunWith(RobolectricTestRunner.class)
public class LoginAndRegisterTest extends ServerTestBase {

	@After
	public void clearLocalState() {
		// Without this, favourites saved in one test would still be in the database for the next
		// one.
		CollectDatabase.getInstance(context).clearAll();
		ConstantUtils.CollectList = new ArrayList();
		ConstantUtils.userInfo = null;
	}

	/**
	 * A new activity per call, so nothing typed on an earlier form survives. Client-side refusals
	 * show their toast during performClick, so the latest toast can be read at once; server checks
	 * need waitUntil.
	 */
	private RegisterActivity fillRegisterForm(String mobile, String pw, String repeat, boolean terms) {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, new Intent(context, RegisterActivity.class)).setup().get();
		type(reg, R.id.phone_edit, mobile);
		type(reg, R.id.pw_edit, pw);
		type(reg, R.id.repw_edit, repeat);
		((CheckBox) reg.findViewById(R.id.check_term)).setChecked(terms);
		reg.findViewById(R.id.submit_btn).performClick();
		return reg;
	}

	private LoginActivity logIn(String mobile, String pw) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(context, LoginActivity.class)).setup().get();
		type(login, R.id.user_login_email, mobile);
		type(login, R.id.user_login_password, pw);
		login.findViewById(R.id.user_login_logining).performClick();
		return login;
	}

	/**
	 * Signs in through the server directly, bypassing the UI. "00000" is the errorCode these tests
	 * treat as success.
	 */
	private String loginCode(String mobile, String pw) {
		return (String) login(mobile, pw).get("errorCode");
	}

	@Test
	public void registerWithTheTextedCodeAfterAWrongOne() throws Exception {
		RegisterActivity reg = fillRegisterForm("13712340001", "secret1", "secret1", true);
		Intent toAuth = started(reg);
		assertEquals(RegisterAuthActivity.class.getName(), toAuth.getComponent().getClassName());
		RegisterAuthActivity auth = Robolectric.buildActivity(RegisterAuthActivity.class, toAuth).setup().get();

		String code = server.lastSmsCode("13712340001");
		// Picks a code that surely differs from the texted one: "111111" if the server sent
		// "000000", otherwise "000000".
		type(auth, R.id.auth_edit, code.equals("000000") ? "111111" : "000000");
		auth.findViewById(R.id.submit_btn).performClick();
		waitUntil(() -> toastIs("验证码错误或已过期"));
		assertFalse(auth.isFinishing());
		assertNull(ConstantUtils.userInfo);

		// Cleared first, so the assertTrue below proves that the auth screen set it.
		ConstantUtils.RefreshUserStatus = false;
		type(auth, R.id.auth_edit, code);
		auth.findViewById(R.id.submit_btn).performClick();
		waitUntil(auth::isFinishing);
		// 1 is the result code these screens return on a successful sign-in.
		assertEquals(1, shadowOf(auth).getResultCode());
		assertEquals("13712340001", ConstantUtils.userInfo.mobile);
		assertTrue("the main screen shows the new user when it resumes", ConstantUtils.RefreshUserStatus);
		// The two activities were built separately, so the auth result is handed back to the
		// register screen by hand; the register screen finishes on receiving it.
		shadowOf(reg).receiveResult(toAuth, shadowOf(auth).getResultCode(), null);
		assertTrue(reg.isFinishing());
		assertEquals("00000", loginCode("13712340001", "secret1"));
	}

	@Test
	public void registerFormIsRefusedForUncheckedTermsMismatchOrATakenMobile() throws Exception {
		// Each form passes the checks before the rule it targets, so each toast comes from the
		// next rule in turn: terms, then matching passwords, then length.
		fillRegisterForm("13712340002", "secret1", "secret1", false);
		assertEquals("未同意条款", ShadowToast.getTextOfLatestToast());
		fillRegisterForm("13712340002", "secret1", "secret2", true);
		assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
		fillRegisterForm("13712340002", "12345", "12345", true);
		assertEquals("密码长度不符合要求", ShadowToast.getTextOfLatestToast());
		// Zero calls proves that all three forms were refused locally, before the uniqueness
		// check.
		assertEquals(0, server.calls("sys/unique-mobile"));

		// A number the server already holds; the login tests sign in with it.
		RegisterActivity taken = fillRegisterForm("13800000000", "secret1", "secret1", true);
		waitUntil(() -> toastIs("该手机号已注册"));
		assertNull(shadowOf(taken).getNextStartedActivity());
		// The registration request is never sent once the number is found taken.
		assertEquals(0, server.calls("reg4json"));
	}

	@Test
	public void logInWithAWrongPasswordThenTheRightOne() throws Exception {
		// Ten digits, so the format check refuses the number before any login request.
		logIn("1380000000", "123456");
		assertEquals("用户名不符合规格", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.calls("login4json"));

		// Right format, wrong password: the server refuses, and the screen stays open for a retry.
		LoginActivity login = logIn("13800000000", "654321");
		waitUntil(() -> toastIs("密码错误"));
		assertFalse(login.isFinishing());
		assertNull(ConstantUtils.userInfo);

		// Only the password is retyped; the mobile typed before stays in its field.
		type(login, R.id.user_login_password, "123456");
		login.findViewById(R.id.user_login_logining).performClick();
		waitUntil(login::isFinishing);
		assertEquals(1, shadowOf(login).getResultCode());
		assertEquals("13800000000", ConstantUtils.userInfo.mobile);
		assertEquals("测试用户", ConstantUtils.userInfo.name);
	}

	@Test
	public void anAccountNotActivatedGoesToActivationThenLogsIn() throws Exception {
		// The server holds this account as not yet activated, so login opens the activation screen
		// instead of signing in.
		LoginActivity login = logIn("13900000000", "123456");
		Intent toAuth = started(login);
		assertEquals(RegisterAuthActivity.class.getName(), toAuth.getComponent().getClassName());
		assertNull(ConstantUtils.userInfo);

		RegisterAuthActivity auth = Robolectric.buildActivity(RegisterAuthActivity.class, toAuth).setup().get();
		type(auth, R.id.auth_edit, server.lastSmsCode("13900000000"));
		auth.findViewById(R.id.submit_btn).performClick();
		waitUntil(auth::isFinishing);
		assertEquals(1, shadowOf(auth).getResultCode());

		// The same login screen, with its fields still filled, signs in once activation has
		// succeeded.
		login.findViewById(R.id.user_login_logining).performClick();
		waitUntil(login::isFinishing);
		assertEquals("13900000000", ConstantUtils.userInfo.mobile);
	}

	@Test
	public void aFavouriteStoredWhileLoggedOutReachesTheServerAtLogin() throws Exception {
		HotelInfo2 hotel = hotelDetail("1003");
		CollectDatabase.getInstance(context).addHotel(hotel); // what the detail screen's heart does logged out

		LoginActivity login = logIn("13800000000", "123456");
		waitUntil(login::isFinishing);
		// Logging in uploads the favourite stored locally, with one favorites/adds call.
		assertEquals(1, server.calls("favorites/adds"));

		// Reloads favourites from the server into CollectList, which proves the upload landed.
		DataManager.getInstance(context).GetCollectForService(ConstantUtils.userInfo.userId);
		assertEquals(1, ConstantUtils.CollectList.size());
		assertEquals("1003", ((HotelInfo2) ConstantUtils.CollectList.get(0)).id);
	}
}
