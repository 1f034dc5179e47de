package com.ElroLia.Hotel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ElroLia.Hotel.ToolKit.DataManager;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.HotelInfo2;
import com.ElroLia.Hotel.model.UserInfo;
import com.ElroLia.Hotel.ui.MainActivity_1_0_0_1;

import hotelstub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * Starts the replacement server on a free port for each test and points the app's URL settings
 * and the JVM's proxy (the supplier API's host) at it. Also the helpers the tests share.
 */
public abstract class ServerTestBase {
	/** How long a wait lasts at most; it ends as soon as its condition holds. */
	private static final long WAIT_MILLIS = 60000;

	protected StubServer server;
	protected Context context;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start(0);
		ConstantUtils.postUrlHeader = server.baseUrl();
		ConstantUtils.BW_URL = "http://127.0.0.1:" + server.port() + "/bw";
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		ConstantUtils.userInfo = null;
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Moves the server's today from a Friday or Saturday, whose nights it prices at the weekend rate, to the Monday after. */
	protected void serverTodayOnAWeekday() {
		DayOfWeek day = LocalDate.now().getDayOfWeek();
		if (day == DayOfWeek.FRIDAY || day == DayOfWeek.SATURDAY) server.shiftClock((8 - day.getValue()) * 86400L);
	}

	/** Idles the main looper until done holds (loaders run on real threads), at most 60 s. */
	protected static void waitUntil(BooleanSupplier done) {
		waitUntil(null, done);
	}

	/** Idles the main looper until done holds (loaders run on real threads), at most 60 s; what names it when it times out. */
	protected static void waitUntil(String what, BooleanSupplier done) {
		waitUntil(what, WAIT_MILLIS, done);
	}

	/** As waitUntil, within the given time: for a wait whose length is itself what a test checks. */
	protected static void waitUntil(String what, long millis, BooleanSupplier done) {
		for (long end = System.currentTimeMillis() + millis; ; ) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) {
				fail((what == null ? "timed out" : "timed out waiting for " + what) + "; last toast: " + ShadowToast.getTextOfLatestToast());
			}
			try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
		}
	}

	/** As waitUntil, but looks at done before idling the main looper: what already holds returns at once. */
	protected static void waitFor(String what, BooleanSupplier done) {
		if (!done.getAsBoolean()) waitUntil(what, done);
	}

	protected static boolean toastIs(String text) {
		return text.equals(ShadowToast.getTextOfLatestToast());
	}

	protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	protected static String text(View root, int id) {
		return text(root.findViewById(id));
	}

	/** The list's row at position, laid out. */
	protected static View row(ListView list, int position) {
		shadowOf(list).populateItems();
		return list.getChildAt(position);
	}

	/** Waits for the next screen a starts and returns its intent. */
	protected static Intent started(Activity a) {
		Intent[] next = new Intent[1];
		waitUntil("a screen started by " + a.getClass().getSimpleName(), () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The last screen started since the previous call (Robolectric keeps one queue for all screens), or null. */
	protected static Intent nextStarted() {
		Intent last = null;
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
		return last;
	}

	/** Waits (see waitFor) for a screen to be started and returns the last one started. */
	protected static Intent waitStarted(String what) {
		Intent[] next = new Intent[1];
		waitFor(what, () -> (next[0] = nextStarted()) != null);
		return next[0];
	}

	/**
	 * The start as the launcher runs it: LoadingActivity hands off to the main screen, built from its
	 * intent. The main screen is never destroyed (its onDestroy exits).
	 */
	protected static ActivityController<MainActivity_1_0_0_1> launchApp() {
		LoadingActivity loading = open(LoadingActivity.class, new Intent(Intent.ACTION_MAIN));
		return Robolectric.buildActivity(MainActivity_1_0_0_1.class, started(loading)).setup();
	}

	/** Logs in through the data layer (DataManager.Login with the password's MD5); the server's answer. */
	protected static HashMap login(String mobile, String password) {
		HashMap args = new HashMap();
		args.put("mobile", mobile);
		args.put("password", CommonUtils.returnPasswordMD5(password));
		return DataManager.getInstance(RuntimeEnvironment.getApplication()).Login(args);
	}

	/** Logs in (see login) and makes the answer's user the app's signed-in user. */
	protected static UserInfo loggedIn(String mobile, String password) {
		return ConstantUtils.userInfo = (UserInfo) login(mobile, password).get("body");
	}

	/** The hotel of this id as the server details it (DataManager.GetHotelDetial). */
	protected static HotelInfo2 hotelDetail(String id) {
		HotelInfo2 hotel = new HotelInfo2();
		hotel.id = id;
		return (HotelInfo2) DataManager.getInstance(RuntimeEnvironment.getApplication()).GetHotelDetial(hotel).get("body");
	}

	/** Runs one loader as the screens do and waits (see waitFor) for its result on the main thread. */
	protected static Object load(AsyncDataLoader loader, Object... params) {
		Object pending = new Object();
		Object[] result = { pending };
		loader.execute(params);
		loader.setLoadDataComplete(r -> result[0] = r);
		waitFor("the loader's result", () -> result[0] != pending);
		return result[0];
	}
}
