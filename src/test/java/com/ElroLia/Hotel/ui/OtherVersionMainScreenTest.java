/*
 * Opens MainActivity_1_0_0 with the ConstantUtils statics it reads set in setUp, then clicks
 * through to the screens it starts. These are the city picker, the hotel list with its price sort,
 * the tag choice, the price band, keyword picking, the first-start guide and the user home. A
 * screen's answer goes back by hand with receiveResult, because each activity is built on its own.
 * The static started(from, screen) waits for the wanted screen's intent and throws the others
 * away, so later lookups see only new intents. Search results travel in the "data" extra, and the
 * request travels in the HotelExtras under "map".
 */
package com.ElroLia.Hotel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.ElroLia.Hotel.FirstStartHelpActivity;
import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ServerTestBase;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.CityItem;
import com.ElroLia.Hotel.model.HotelExtras;
import com.ElroLia.Hotel.model.HotelInfo2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * MainActivity_1_0_0 of the other version and the screens only it starts: its search opens
 * HotelListActivity, its tag choice (SlowActivity), price and star (PriceAndStarActivity) and
 * keywords (KeyWordsActivity) narrow it; the first-start guide and the user home.
 * MainActivity_1_0_0 ends the process in onDestroy, so it is never destroyed here.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionMainScreenTest extends ServerTestBase {

	@Before
	public void setUp() {
		ConstantUtils.ScreenWidth = 480;
		ConstantUtils.ScreenHeight = 800;
		// Points the image cache at Robolectric's cache directory.
		ConstantUtils.IMG_CACHE_PATH = context.getCacheDir().getPath();
		ConstantUtils.cityItem = new CityItem();
		ConstantUtils.weather = null;
		ConstantUtils.ManngerIndex = 4;
	}

	@After
	public void tearDown() {
		// These statics outlive every activity, so each one is put back; ManngerIndex returns to
		// the same 4 that setUp uses.
		ConstantUtils.ScreenWidth = 0;
		ConstantUtils.ScreenHeight = 0;
		ConstantUtils.IMG_CACHE_PATH = "";
		ConstantUtils.cityItem = new CityItem();
		ConstantUtils.weather = null;
		ConstantUtils.ManngerIndex = 4;
		ConstantUtils.userInfo = null;
	}

	/** The next screen of this class that a started, skipping others (the guide, the version note). */
	static Intent started(Activity from, Class<?> screen) {
		// A one-element array, because the lambda cannot assign a local variable.
		Intent[] found = new Intent[1];
		waitUntil(() -> {
			// Every poll drains all pending intents and keeps the last one that matches. A guide
			// or version note started first is dropped for good.
			for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null;) {
				if (i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
			}
			// waitUntil keeps polling until a matching intent has turned up.
			return found[0] != null;
		});
		return found[0];
	}

	private MainActivity_1_0_0 openMain() {
		return open(MainActivity_1_0_0.class, new Intent(context, MainActivity_1_0_0.class));
	}

	private static ArrayList<HotelInfo2> hotels(Intent list) {
		// Unchecked cast: the extra is whatever list the main screen put under "data".
		return (ArrayList<HotelInfo2>) list.getSerializableExtra("data");
	}

	@Test
	public void theMainScreenShowsCityAndWeatherAndItsSearchOpensASortableHotelList() {
		serverTodayOnAWeekday();
		MainActivity_1_0_0 main = openMain();
		assertEquals("北京", text(main.cityText));
		// The weather arrives in the background, so the test waits for the text before comparing
		// it with ConstantUtils.weather.
		waitUntil(() -> !text(main.temperatureText).isEmpty());
		assertEquals(ConstantUtils.weather.temperature, text(main.temperatureText));
		main.findViewById(R.id.city_btn).performClick();
		// Only checks that the city button starts CityActivity; that screen is never opened.
		started(main, CityActivity.class);

		main.findViewById(R.id.submit_btn1).performClick();
		Intent listIntent = started(main, HotelListActivity.class);
		assertEquals(4, hotels(listIntent).size());
		HotelListActivity list = open(HotelListActivity.class, listIntent);
		assertEquals(4, list.adapter.getCount());

		list.findViewById(R.id.price_sort_btn).performClick(); // first tap: dearest first
		// The sort runs in the AsyncTask kept in ConstantUtils.task, so hotelList is read only
		// after it finishes.
		waitUntil(() -> ConstantUtils.task.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals(4, list.hotelList.size());
		// Four hotels give three neighbouring pairs, and each hotel at least as dear as the next
		// means dearest first.
		for (int i = 1; i < 4; i++) {
			assertTrue(Integer.parseInt(((HotelInfo2) list.hotelList.get(i - 1)).price) >= Integer.parseInt(((HotelInfo2) list.hotelList.get(i)).price));
		}
		list.findViewById(R.id.price_sort_btn).performClick(); // again: cheapest first
		waitUntil(() -> ConstantUtils.task.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals("价格↓", text(list.findViewById(R.id.price_sort_btn)));
		// The order is ascending now, so the first hotel is the cheapest, at 259.
		assertEquals("259", ((HotelInfo2) list.hotelList.get(0)).price);
	}

	@Test
	public void chosenTagsAndWordsSearchTheHotels() {
		MainActivity_1_0_0 main = openMain();
		main.findViewById(R.id.submit_btn2).performClick();
		Intent tagsIntent = started(main, SlowActivity.class);
		SlowActivity slow = open(SlowActivity.class, tagsIntent);
		// The first page of scrollLayout holds the tag grid, and its tag 0 is clicked.
		GridView page = ((ViewGroup) slow.scrollLayout.getChildAt(0)).findViewById(R.id.gridview);
		page.getAdapter().getView(0, null, page).performClick();
		waitUntil(() -> ((GridView) slow.findViewById(R.id.selected_grid)).getAdapter().getCount() == 1); // after its slide
		slow.inputEdit.setText("安静");
		slow.findViewById(R.id.ok_btn).performClick();

		// The main screen gets SlowActivity's answer and starts the search on its own.
		shadowOf(main).receiveResult(tagsIntent, shadowOf(slow).getResultCode(), shadowOf(slow).getResultIntent());
		Intent listIntent = started(main, HotelListActivity.class);
		HashMap params = ((HotelExtras) listIntent.getSerializableExtra("map")).params;
		// The chosen tags and the typed words reach the request params as tag2Ids and userInput.
		assertFalse(main.tag2Ids.isEmpty());
		assertEquals(main.tag2Ids, params.get("tag2Ids"));
		assertEquals("安静", params.get("userInput"));
		assertFalse(hotels(listIntent).isEmpty());
	}

	@Test
	public void aPriceBandNarrowsTheSearch() {
		serverTodayOnAWeekday();
		MainActivity_1_0_0 main = openMain();
		main.findViewById(R.id.price).performClick();
		Intent pick = started(main, PriceAndStarActivity.class);
		PriceAndStarActivity prices = open(PriceAndStarActivity.class, pick);
		GridView grid = prices.findViewById(R.id.price_grid);
		grid.getAdapter().getView(1, null, grid).performClick(); // ￥150-￥300
		// A click on a band answers at once and finishes the picker.
		assertTrue(prices.isFinishing());

		shadowOf(main).receiveResult(pick, shadowOf(prices).getResultCode(), shadowOf(prices).getResultIntent());
		// The main screen shows the band's label, while the request carries "150-300", the same
		// band without currency signs.
		assertEquals("￥150-￥300", text(main.findViewById(R.id.level_words)));
		main.findViewById(R.id.submit_btn1).performClick();
		Intent listIntent = started(main, HotelListActivity.class);
		assertEquals("150-300", ((HotelExtras) listIntent.getSerializableExtra("map")).params.get("price"));
		assertEquals(2, hotels(listIntent).size()); // the two Beijing hotels from 150 to 300 yuan
		// Every hotel returned costs 300 or less.
		for (HotelInfo2 h : hotels(listIntent)) assertTrue(Integer.parseInt(h.price) <= 300);
	}

	@Test
	public void aKeywordPickedFromItsCategoryNarrowsTheSearch() throws Exception {
		File db = new File(context.getFilesDir().getParent() + "/databases/foundation.db"); // where InitThread copies it
		// Creates the databases directory first, because FileOutputStream does not create missing
		// parent directories.
		db.getParentFile().mkdirs();
		// Copied before openMain so the keyword screens find the file in place. The try closes
		// both streams at its end.
		try (InputStream in = context.getAssets().open("foundation.db"); FileOutputStream out = new FileOutputStream(db)) {
			in.transferTo(out);
		}
		MainActivity_1_0_0 main = openMain();
		main.findViewById(R.id.keywords_layout).performClick();
		Intent kwIntent = started(main, KeyWordsActivity.class);
		KeyWordsActivity keywords = open(KeyWordsActivity.class, kwIntent);
		ListView categories = keywords.findViewById(R.id.keywords_list);
		// Three categories; row 1 is the place category, whose name the detail screen receives in
		// "keywords".
		assertEquals(3, categories.getAdapter().getCount());
		categories.getAdapter().getView(1, null, categories).performClick(); // 地点
		Intent detailIntent = started(keywords, KeyWordsDetialActivity.class);
		assertEquals("地点", detailIntent.getStringExtra("keywords"));

		KeyWordsDetialActivity detail = open(KeyWordsDetialActivity.class, detailIntent);
		// The first page of body_layout lists the areas.
		ListView areas = ((ViewGroup) detail.findViewById(R.id.body_layout)).getChildAt(0).findViewById(R.id.keywords_list);
		View guomao = areas.getAdapter().getView(0, null, areas);
		assertEquals("国贸", text(guomao.findViewById(R.id.txt)));
		guomao.performClick();
		// The detail answer goes to the keyword screen, which finishes and passes it on to the
		// main screen.
		shadowOf(keywords).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		assertTrue(keywords.isFinishing());
		shadowOf(main).receiveResult(kwIntent, shadowOf(keywords).getResultCode(), shadowOf(keywords).getResultIntent());
		assertEquals("国贸", text(main.findViewById(R.id.key_words)));

		main.findViewById(R.id.submit_btn1).performClick(); // the search sends the picked area's id and kind
		waitUntil(() -> ConstantUtils.task.getStatus() == AsyncTask.Status.FINISHED);
		// The search sends the area's id, 301, together with the type that the detail screen
		// answered.
		assertEquals("301", main.requestParams.get("keyword"));
		assertEquals(shadowOf(detail).getResultIntent().getStringExtra("type"), main.requestParams.get("keywordType"));
		assertEquals(2, ((ArrayList) started(main, HotelListActivity.class).getSerializableExtra("data")).size()); // 国贸's hotels
	}

	@Test
	public void theFirstStartGuideEndsOnItsLastPageAndIsNotShownAgain() {
		MainActivity_1_0_0 first = openMain();
		FirstStartHelpActivity help = open(FirstStartHelpActivity.class, started(first, FirstStartHelpActivity.class));
		ViewGroup pages = help.findViewById(R.id.help_view);
		// Three pages; the button is the first child of the last page.
		assertEquals(3, pages.getChildCount());
		((ViewGroup) pages.getChildAt(2)).getChildAt(0).performClick(); // 立即体验
		// The guide clears isFirst in the default preferences, which is why the second main screen
		// below does not start it.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isFirst", true));
		assertEquals(HotelManngerActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		assertTrue(help.isFinishing());

		MainActivity_1_0_0 again = openMain();
		// Drains every intent of the second main screen, and none of them may be the guide.
		for (Intent i; (i = shadowOf(again).getNextStartedActivity()) != null;) {
			assertFalse(i.getComponent().getClassName().equals(FirstStartHelpActivity.class.getName()));
		}
	}

	@Test
	public void theUserHomeShowsTheSignedInUserAndOpensTheirOrders() {
		loggedIn("13800000000", "123456"); // signed in
		MainActivity_1_0_0 main = openMain();
		main.findViewById(R.id.user_btn).performClick();
		BaseUserActivity home = open(BaseUserActivity.class, started(main, BaseUserActivity.class));
		assertEquals(View.VISIBLE, home.findViewById(R.id.userinfo_view).getVisibility());
		// The shown number is trimmed before comparing.
		assertEquals("13800000000", home.userInfoView.userPhoneText.getText().toString().trim());

		ListView menu = home.findViewById(R.id.user_data_list);
		// No row view is passed; only position 0 counts, and OrderActivity receives type
		// "will_order".
		menu.performItemClick(null, 0, 0); // 已确认订单
		Intent orders = started(home, OrderActivity.class);
		assertEquals("will_order", orders.getStringExtra("type"));
	}
}
