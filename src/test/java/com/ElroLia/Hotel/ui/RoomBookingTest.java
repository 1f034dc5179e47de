/*
 * Robolectric tests that launch the app, open a hotel's detail screen the way the hotel list does,
 * and check its room list, date change, booking and quick-login flows by reading the built views.
 * Each test starts from the main activity set up in startTheApp. Each ends with the static
 * ConstantUtils.userInfo cleared, so a login never carries into the next test. openHotel waits
 * until rooms and reviews have adapters. roomTypes and room render rows straight from the adapter,
 * and orderPage builds the order screen from a started intent and returns the URL its WebView
 * loaded.
 */
package com.ElroLia.Hotel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ServerTestBase;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.HotelInfo2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A hotel's rooms and rates from the supplier's SOAP API for the chosen nights, other dates,
 * booking logged in (an order id, then the supplier's order page) and quick login when logged out.
 * Rates of 北京国贸希尔顿酒店 (data.json): 豪华双床房 1188, 豪华大床房 1288, 行政套房 2388 a weekday
 * night, 100 / 100 / 200 more on Friday and Saturday nights.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomBookingTest extends ServerTestBase {
	/** A Monday at least a day ahead, so the stay's nights are weekday nights. */
	private final LocalDate monday = LocalDate.now().plusDays(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
	private MainActivity_1_0_0_1 main;

	@Before
	public void startTheApp() throws Exception {
		main = launchApp().get();
		// Takes the launch's own started intent off the queue, so later nextStarted calls return
		// the screens a test opens.
		nextStarted();
	}

	@After
	public void forgetTheUser() {
		// loggedIn sets this static; clearing it lets the logged-out test assert null after a
		// refused code without an earlier test's user.
		ConstantUtils.userInfo = null;
	}

	/** Opens 北京国贸希尔顿酒店 for [in, out) as the hotel list does: a "room_list" load, then RoomListLoadListener's intent. */
	private HotelDetialActivity openHotel(LocalDate in, LocalDate out) {
		HotelInfo2 item = new HotelInfo2();
		item.id = "1003";
		// The load's result is a list whose first entry is a map holding the full hotel under
		// "body"; the raw casts throw ClassCastException if that shape changes.
		HotelInfo2 hotel = (HotelInfo2) ((HashMap) ((ArrayList) load(new AsyncDataLoader(main, "room_list"), item)).get(0)).get("body");
		// Dates go as yyyy-MM-dd strings from LocalDate.toString; out is the check-out day, so
		// [monday, monday + 2) is two nights.
		Intent intent = new Intent(main, HotelDetialActivity.class).putExtra("type", "normal").putExtra("in", in.toString())
				.putExtra("out", out.toString()).putExtra("hotel_item", hotel);
		HotelDetialActivity a = Robolectric.buildActivity(HotelDetialActivity.class, intent).setup().get();
		ListView reviews = (ListView) a.infoFragment.getView().findViewById(R.id.lst_index_comment);
		// Rooms and reviews load asynchronously; waiting on both adapters keeps assertions from
		// reading empty lists.
		waitFor("the rooms and reviews", () -> rooms(a).getExpandableListAdapter() != null && reviews.getAdapter() != null);
		return a;
	}

	private static View roomsPage(HotelDetialActivity a) {
		return (View) a.pages.get(3);
	}

	private static ExpandableListView rooms(HotelDetialActivity a) {
		return (ExpandableListView) roomsPage(a).findViewById(R.id.room_list);
	}

	/** Each room type as "name price", in the order listed. */
	private static List<String> roomTypes(HotelDetialActivity a) {
		ExpandableListAdapter adapter = rooms(a).getExpandableListAdapter();
		List<String> out = new ArrayList<>();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			// A null convertView makes the adapter inflate a fresh row, so its text can be read
			// without laying the list out.
			View group = adapter.getGroupView(g, false, null, rooms(a));
			out.add(text(group, R.id.title) + " " + text(group, R.id.price));
		}
		return out;
	}

	private static View room(HotelDetialActivity a, int type) {
		// Child 0 of a group is the first rate row of that room type.
		return rooms(a).getExpandableListAdapter().getChildView(type, 0, false, null, rooms(a));
	}

	private static String orderPage(Intent intent) {
		DomesticHotelOrderFillingInActivity page = Robolectric.buildActivity(DomesticHotelOrderFillingInActivity.class, intent).setup().get();
		// The order screen shows its page in a WebView, so the last loaded URL is what the booking
		// produced.
		return shadowOf((WebView) page.findViewById(R.id.wv_domestic_order)).getLastLoadedUrl();
	}

	@Test
	public void theRoomsForTwoNightsComeFromTheSupplierWithTheirRates() throws Exception {
		HotelDetialActivity a = openHotel(monday, monday.plusDays(2));
		assertEquals(" (共2晚)", text(roomsPage(a), R.id.time_count));
		// Both nights are weekday nights, so each price is the plain rate: (1188 + 1188) / 2 =
		// 1188.
		assertEquals(List.of("豪华双床房 1188", "豪华大床房 1288", "行政套房 2388"), roomTypes(a));
		assertTrue(rooms(a).isGroupExpanded(0));
		View room = room(a, 0);
		assertEquals("1188", text(room, R.id.price));
		assertEquals(View.VISIBLE, room.findViewById(R.id.txt_average).getVisibility());
		assertEquals("预订", text(room, R.id.submit_btn));
		// One descriptive-info and one rate-plan call for one opening of the hotel.
		assertEquals(1, server.calls("OTA_HotelDescriptiveInfo"));
		assertEquals(1, server.calls("OTA_HotelRatePlan"));
	}

	@Test
	public void choosingOtherDatesReloadsTheRooms() throws Exception {
		HotelDetialActivity a = openHotel(monday, monday.plusDays(2));
		ExpandableListAdapter before = rooms(a).getExpandableListAdapter();
		roomsPage(a).findViewById(R.id.change_time).performClick();
		Intent pick = nextStarted();
		DateSelectingActivity dates = Robolectric.buildActivity(DateSelectingActivity.class, pick).setup().get();
		// the wheels are filled once the date list is made; they then stand on the main screen's stay
		waitFor("the dates", () -> dates.endWheel.getCurrentItem() > 0);
		// Thursday and Friday nights: a weekday and a weekend rate, shown as their average
		dates.beginWheel.setCurrentItem(dates.dates.indexOf(monday.plusDays(3).toString()));
		dates.endWheel.setCurrentItem(dates.dates.indexOf(monday.plusDays(5).toString()));
		dates.findViewById(R.id.btn_sure).performClick();
		// Robolectric does not return a finished activity's result by itself, so the date screen's
		// code and intent are handed to the detail screen here.
		shadowOf(a).receiveResult(pick, shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());
		// The reload installs a new adapter, so a different object marks the new rooms.
		waitFor("the rooms again", () -> rooms(a).getExpandableListAdapter() != before);

		// The header writes dates with slashes, so the ISO Thursday is converted before matching.
		assertTrue(text(roomsPage(a), R.id.time).contains(monday.plusDays(3).toString().replace('-', '/')));
		// Thursday's weekday and Friday's weekend rate averaged: (1188 + 1288) / 2 = 1238, (1288 +
		// 1388) / 2 = 1338, (2388 + 2588) / 2 = 2488.
		assertEquals(List.of("豪华双床房 1238", "豪华大床房 1338", "行政套房 2488"), roomTypes(a));
		// Two rate-plan calls: one on opening, one for the new dates.
		assertEquals(2, server.calls("OTA_HotelRatePlan"));
	}

	@Test
	public void roomsClosedOnTheChosenNightsCannotBeOpenedOrBooked() throws Exception {
		// the supplier sells rooms up to 90 days ahead
		HotelDetialActivity a = openHotel(monday.plusDays(91), monday.plusDays(93));
		ExpandableListView list = rooms(a);
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		View group = list.getExpandableListAdapter().getGroupView(0, false, null, list);
		// The cover over the first group shows it cannot be sold for these nights.
		assertEquals(View.VISIBLE, group.findViewById(R.id.img_cover).getVisibility());
		assertEquals(0, list.getExpandableListAdapter().getChildrenCount(0));
		// With no rate rows, clicking the group header leaves it collapsed.
		list.performItemClick(group, 0, 0);
		assertFalse(list.isGroupExpanded(0));
	}

	@Test
	public void bookingLoggedInGetsAnOrderIdAndLoadsTheOrderPageWithIt() throws Exception {
		loggedIn("13800000000", "123456");
		HotelDetialActivity a = openHotel(monday, monday.plusDays(2));
		// Books the first rate of the second room type, 豪华大床房.
		room(a, 1).findViewById(R.id.submit_btn).performClick();
		Intent order = waitStarted("the order page");
		assertEquals(DomesticHotelOrderFillingInActivity.class.getName(), order.getComponent().getClassName());
		String orderId = order.getStringExtra("bwOrderId");
		// The id is the failure message, so a wrong prefix shows the id received.
		assertTrue(orderId, orderId.startsWith("BW"));
		assertEquals(1, server.calls("order/add-preorder"));
		// The expected URL carries the room, the stay as ISO dates with days=2, and ouid joining
		// user id, hotel id and pre-order id with commas.
		assertEquals("https://u.ctrip.com/union/CtripRedirect.aspx?TypeID=643&hotelid=436003&roomid=43600301&paytype=0&cityid=1"
				+ "&indate=" + monday + "&outdate=" + monday.plusDays(2) + "&days=2&allianceid=YOUR_ALLIANCE_ID&sid=YOUR_SID"
				+ "&ouid=" + ConstantUtils.userInfo.userId + ",436003," + orderId + "&sourceid=1", orderPage(order));
	}

	@Test
	public void theRoomDetailShowsTheStayAndBooksItToo() throws Exception {
		loggedIn("13800000000", "123456");
		HotelDetialActivity a = openHotel(monday.plusDays(3), monday.plusDays(5));
		// Clicking the rate row itself, not its button, opens the room detail screen.
		room(a, 0).performClick();
		Intent detail = nextStarted();
		RoomDetialActivity_1_7 r = Robolectric.buildActivity(RoomDetialActivity_1_7.class, detail).setup().get();
		// The detail total for Thursday and Friday nights is the same 1238 the list shows.
		assertEquals("1238", text(r.getWindow().getDecorView(), R.id.price_sum));
		// One entry per night; the Saturday check-out day is not listed.
		assertEquals(monday.plusDays(3) + " 无早 | " + monday.plusDays(4) + " 无早 | ", text(r.getWindow().getDecorView(), R.id.txt_breakfasts));
		r.findViewById(R.id.submit_btn).performClick();
		Intent order = waitStarted("the order page");
		assertTrue(orderPage(order).contains("&roomid=43600303&paytype=1&"));
		// The URL ends with the id the intent carries, so both come from one pre-order.
		assertTrue(orderPage(order).endsWith("," + order.getStringExtra("bwOrderId") + "&sourceid=1"));
	}

	@Test
	public void bookingLoggedOutOpensQuickLoginWhichRefusesAWrongSmsCode() throws Exception {
		LocalDate tonight = LocalDate.now(); // the stay the app opens with: booked 0 days ahead
		HotelDetialActivity a = openHotel(tonight, tonight.plusDays(1));
		room(a, 0).findViewById(R.id.submit_btn).performClick();
		Intent quick = nextStarted();
		assertEquals(FastLoginActivity.class.getName(), quick.getComponent().getClassName());
		// Logged out, booking opens quick login without any pre-order call.
		assertEquals(0, server.calls("order/add-preorder"));
		FastLoginActivity login = Robolectric.buildActivity(FastLoginActivity.class, quick).setup().get();
		EditText phone = (EditText) login.findViewById(R.id.phone_edit), code = (EditText) login.findViewById(R.id.pw_edit);

		// Ten digits fail the phone check with a toast before any code is sent.
		phone.setText("1361111222");
		login.findViewById(R.id.new_pw).performClick();
		assertEquals("手机号不符合规格", ShadowToast.getTextOfLatestToast());
		phone.setText("13611112222");
		login.findViewById(R.id.new_pw).performClick();
		assertEquals("密码已发送到您的注册手机号，请注意查收", waitStarted("the sent notice").getStringExtra("content"));
		String sent = server.lastSmsCode("13611112222");

		// Picks a code that surely differs from the sent one: 111111 if 000000 was sent, else
		// 000000.
		code.setText(sent.equals("000000") ? "111111" : "000000");
		login.findViewById(R.id.submit_btn).performClick();
		// The refusal arrives asynchronously, so the latest toast is polled.
		waitFor("the refusal", () -> "密码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(ConstantUtils.userInfo);
		assertNull(nextStarted());

		code.setText(sent);
		login.findViewById(R.id.submit_btn).performClick();
		Intent order = waitStarted("the order page");
		// The right code logs in that number, closes quick login and resumes the booking with the
		// one-night stay.
		assertEquals("13611112222", ConstantUtils.userInfo.mobile);
		assertTrue(login.isFinishing());
		assertTrue(orderPage(order).contains("&indate=" + tonight + "&outdate=" + tonight.plusDays(1) + "&days=1&"));
	}
}
