/*
 * Robolectric tests that drive the main screen's left search panel and the map opened from its
 * results, checking panel labels, the hotels each search returns and the map's markers. Each
 * screen a row starts is built from its started intent, and its result is handed back with
 * receiveResult, since Robolectric does not return it by itself; nested screens pass results up
 * one level at a time. cleanState resets the static filters in ConstantUtils, the location fix and
 * the ChatDatabase around each test. confirm stores the result-list intent in resultList, so
 * openMap works only after confirm, and filterTheMap only after openMap has set map.
 */
package com.ElroLia.Hotel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ServerTestBase;
import com.ElroLia.Hotel.ToolKit.UI.RangeSeekBar;
import com.ElroLia.Hotel.ToolKit.UI.dateselecting.WheelView;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.db.ChatDatabase;
import com.ElroLia.Hotel.model.CityItem;
import com.ElroLia.Hotel.model.HotelInfo2;
import com.ElroLia.Hotel.model.RouteInfo;
import com.ElroLia.Hotel.model.TagItem;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

/** The left panel (city, dates, price range, keywords, confirm) and the map search of its results. */
@RunWith(RobolectricTestRunner.class)
public class SearchFiltersTest extends ServerTestBase {
	private MainActivity_1_0_0_1 main;
	/**
	 * Intent of the last search's result list, set by confirm and read by openMap and the map
	 * tests.
	 */
	private Intent resultList;
	private HotelSearchingByMapActivity map;

	@Before
	@After
	public void cleanState() {
		// Drops the fix locatingOnTheMapSearchesAroundTheFix sets.
		LocationManagerProxy.clearFix();
		ChatDatabase.getInstance(context).clearAll();
		// Chained assignment: both coordinates become 0.
		ConstantUtils.CURRENT_LATITUDE = ConstantUtils.CURRENT_LONGITUDE = 0;
		ConstantUtils.prices = ConstantUtils.hotelName = "";
		ConstantUtils.goleID = 0;
		ConstantUtils.stars.clear();
		ConstantUtils.cityItem = new CityItem();
		ConstantUtils.keywordsRefresh = false;
	}

	private void start() {
		main = launchApp().get();
		while (shadowOf(main).getNextStartedActivity() != null); // the butler chooser of the first start
	}

	/** Taps a row of the left panel and opens the screen it starts. */
	private <T extends Activity> T open(int row, Class<T> screen) {
		main.findViewById(row).performClick();
		// The start may come asynchronously; peek only looks, and the next line takes the intent
		// off the queue.
		waitUntil("the screen", () -> shadowOf(main).peekNextStartedActivity() != null);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// visible() attaches the window so views are laid out and sized; drag reads the price
		// bar's width.
		return Robolectric.buildActivity(screen, intent).setup().visible().get();
	}

	/** The screen has finished: its result goes back to the main screen. */
	private void backToMain(Activity screen) {
		assertTrue(screen.isFinishing());
		// The screen's own intent serves as the request intent when its result code and data go to
		// the main screen.
		shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
				shadowOf(screen).getResultIntent());
	}

	private String panel(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/** Confirms the panel; returns the hotels of the result list the search opens. */
	private ArrayList confirm() {
		main.findViewById(R.id.btn_sure).performClick();
		waitUntil("the result list", () -> shadowOf(main).peekNextStartedActivity() != null);
		resultList = shadowOf(main).getNextStartedActivity();
		assertEquals(HotelListActivity_1_9.class.getName(), resultList.getComponent().getClassName());
		// The hotels come in the intent's data extra as a serializable list of HotelInfo2.
		return (ArrayList) resultList.getSerializableExtra("data");
	}

	private void chooseCity(String name) {
		CityActivity cities = open(R.id.city_layout, CityActivity.class);
		ListView list = (ListView) cities.findViewById(R.id.city_list);
		int row = 0;
		while (!name.equals(((CityItem) list.getAdapter().getItem(row)).name)) row++;
		// Position and id are both the row index.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		backToMain(cities);
	}

	/** Ticks the first trade area (商圈, the third group of the keyword screen) and goes back. */
	private String pickFirstTradeArea() {
		KeyWordsActivity_1_2 keywords = open(R.id.keyword_layout, KeyWordsActivity_1_2.class);
		// Group index 2 is the trade-area group.
		View child = tickFirst(keywords, 2);
		keywords.findViewById(R.id.return_btn).performClick();
		backToMain(keywords);
		return ((TextView) child.findViewById(R.id.childto)).getText().toString();
	}

	/** Opens a group of the keyword screen (the others closed) and ticks its first item; its row. */
	private static View tickFirst(KeyWordsActivity_1_2 keywords, int group) {
		ExpandableListView groups = (ExpandableListView) keywords.findViewById(R.id.explistview);
		// Clicks the group header by position; with the groups before it collapsed, its flat
		// position equals its group index.
		groups.performItemClick(null, group, 0);
		assertTrue(groups.isGroupExpanded(group));
		// The first child's flat position counts the open group's header; with groups 0 and 1
		// closed and group 2 open, it is 2 + 1 = 3.
		int flat = groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0));
		View child = groups.getExpandableListAdapter().getChildView(group, 0, false, null, groups);
		// Clicking the row toggles its tick, so a second tickFirst on the same group unticks it,
		// as the map filter test does.
		groups.performItemClick(child, flat, 0);
		return child;
	}

	@Test
	public void aCityChosenFromTheListIsShownSearchedAndBringsItsOwnKeywords() throws Exception {
		start();
		assertEquals("北京", panel(R.id.city));
		assertEquals("国贸", pickFirstTradeArea());
		chooseCity("上海");
		assertEquals("上海", panel(R.id.city));
		assertEquals("上海", main.getSharedPreferences("userInfo", 0).getString("cityName", ""));
		assertEquals("the old city's keyword is dropped", "关键字", panel(R.id.keyword));
		// Without a keyword, 上海 has two hotels; its trade area 陆家嘴 then leaves one.
		assertEquals(2, confirm().size());

		assertEquals("陆家嘴", pickFirstTradeArea());
		ArrayList hotels = confirm();
		assertEquals(1, hotels.size());
		assertEquals("上海陆家嘴滨江酒店", ((HotelInfo2) hotels.get(0)).name);
	}

	@Test
	public void aCityFoundBySearchIsChosenAndASearchWithoutMatchListsNothing() throws Exception {
		start();
		CityActivity cities = open(R.id.city_layout, CityActivity.class);
		// The search field starts CitySearchingActivity, whose result goes to the city list and
		// from there to the main screen.
		cities.findViewById(R.id.txt_search).performClick();
		Intent searchIntent = shadowOf(cities).getNextStartedActivity();
		CitySearchingActivity search = Robolectric.buildActivity(CitySearchingActivity.class, searchIntent).setup().get();
		EditText field = (EditText) search.findViewById(R.id.edt_search);
		ListView found = (ListView) search.findViewById(R.id.lst_city_result);

		field.setText("杭");
		// Matches are filtered asynchronously, so each text change is awaited by count: 杭 gives
		// one, 纽约 none.
		waitUntil("the match", () -> found.getAdapter().getCount() == 1);
		assertEquals("杭州", ((TextView) found.getAdapter().getView(0, null, found).findViewById(R.id.name)).getText().toString());
		field.setText("纽约");
		waitUntil("no match", () -> found.getAdapter().getCount() == 0);
		field.setText("杭州");
		waitUntil("the match", () -> found.getAdapter().getCount() == 1);
		found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
		assertTrue(search.isFinishing());
		shadowOf(cities).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		backToMain(cities);

		assertEquals("杭州", panel(R.id.city));
		ArrayList hotels = confirm();
		assertEquals(1, hotels.size());
		assertEquals("杭州西湖湖畔客栈", ((HotelInfo2) hotels.get(0)).name);
	}

	@Test
	public void twoNightsAndAPriceRangeShowInTheLeftPanelAndFilterTheSearch() throws Exception {
		start();
		DateSelectingActivity dates = open(R.id.time_layout, DateSelectingActivity.class);
		WheelView out = (WheelView) dates.findViewById(R.id.wv_date_end);
		waitUntil("the dates", () -> !dates.dates.isEmpty());
		// One past the default end adds a night: check-out moves from today + 1 to today + 2.
		out.setCurrentItem(out.getCurrentItem() + 1);
		dates.findViewById(R.id.btn_sure).performClick();
		backToMain(dates);
		DateTimeFormatter chinese = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
		assertEquals(LocalDate.now().format(chinese), panel(R.id.enter_time));
		assertEquals(LocalDate.now().plusDays(2).format(chinese), panel(R.id.out_time));

		PriceAndStarActivity1_2 price = open(R.id.price_layout, PriceAndStarActivity1_2.class);
		// On the 0 to 2000 scale, the left thumb moves from 0 to 200, then the right from 2000 to
		// 800.
		drag(price.priceSeekBar, 0, 200);
		drag(price.priceSeekBar, 2000, 800);
		assertEquals("￥200-800", ((TextView) price.findViewById(R.id.price)).getText().toString());
		price.findViewById(R.id.btn_submit).performClick();
		backToMain(price);
		assertEquals("价格:200-800", panel(R.id.price));

		ArrayList hotels = confirm();
		// Three hotels, each priced between 200 and 800 inclusive.
		assertEquals(3, hotels.size());
		for (Object h : hotels) {
			int p = Integer.parseInt(((HotelInfo2) h).price);
			assertTrue(p + " is out of range", p >= 200 && p <= 800);
		}
		assertEquals(LocalDate.now().plusDays(2).toString(), resultList.getStringExtra("out"));
	}

	@Test
	public void theDateScreenRefusesAnEmptyStayAndMoreThan28Nights() throws Exception {
		start();
		DateSelectingActivity dates = open(R.id.time_layout, DateSelectingActivity.class);
		WheelView in = (WheelView) dates.findViewById(R.id.wv_date_begin);
		WheelView out = (WheelView) dates.findViewById(R.id.wv_date_end);
		waitUntil("the dates", () -> !dates.dates.isEmpty());
		// Same index for both ends: zero nights, refused.
		out.setCurrentItem(in.getCurrentItem());
		dates.findViewById(R.id.btn_sure).performClick();
		assertEquals("入住时间不能大于/等于退房时间", ShadowToast.getTextOfLatestToast());
		// Check-out 29 days after check-in is 29 nights, one over the limit; 28 is accepted and
		// closes the screen.
		out.setCurrentItem(in.getCurrentItem() + 29);
		dates.findViewById(R.id.btn_sure).performClick();
		assertEquals("宝贝儿，最多只能来睡28晚哦~", ShadowToast.getTextOfLatestToast());
		assertFalse(dates.isFinishing());
		out.setCurrentItem(in.getCurrentItem() + 28);
		dates.findViewById(R.id.btn_sure).performClick();
		assertTrue(dates.isFinishing());
	}

	@Test
	public void theResetGivesAPickedTagBackToTheTagGrid() throws Exception {
		start();
		assertEquals("出行目的", panel(R.id.goal));
		assertEquals("价格星级", panel(R.id.price));
		assertEquals("关键字", panel(R.id.keyword));
		GridView grid = (GridView) main.findViewById(R.id.gridview);
		// Tags load asynchronously.
		waitUntil("the tags", () -> grid.getAdapter().getCount() > 0);
		TagItem tag = (TagItem) grid.getAdapter().getItem(0);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.name2).performClick();
		assertTrue(main.selectedSet.contains(tag));

		// submit_btn resets the panel and empties selectedSet.
		main.findViewById(R.id.submit_btn).performClick();
		assertTrue(main.selectedSet.isEmpty());
		boolean shown = false;
		// Compared by identity, so the very TagItem picked must be back in the grid.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) shown |= grid.getAdapter().getItem(i) == tag;
		assertTrue("the tag is back in the grid", shown);
	}

	@Test
	public void aTradeAreaFromTheBundledDatabaseNarrowsTheSearch() throws Exception {
		start();
		assertEquals("国贸", pickFirstTradeArea());
		// The keyword row shows the count of picked items, here 1.
		assertEquals("已选1项", panel(R.id.keyword));
		ArrayList hotels = confirm();
		assertEquals(2, hotels.size());
		for (Object h : hotels) assertTrue(((HotelInfo2) h).name.contains("国贸"));
		HotelSearchPage chat = main.midLayout.curtainView.layout1;
		// Polls until the last message has contentType 2; that message must name the keyword.
		waitUntil("the summary", () -> ((RouteInfo) chat.messages.getLast()).contentType == 2);
		assertTrue(((RouteInfo) chat.messages.getLast()).content.contains("关键字：国贸"));
	}

	/** From the result list of the last search, its map button. */
	private AMap openMap() {
		// Built from resultList, so confirm must have run first.
		HotelListActivity_1_9 list = Robolectric.buildActivity(HotelListActivity_1_9.class, resultList).setup().get();
		list.findViewById(R.id.bw_recommand_btn).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(HotelSearchingByMapActivity.class.getName(), intent.getComponent().getClassName());
		map = Robolectric.buildActivity(HotelSearchingByMapActivity.class, intent).setup().visible().get();
		return ((MapView) map.findViewById(R.id.map)).getMap();
	}

	private static Set<String> hotelMarkers(AMap amap) {
		Set<String> out = new HashSet<String>();
		// Markers with no attached object are skipped; titles go into a set, so markers sharing a
		// title count once.
		for (Marker m : amap.getMarkers()) if (m.getObject() != null) out.add(m.getTitle());
		return out;
	}

	@Test
	public void theMapShowsTheServersHotelsOfTheCityAndAMarkerOpensItsHotel() throws Exception {
		start();
		confirm();
		AMap amap = openMap();
		assertEquals(Set.of("如家精选酒店(北京国贸店)", "汉庭酒店(北京中关村店)", "北京国贸希尔顿酒店", "北京王府井丽景酒店"),
				hotelMarkers(amap));
		Marker hilton = null;
		for (Marker m : amap.getMarkers()) if ("北京国贸希尔顿酒店".equals(m.getTitle())) hilton = m;
		// Coordinates must match to within 1e-6 degrees.
		assertEquals(39.912, hilton.getPosition().latitude, 1e-6);
		assertEquals(116.461, hilton.getPosition().longitude, 1e-6);

		amap.performMarkerClick(hilton);
		View window = findText((ViewGroup) map.findViewById(R.id.map), "北京国贸希尔顿酒店");
		assertNotNull("the info window names the hotel", window);
		while (!(window.getParent() instanceof MapView)) window = (View) window.getParent();
		window.performClick();
		waitUntil("the hotel", () -> shadowOf(map).peekNextStartedActivity() != null);
		Intent detail = shadowOf(map).getNextStartedActivity();
		assertEquals(HotelDetialActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1003", ((HotelInfo2) detail.getSerializableExtra("hotel_item")).id);
		// The hotel screen gets the same check-in date as the result list.
		assertEquals(resultList.getStringExtra("in"), detail.getStringExtra("in"));
	}

	@Test
	public void theMapsSearchDropsTheTradeAreaAndShowsTheHotelsInView() throws Exception {
		start();
		pickFirstTradeArea();
		confirm();
		AMap amap = openMap();
		// With 国贸 picked, the map starts with only the two 国贸 hotels.
		assertEquals(Set.of("如家精选酒店(北京国贸店)", "北京国贸希尔顿酒店"), hotelMarkers(amap));
		// 王府井 lies in view around the two, 中关村 out of sight
		map.findViewById(R.id.btn_search).performClick();
		waitUntil("the hotels in view", () -> hotelMarkers(amap).size() == 3);
		assertTrue(hotelMarkers(amap).contains("北京王府井丽景酒店"));
	}

	/** The map's filter screen (筛选): picks on its keyword screen, then its search, whose hotels the map shows. */
	private HotelSearchingByMapScreenActivity filterTheMap(Consumer<KeyWordsActivity_1_2> pick) {
		map.findViewById(R.id.btn_screen).performClick();
		Intent toFilter = shadowOf(map).getNextStartedActivity();
		HotelSearchingByMapScreenActivity filter = open(HotelSearchingByMapScreenActivity.class, toFilter);
		filter.findViewById(R.id.rl_keyword).performClick();
		Intent toKeywords = shadowOf(filter).getNextStartedActivity();
		KeyWordsActivity_1_2 keywords = open(KeyWordsActivity_1_2.class, toKeywords);
		pick.accept(keywords);
		keywords.findViewById(R.id.return_btn).performClick();
		// The keyword screen's result goes back with its code only, no data.
		shadowOf(filter).receiveResult(toKeywords, shadowOf(keywords).getResultCode(), null);
		filter.findViewById(R.id.btn_sure).performClick();
		// The filter's search runs asynchronously and finishes the screen when done.
		waitUntil("the filtered search", filter::isFinishing);
		// The filter's result goes to the map, whose markers are then read.
		shadowOf(map).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		return filter;
	}

	@Test
	public void theMapsFilterSearchesTheBrandOrTheHotelNamePickedOnItsKeywordScreen() throws Exception {
		start();
		confirm();
		AMap amap = openMap();
		HotelSearchingByMapScreenActivity filter = filterTheMap(keywords ->
				assertEquals("如家", ((TextView) tickFirst(keywords, 0).findViewById(R.id.childto)).getText().toString()));
		// Ticking 如家 sends brandIds 1 and leaves one marker.
		assertEquals("1", filter.requestParams.get("brandIds"));
		assertEquals(Set.of("如家精选酒店(北京国贸店)"), hotelMarkers(amap));

		filter = filterTheMap(keywords -> {
			tickFirst(keywords, 0); // the brand off again
			keywords.findViewById(R.id.btn_search_keyword).performClick();
			Intent toSearch = shadowOf(keywords).getNextStartedActivity();
			SearchKeywordsActivity search = open(SearchKeywordsActivity.class, toSearch);
			type(search, R.id.edt_search, "国贸");
			search.findViewById(R.id.img_btn_search).performClick(); // the search icon beside the field
			// The name search finishes its screen; its result goes to the keyword screen.
			waitUntil("the name search", search::isFinishing);
			shadowOf(keywords).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		});
		// With the brand off and the name 国贸, both 国贸 hotels show.
		assertEquals("国贸", filter.requestParams.get("name"));
		assertEquals(Set.of("如家精选酒店(北京国贸店)", "北京国贸希尔顿酒店"), hotelMarkers(amap));
	}

	@Test
	public void locatingOnTheMapSearchesAroundTheFix() throws Exception {
		start();
		confirm();
		AMap amap = openMap();
		LocationManagerProxy.setFix("021", 31.23, 121.47); // 上海, while the map shows 北京
		map.findViewById(R.id.btn_location).performClick();
		// Hotels near the fix replace those of the map's city.
		waitUntil("the hotels around the fix", () -> hotelMarkers(amap).contains("上海陆家嘴滨江酒店"));
		assertFalse(hotelMarkers(amap).contains("北京国贸希尔顿酒店"));
	}

	/**
	 * Depth-first search for a TextView whose text equals text; contentEquals compares a
	 * CharSequence by its characters. Returns the first match or null.
	 */
	private static View findText(ViewGroup group, String text) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
			View found = v instanceof ViewGroup ? findText((ViewGroup) v, text) : null;
			if (found != null) return found;
		}
		return null;
	}

	/** Drags a thumb of the price bar (0 to 2000) from one value to another. */
	private static void drag(RangeSeekBar bar, int from, int to) {
		// The track starts 12 dp plus the left padding in from the left edge and ends as far from
		// the right.
		float pad = 12 * bar.getResources().getDisplayMetrics().density + bar.getPaddingLeft();
		float track = bar.getWidth() - 2 * pad;
		long t = SystemClock.uptimeMillis();
		// A value v lies at pad + track * v / 2000; with pad 12 and track 976, 200 lies at 12 +
		// 97.6 = 109.6.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pad + track * from / 2000f, 10, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, pad + track * to / 2000f, 10, 0));
		// Down at from, then move and up at to, 100 ms apart at a fixed height of 10.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, pad + track * to / 2000f, 10, 0));
	}
}
