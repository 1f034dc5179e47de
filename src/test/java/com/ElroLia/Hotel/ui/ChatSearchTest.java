/*
 * Drives the main screen's chat search end to end against the server that ServerTestBase provides.
 * A wish typed into edt_condition and sent with btn_load produces chat rows and a started
 * result-list intent; the later tests build a HotelListActivity_1_9 from that intent. cleanState
 * resets the shared static state both before and after every test: the ConstantUtils filters and
 * coordinates, the chat store, the location fix and the recogniser's scripted phrase. start() must
 * run first, because send, waitForSummary and listFor all read the main field it fills. The row
 * helpers read the chat adapter past its header and rebuild row views to check what the user would
 * see.
 */
package com.ElroLia.Hotel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ElroLia.Hotel.LoadingActivity;
import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ServerTestBase;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.db.ChatDatabase;
import com.ElroLia.Hotel.model.CityItem;
import com.ElroLia.Hotel.model.HotelExtras;
import com.ElroLia.Hotel.model.HotelInfo2;
import com.ElroLia.Hotel.model.RouteInfo;
import com.amap.api.location.LocationManagerProxy;
import com.iflytek.cloud.ui.RecognizerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The butler chat on the main screen: wishes typed or spoken, the answers, the history, the result list. */
@RunWith(RobolectricTestRunner.class)
public class ChatSearchTest extends ServerTestBase {
	/**
	 * Set by each test, directly or through listFor, before send or waitForSummary read it.
	 */
	private MainActivity_1_0_0_1 main;

	@Before
	@After
	public void cleanState() {
		LocationManagerProxy.clearFix();
		RecognizerDialog.setNextPhrase(null);
		ChatDatabase.getInstance(context).clearAll();
		ConstantUtils.CURRENT_LATITUDE = ConstantUtils.CURRENT_LONGITUDE = 0;
		// The chained assignment gives both fields the same empty string.
		ConstantUtils.prices = ConstantUtils.hotelName = "";
		ConstantUtils.goleID = 0;
		ConstantUtils.stars.clear();
		ConstantUtils.cityItem = new CityItem();
	}

	/** The start as the launcher runs it: LoadingActivity hands over to the main screen. */
	private MainActivity_1_0_0_1 start() {
		MainActivity_1_0_0_1 m = launchApp().get();
		HotelSearchPage page = m.midLayout.curtainView.layout1;
		// Reading rows before this point would miss the stored records and the welcome entry. The
		// page checked is the first layout of the curtain view.
		waitUntil("the history and the welcome", () -> !page.loadFirst); // set once the history is in
		// Lets work that the history load posted to the main looper run before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
		while (shadowOf(m).getNextStartedActivity() != null); // the butler chooser of the first start
		return m;
	}

	private static ListView chat(MainActivity_1_0_0_1 m) {
		return (ListView) m.findViewById(R.id.lst_record);
	}

	/** The chat entries as the list shows them, oldest first. */
	private static List<RouteInfo> rows(MainActivity_1_0_0_1 m) {
		List<RouteInfo> out = new ArrayList<RouteInfo>();
		ListAdapter a = chat(m).getAdapter();
		// Only RouteInfo items are kept, so the header drops out. An index in this list is
		// therefore one lower than the entry's adapter position.
		for (int i = 0; i < a.getCount(); i++) if (a.getItem(i) instanceof RouteInfo) out.add((RouteInfo) a.getItem(i));
		return out;
	}

	private static RouteInfo lastRow(MainActivity_1_0_0_1 m) {
		List<RouteInfo> rows = rows(m);
		// Returns null when the chat holds no entries.
		return rows.isEmpty() ? null : rows.get(rows.size() - 1);
	}

	/** The row the user sees for a chat entry. */
	private static View rowView(MainActivity_1_0_0_1 m, RouteInfo entry) {
		// An entry that is not found gives indexOf -1, so position 0.
		int position = rows(m).indexOf(entry) + 1; // under the list's header
		// A null convertView makes the adapter build a new row from its current data; that row is
		// not the view attached to the list.
		return chat(m).getAdapter().getView(position, null, chat(m));
	}

	/**
	 * Returns as soon as the click is made, so callers wait for whatever effect they check.
	 */
	private void send(String wish) {
		((EditText) main.findViewById(R.id.edt_condition)).setText(wish);
		main.findViewById(R.id.btn_load).performClick();
	}

	private void waitForSummary() {
		// contentType 2 marks the summary entry that follows a search; the history test picks
		// stored records by the same value.
		waitUntil("the search summary", () -> lastRow(main).contentType == 2);
	}

	@Test
	public void aWishShowsTheCitysHotelsFromTheServerAndOpensTheList() throws Exception {
		main = start();
		send("北京的酒店");
		// The test waits for the list intent and takes it first, then separately waits for the
		// summary row, so it passes whichever arrives first.
		waitUntil("the result list", () -> shadowOf(main).peekNextStartedActivity() != null);
		Intent list = shadowOf(main).getNextStartedActivity();
		assertEquals(HotelListActivity_1_9.class.getName(), list.getComponent().getClassName());
		ArrayList hotels = (ArrayList) list.getSerializableExtra("data");
		assertEquals(4, hotels.size());
		// All four hotels carry cityCode "1", which shows the city in the wish reached the server.
		// The list also carries the main screen's check-in date under "in".
		for (Object h : hotels) assertEquals("1", ((HotelInfo2) h).cityCode);
		assertEquals(main.checkInDate, list.getStringExtra("in"));

		waitForSummary();
		View row = rowView(main, lastRow(main));
		assertTrue(text(row, R.id.txt_content_manager).contains("城市：北京"));
		assertTrue(text(row, R.id.txt_hotel_nums_note).contains("4家"));
		// The summary card names the first three hotels in the order the intent carries them.
		assertEquals(((HotelInfo2) hotels.get(0)).name, text(row, R.id.txt_hotel_name));
		assertEquals(((HotelInfo2) hotels.get(1)).name, text(row, R.id.txt_hotel_name2));
		assertEquals(((HotelInfo2) hotels.get(2)).name, text(row, R.id.txt_hotel_name3));
		// Sending empties the wish box.
		assertEquals("", ((EditText) main.findViewById(R.id.edt_condition)).getText().toString());
		// the wish itself stands in the chat just before the answer
		List<RouteInfo> rows = rows(main);
		// The wish is the second-last entry. Type 2 marks what the user wrote; the butler's
		// replies use type 1, as the next-but-one test checks.
		RouteInfo wish = rows.get(rows.size() - 2);
		assertEquals(2, wish.type);
		assertEquals("北京的酒店", wish.content);
	}

	@Test
	public void anEmptyWishIsRefusedWithoutAskingTheServer() throws Exception {
		main = start();
		// This count includes the header and must be unchanged after the refused send.
		int before = chat(main).getAdapter().getCount();
		main.findViewById(R.id.btn_load).performClick();
		// Idling lets the toast be posted before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请输入条件内容", ShadowToast.getTextOfLatestToast());
		// A zero count of hotel/recomd requests proves no search went out.
		assertEquals(0, server.calls("hotel/recomd"));
		assertEquals(before, chat(main).getAdapter().getCount());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void aWishTheServerDoesNotUnderstandGetsTheButlersReplyAndNoList() throws Exception {
		main = start();
		send("随便看看");
		// The reply has type 1 and contains "没听懂"; the row built for it also quotes the user's
		// words.
		waitUntil("the butler's reply", () -> lastRow(main).type == 1 && lastRow(main).content.contains("没听懂"));
		assertTrue(text(rowView(main, lastRow(main)), R.id.txt_content_manager).contains("随便看看"));
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void aWishNoHotelMatchesIsSummedUpWithoutAList() throws Exception {
		main = start();
		send("北京五星100元以下");
		waitForSummary();
		// When nothing matches, the user gets a toast and the no_hotels_found note, the hotel
		// cards (ll_content) are hidden, and no list is started.
		assertEquals("无符合条件酒店", ShadowToast.getTextOfLatestToast());
		View row = rowView(main, lastRow(main));
		assertEquals(main.getString(R.string.no_hotels_found), text(row, R.id.txt_hotel_nums_note));
		assertEquals(View.GONE, row.findViewById(R.id.ll_content).getVisibility());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void theWishsPriceAndStarsAreSummedUpAndShownInTheLeftPanel() throws Exception {
		main = start();
		send("北京300元以上的四星酒店");
		waitForSummary();
		// The content is passed as the assertion message so it is printed on failure. An open
		// upper price is written as "不限", and the left panel shows the same filters in its shorter
		// form.
		assertTrue(lastRow(main).content, lastRow(main).content.contains("价格星级：￥300-￥不限,四星"));
		assertEquals("价格:300-不限/星级:4星", ((TextView) main.findViewById(R.id.price)).getText().toString());
		Intent list = shadowOf(main).getNextStartedActivity();
		assertEquals("北京王府井丽景酒店", ((HotelInfo2) ((ArrayList) list.getSerializableExtra("data")).get(0)).name);
	}

	@Test
	public void voiceInputIsAddedToTheWish() throws Exception {
		main = start();
		EditText wish = (EditText) main.findViewById(R.id.edt_condition);
		wish.setText("北京");
		// Scripts what the recogniser dialog returns; cleanState sets it back to null.
		RecognizerDialog.setNextPhrase("国贸附近的酒店");
		main.findViewById(R.id.btn_speech).performClick();
		waitUntil("the recognised words", () -> wish.getText().toString().equals("北京国贸附近的酒店"));
		assertEquals(wish.length(), wish.getSelectionStart());

		// nothing said: the recogniser's error is shown and the wish stays
		main.findViewById(R.id.btn_speech).performClick();
		waitUntil("the recogniser's error", () -> ShadowToast.getTextOfLatestToast() != null
				&& ShadowToast.getTextOfLatestToast().contains("10118"));
		assertEquals("北京国贸附近的酒店", wish.getText().toString());
	}

	@Test
	public void theHistoryComesBackOnTheNextStartAndRunsAgainOrOpensAHotel() throws Exception {
		main = start();
		send("国贸附近的酒店");
		waitForSummary();
		// Takes the list intent of the first search so that it does not linger into the second
		// start.
		shadowOf(main).getNextStartedActivity();

		// The second start uses the same chat store, since cleanState does not run inside a test,
		// so the history is reloaded from it.
		main = start();
		RouteInfo record = null;
		// Keeps the last contentType-2 entry, the stored summary of the first search, which must
		// still hold its two hotels.
		for (RouteInfo r : rows(main)) if (r.contentType == 2) record = r;
		assertNotNull("the earlier search is back", record);
		assertEquals(2, record.hotels.size());

		View row = rowView(main, record);
		assertEquals("北京国贸希尔顿酒店", text(row, R.id.txt_hotel_name2));

		// tapping the record runs its search again
		int position = rows(main).indexOf(record) + 1;
		chat(main).performItemClick(row, position, position);
		waitUntil("the result list", () -> shadowOf(main).peekNextStartedActivity() != null);
		Intent list = shadowOf(main).getNextStartedActivity();
		assertEquals(HotelListActivity_1_9.class.getName(), list.getComponent().getClassName());
		assertEquals(2, ((ArrayList) list.getSerializableExtra("data")).size());

		// tapping a hotel card opens that hotel
		row.findViewById(R.id.ll_second_hotel).performClick();
		waitUntil("the hotel", () -> shadowOf(main).peekNextStartedActivity() != null);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(HotelDetialActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("北京国贸希尔顿酒店", ((HotelInfo2) detail.getSerializableExtra("hotel_item")).name);
	}

	@Test
	public void pullingDownShowsOlderHistoryTenAtATimeUntilThereIsNoMore() throws Exception {
		// an earlier start left the welcome; twelve wishes follow it
		start();
		// After the first start the store holds the welcome entry; the loop appends 愿望1 to 愿望12,
		// making thirteen entries in insertion order.
		ChatDatabase db = ChatDatabase.getInstance(context);
		for (int i = 1; i <= 12; i++) {
			RouteInfo wish = new RouteInfo();
			wish.type = 2;
			wish.content = "愿望" + i;
			db.insertRecord(wish);
		}
		main = start();
		ListView chat = chat(main);
		// Only the ten newest entries are shown: 愿望3 to 愿望12 at adapter positions 1 to 10, after
		// the header.
		assertEquals("愿望3", ((RouteInfo) chat.getAdapter().getItem(1)).content);

		int shown = chat.getAdapter().getCount();
		pullDown(chat);
		// The three older entries left, namely the welcome, 愿望1 and 愿望2, are put above the shown
		// ones. The welcome goes to 1 and 愿望1 to 2, and 愿望3 moves from 1 to 4.
		waitUntil("the older records", () -> chat.getAdapter().getCount() == shown + 3);
		assertEquals("愿望1", ((RouteInfo) chat.getAdapter().getItem(2)).content);
		assertEquals(main.getString(R.string.welcom_message), ((RouteInfo) chat.getAdapter().getItem(1)).content);
		assertEquals("愿望3", ((RouteInfo) chat.getAdapter().getItem(4)).content);

		// A further pull finds nothing older, so a hint toast appears and the welcome stays on
		// top.
		pullDown(chat);
		waitUntil("the hint", () -> "无更多数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(main.getString(R.string.welcom_message), ((RouteInfo) chat.getAdapter().getItem(1)).content);
	}

	/** Sends the wish and opens the result list the chat starts. */
	private HotelListActivity_1_9 listFor(String wish, String pageSize) {
		main = start();
		send(wish);
		waitUntil("the result list", () -> shadowOf(main).peekNextStartedActivity() != null);
		Intent intent = shadowOf(main).getNextStartedActivity();
		// When pageSize is null, the search map is left exactly as the chat built it.
		if (pageSize != null) {
			// the server pages by 15 and a city holds four hotels: ask for smaller pages
			((HotelExtras) intent.getSerializableExtra("map")).params.put("pageSize", pageSize);
		}
		// setup() takes the activity through create, start and resume using the intent with the
		// changed map.
		return Robolectric.buildActivity(HotelListActivity_1_9.class, intent).setup().get();
	}

	private static List<Integer> prices(ListView list) {
		List<Integer> out = new ArrayList<Integer>();
		ListAdapter a = list.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			if (a.getItem(i) instanceof HotelInfo2) {
				// Header and footer items are skipped. A price text that is not a whole number
				// would throw NumberFormatException.
				out.add(Integer.valueOf(((TextView) a.getView(i, null, list).findViewById(R.id.txt_price)).getText().toString()));
			}
		}
		return out;
	}

	private static void tapFooter(ListView list) {
		// Builds the adapter's last item, the footer, and clicks that view.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
	}

	@Test
	public void theListPagesAndSortsByPrice() throws Exception {
		serverTodayOnAWeekday();
		// A page size of 2 splits the city's four hotels into two pages.
		HotelListActivity_1_9 screen = listFor("北京的酒店", "2");
		ListView list = (ListView) screen.findViewById(R.id.xlist);
		// Before any sort tap, all four hotels show on one page of the server's default size.
		assertEquals(4, prices(list).size());

		// first tap on price: dearest first, one page of two
		screen.findViewById(R.id.price_sort_btn).performClick();
		// Sorting restarts the paging, so only the first two hotels of the new order remain.
		waitUntil("the first page", () -> prices(list).size() == 2);
		assertEquals(List.of(1188, 688), prices(list));

		// the footer loads the next page under it
		tapFooter(list);
		waitUntil("the second page", () -> prices(list).size() == 4);
		// The second page is appended below and continues the descending order.
		assertEquals(List.of(1188, 688, 299, 259), prices(list));

		// on the last page the footer asks for nothing more
		int calls = server.calls("hotel/recomd");
		tapFooter(list);
		shadowOf(Looper.getMainLooper()).idle();
		// With four of four hotels loaded, the footer tap adds no hotel/recomd request and no row.
		assertEquals(calls, server.calls("hotel/recomd"));
		assertEquals(4, prices(list).size());

		// a second tap turns the order round: cheapest first
		screen.findViewById(R.id.price_sort_btn).performClick();
		// The reversed order restarts at page one with the two cheapest hotels, and the button
		// label becomes "价格↓".
		waitUntil("the cheapest first", () -> prices(list).equals(List.of(259, 299)));
		assertEquals("价格↓", ((Button) screen.findViewById(R.id.price_sort_btn)).getText().toString());

		// the score tab's first tap asks for SCORE_ASC (2): the lowest score (汉庭 3.6, then 丽景 3.7) first
		screen.findViewById(R.id.score_sort_btn).performClick();
		// Prices identify the hotels here: 259 and 688 are the two with the lowest scores.
		waitUntil("the lowest score first", () -> prices(list).equals(List.of(259, 688)));
	}

	@Test
	public void tappingAResultOpensThatHotelForTheChosenDates() throws Exception {
		HotelListActivity_1_9 screen = listFor("国贸附近的酒店", null);
		ListView list = (ListView) screen.findViewById(R.id.xlist);
		// The same position is both read and clicked, so the check compares one hotel with itself.
		HotelInfo2 second = (HotelInfo2) list.getAdapter().getItem(2);
		list.getAdapter().getView(2, null, list).performClick();
		waitUntil("the hotel", () -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(HotelDetialActivity.class.getName(), detail.getComponent().getClassName());
		HotelInfo2 hotel = (HotelInfo2) detail.getSerializableExtra("hotel_item");
		assertEquals(second.id, hotel.id);
		assertEquals(second.name, hotel.name);
		// A hotel opened from the list gets type "normal", and its check-in and check-out dates
		// pass through from the list's own intent.
		assertEquals("normal", detail.getStringExtra("type"));
		assertEquals(screen.getIntent().getStringExtra("in"), detail.getStringExtra("in"));
		assertEquals(screen.getIntent().getStringExtra("out"), detail.getStringExtra("out"));
	}

	/**
	 * Sends one gesture with a shared down time: down at y 10, moves to 200 and then 600, then up,
	 * 50 ms apart. The long downward drag from the top is what the chat takes as a pull for older
	 * records.
	 */
	private static void pullDown(View list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 600, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 600, 0));
	}
}
