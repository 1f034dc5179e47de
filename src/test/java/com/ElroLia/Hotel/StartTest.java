/*
 * Runs the app's start from end to end. Each test launches LoadingActivity with a launcher intent
 * and waits for its hand-off intent. It then builds the main screen from that intent and waits for
 * the version check to answer, either with the up-to-date toast or by starting an update dialog.
 * Static ConstantUtils state and the location fix are reset before and after each test. The
 * userInfo preferences carry over between launches within one test, so a second launch sees the
 * saved city, login or butler choice. Every started intent is gathered into one list because
 * Robolectric's queue is shared by all screens.
 */
package com.ElroLia.Hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ElroLia.Hotel.ToolKit.UI.carrousel.Carousel;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.CityItem;
import com.ElroLia.Hotel.ui.HotelManngerActivity;
import com.ElroLia.Hotel.ui.MainActivity_1_0_0_1;
import com.ElroLia.Hotel.ui.MsgDialogActivity;
import com.amap.api.location.LocationManagerProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * App start: LoadingActivity launched as the launcher does, against the replacement server, hands
 * off to the main screen; saved city and login, a location fix, the butler chooser on first
 * launch and the version check the main screen makes.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTestBase {

	/**
	 * The toast openMain accepts as the version check's answer; the first test pairs it with no
	 * update dialog being started.
	 */
	private static final String UP_TO_DATE = "当前为最新版本";
	/**
	 * Keeps the download URL as it was before the test, so clearStart can put it back and a value
	 * set during a test does not reach the next one.
	 */
	private String downloadUrl;

	@Before
	public void freshStart() {
		downloadUrl = ConstantUtils.APP_DOWNLOAD_URL;
		resetStatics();
	}

	@After
	public void clearStart() {
		resetStatics();
		ConstantUtils.APP_DOWNLOAD_URL = downloadUrl;
	}

	/** What the start and the main screen set, back to a fresh process. */
	private static void resetStatics() {
		// Forgets any fix or fix error a test set with setFix or setFixError.
		LocationManagerProxy.clearFix();
		ConstantUtils.cityItem = new CityItem();
		ConstantUtils.cityCode = "";
		// 4 is also the value firstLaunchOffersTheButlerChooserAndKeepsTheChoice sets before its
		// second launch, so a 2 seen afterwards can only come from the saved preference.
		ConstantUtils.ManngerIndex = 4;
		ConstantUtils.CURRENT_LATITUDE = 0;
		ConstantUtils.CURRENT_LONGITUDE = 0;
		ConstantUtils.task = null;
		ConstantUtils.userInfo = null;
	}

	/** Started intents so far (Robolectric keeps one queue for all screens), oldest first. */
	private final List<Intent> started = new ArrayList<>();

	/**
	 * Moves every queued intent into the started list, then returns the oldest one so far whose
	 * component is screen, or null. Kept intents stay findable, so several lookups after one
	 * launch all see the same start; called with Activity.class it only drains, as no started
	 * component is that class.
	 */
	private Intent started(Class<?> screen) {
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) started.add(i);
		for (Intent i : started) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
		}
		return null;
	}

	/** Launches LoadingActivity as the launcher does and returns the intent its hand-off starts. */
	private Intent launch() {
		started(Activity.class); // drain what earlier screens started
		// Clearing after the drain makes every later lookup see only what this launch starts.
		started.clear();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, LoadingActivity.class);
		ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class, launcher).setup();
		// waitFor idles the main looper between checks, so the hand-off gets its turn to run.
		waitFor("the hand-off", () -> started(MainActivity_1_0_0_1.class) != null);
		assertTrue(loading.get().isFinishing());
		// Taken on to destroy so no loading screen is still alive when the next launch builds one.
		loading.pause().stop().destroy();
		return started(MainActivity_1_0_0_1.class);
	}

	/** Opens the main screen the hand-off named and waits for its version check to answer. */
	private MainActivity_1_0_0_1 openMain(Intent handOff) {
		// Resets the toast, so the up-to-date toast the wait sees comes from this main screen and
		// not from an earlier launch.
		ShadowToast.reset();
		MainActivity_1_0_0_1 main = Robolectric.buildActivity(MainActivity_1_0_0_1.class, handOff).setup().get();
		waitFor("the version check",
				() -> UP_TO_DATE.equals(ShadowToast.getTextOfLatestToast()) || started(MsgDialogActivity.class) != null);
		return main;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString().trim();
	}

	/**
	 * Takes alternating key and value strings; an odd count throws on the last key. commit writes
	 * them synchronously, before the launch reads them.
	 */
	private void savePrefs(String... kv) {
		android.content.SharedPreferences.Editor e = context.getSharedPreferences("userInfo", 0).edit();
		for (int i = 0; i < kv.length; i += 2) e.putString(kv[i], kv[i + 1]);
		e.commit();
	}

	@Test
	public void launchOpensTheMainScreenWithTheSavedCity() throws Exception {
		savePrefs("cityName", "上海", "CityID", "2");
		Intent handOff = launch();

		ArrayList ads = (ArrayList) handOff.getSerializableExtra("hotel");
		assertFalse("the advertised hotels are handed on", ads.isEmpty());
		// A fresh install makes one device registration and one sign-in call per launch.
		assertEquals(1, server.calls("device/reg"));
		assertEquals(1, server.calls("device/signin"));
		MainActivity_1_0_0_1 main = openMain(handOff);
		assertEquals("上海", text(main, R.id.city));
		assertNull("no newer version, no dialog", started(MsgDialogActivity.class));
		assertEquals(UP_TO_DATE, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void firstLaunchOffersTheButlerChooserAndKeepsTheChoice() throws Exception {
		openMain(launch());
		Intent chooser = started(HotelManngerActivity.class);
		assertNotNull("the butler chooser opens on first launch", chooser);

		HotelManngerActivity butler = Robolectric.buildActivity(HotelManngerActivity.class, chooser).setup().get();
		((Carousel) butler.findViewById(R.id.carousel)).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("娱乐管家", text(butler, R.id.title_select));
		butler.findViewById(R.id.title_select).performClick();
		assertTrue(butler.isFinishing());
		assertEquals(2, context.getSharedPreferences("userInfo", 0).getInt("mannger", -1));

		// Set back so that the 2 checked after the next launch comes from the preference.
		ConstantUtils.ManngerIndex = 4;
		int registrations = server.calls("device/reg");
		openMain(launch());
		assertEquals("the saved butler is restored", 2, ConstantUtils.ManngerIndex);
		assertNull("no chooser on the second launch", started(HotelManngerActivity.class));
		// Equal counts before and after the second launch show it added no registration.
		assertEquals("the device registers once", registrations, server.calls("device/reg"));
	}

	@Test
	public void aSecondLaunchWithSavedCredentialsSignsIn() throws Exception {
		// A wrong stored password first: the start sends it once to login4json, and the refusal
		// leaves no user.
		savePrefs("userName", "13800000000", "password", CommonUtils.returnPasswordMD5("wrong"));
		openMain(launch());
		assertEquals(1, server.calls("login4json"));
		assertNull("a refused replay leaves the user signed out", ConstantUtils.userInfo);

		savePrefs("userName", "13800000000", "password", CommonUtils.returnPasswordMD5("123456"));
		MainActivity_1_0_0_1 main = openMain(launch());
		assertNotNull(ConstantUtils.userInfo);
		assertEquals("13800000000", ConstantUtils.userInfo.mobile);
		assertEquals(View.VISIBLE, main.findViewById(R.id.userinfo_view).getVisibility());
		assertEquals("13800000000", text(main, R.id.user_phone));
	}

	@Test
	public void aLocationFixSetsTheCity() throws Exception {
		// A failing fix first, so the city stays the one from the settings.
		LocationManagerProxy.setFixError(12);
		MainActivity_1_0_0_1 main = openMain(launch());
		assertEquals("a failed fix keeps the city from the settings", "北京", text(main, R.id.city));

		// Given a city code and coordinates, the start takes the city from the code and the
		// latitude straight from the fix.
		LocationManagerProxy.setFix("021", 31.23, 121.47);
		main = openMain(launch());
		assertEquals("上海", text(main, R.id.city));
		assertEquals("2", ConstantUtils.cityItem.ctripId);
		assertEquals(31.23, ConstantUtils.CURRENT_LATITUDE, 1e-9);
	}

	@Test
	public void aNewerVersionOnTheServerShowsTheUpdateDialog() throws Exception {
		// The check runs when the main screen opens, so each setLatestVersion is followed by a new
		// launch. The boolean marks the version as forced, which hides the cancel button and
		// changes the text.
		server.setLatestVersion("1.0.1", false);
		openMain(launch());
		MsgDialogActivity dialog = Robolectric.buildActivity(MsgDialogActivity.class, started(MsgDialogActivity.class)).setup().get();
		assertEquals("a version of three parts is compared part by part", "V1.0.1版本", text(dialog, R.id.title));

		server.setLatestVersion("1.1", false);
		MainActivity_1_0_0_1 main = openMain(launch());
		Intent update = started(MsgDialogActivity.class);
		assertNotNull("the update dialog opens", update);
		dialog = Robolectric.buildActivity(MsgDialogActivity.class, update).setup().get();
		assertEquals("V1.1版本", text(dialog, R.id.title));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancel_btn).getVisibility());

		server.setLatestVersion("1.1", true);
		openMain(launch());
		dialog = Robolectric.buildActivity(MsgDialogActivity.class, started(MsgDialogActivity.class)).setup().get();
		assertEquals("a forced update cannot be declined", View.GONE, dialog.findViewById(R.id.cancel_btn).getVisibility());
		assertEquals(dialog.getString(R.string.note_force_2update), text(dialog, R.id.content));
	}
}
