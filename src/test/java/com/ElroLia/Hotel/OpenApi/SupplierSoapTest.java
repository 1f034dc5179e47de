/*
 * Runs under Robolectric against the test server of ServerTestBase, and drives the same
 * AsyncDataLoader keys the app uses through the inherited load helper. Each test signs a user in
 * first, and static loader and user state is cleared afterwards. The room list is re-read after
 * booking and after cancelling, so the suite's availability shows each step. The calls and
 * order/add counters on server check how often each SOAP or back-end call ran.
 */
package com.ElroLia.Hotel.OpenApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ElroLia.Hotel.OpenApi.xiecheng.base.HttpAccessAdapter;
import com.ElroLia.Hotel.ServerTestBase;
import com.ElroLia.Hotel.ToolKit.DataManager;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.HotelInfo;
import com.ElroLia.Hotel.model.HotelInfo2;
import com.ElroLia.Hotel.model.OrderInfo2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The supplier's SOAP API as the app calls it: room types and nightly rates through the
 * "refresh_room" loader (the room list page), an order through "request_order" (the booking
 * screen), and its cancel through HttpAccessAdapter.CancelOrder.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplierSoapTest extends ServerTestBase {
	private static final String HILTON = "1003";
	private static final String SUITE = "43600302"; // 行政套房: 2 rooms, 2388 a night, 2588 on Fri/Sat

	private Activity activity;
	/**
	 * Check-in is three days after today and check-out two nights later, so every rate check
	 * covers exactly two nights; which weekday falls on them depends on the run date, which
	 * price() absorbs.
	 */
	private final LocalDate in = LocalDate.now().plusDays(3), out = in.plusDays(2);

	@Before
	public void signIn() {
		// A bare Activity is enough context for the loaders; the tests later read
		// ConstantUtils.userInfo.ctripId for cancels.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		loggedIn("13800000000", "123456");
	}

	@After
	public void signOut() {
		// ConstantUtils fields are static and outlive a test, so clearing them keeps one test's
		// user and loader out of the next.
		ConstantUtils.userInfo = null;
		ConstantUtils.task = null;
	}

	/** The room list page's call: one inner list per room type, cheapest type first. */
	private ArrayList rooms(HotelInfo2 hotel) {
		ArrayList range = new ArrayList(Arrays.asList(in.toString(), out.toString()));
		return (ArrayList) load(new AsyncDataLoader(activity, "refresh_room", "yes"), hotel, range);
	}

	private static HotelInfo room(ArrayList groups, String name) {
		for (Object g : groups) {
			// A group's first entry names its room type; an unknown name fails the test instead of
			// returning null.
			HotelInfo r = (HotelInfo) ((ArrayList) g).get(0);
			if (name.equals(r.displayName)) return r;
		}
		throw new AssertionError("no room type " + name);
	}

	private static String price(LocalDate night, int weekday, int weekend) {
		DayOfWeek d = night.getDayOfWeek();
		// Friday and Saturday nights take the weekend rate, e.g. price(aFriday, 2388, 2588) gives
		// "2588" and a Tuesday gives "2388".
		return String.valueOf(d == DayOfWeek.FRIDAY || d == DayOfWeek.SATURDAY ? weekend : weekday);
	}

	/** The order map the booking screen builds for the suite. */
	private HashMap order(String rooms, String pricePerNight) {
		HashMap m = new HashMap();
		m.put("room_count", rooms);
		m.put("room_id", SUITE);
		m.put("hotel_id", "436003");
		m.put("hotel_idbw", HILTON);
		m.put("hotel_addr", "北京市朝阳区东三环中路1号");
		m.put("requirements", "");
		m.put("phone", "13800000000");
		m.put("contact", "张三");
		// Arrival is the 12:00 to 15:00 window of the check-in day, written with a +08:00 offset.
		m.put("start_time", in + "T12:00:00+08:00");
		m.put("last_time", in + "T15:00:00+08:00");
		m.put("first_time", "12:00:00+08:00");
		m.put("end_time", out + "T12:00:00+08:00");
		// Only the check-in night's rate goes here, not a total for the stay; a value that differs
		// from the supplier's rate is refused.
		m.put("totle_price", pricePerNight);
		m.put("create_time", LocalDate.now().toString());
		m.put("roomType", "行政套房");
		m.put("start_timeBw", in.toString());
		m.put("end_timeBw", out.toString());
		m.put("hotel_name", "北京国贸希尔顿酒店");
		m.put("hotel_last_time", "");
		return m;
	}

	private OrderInfo2 book(HashMap order) {
		ArrayList guests = new ArrayList(Arrays.asList("张三", "李四"));
		return (OrderInfo2) load(new AsyncDataLoader(activity, "request_order"), order, guests);
	}

	private OrderInfo2 listed(String tab, String orderId) {
		// Tab "1" lists the new order and tab "3" the cancelled one; null lets the caller's
		// assertion report a missing order.
		for (Object o : (ArrayList) DataManager.getInstance(context).GetOrderList(tab).get("body")) {
			if (orderId.equals(((OrderInfo2) o).orderId)) return (OrderInfo2) o;
		}
		return null;
	}

	@Test
	public void roomTypesOverTwoNightsCarryEachNightsRate() throws Exception {
		HotelInfo2 hotel = hotelDetail(HILTON);
		ArrayList groups = rooms(hotel);

		assertEquals(3, groups.size());
		assertEquals("豪华双床房", ((HotelInfo) ((ArrayList) groups.get(0)).get(0)).displayName);
		HotelInfo suite = room(groups, "行政套房");
		assertEquals(SUITE, suite.roomTypeCode);
		// One rate per night of the stay, while description repeats the first night's rate.
		assertEquals(Arrays.asList(price(in, 2388, 2588), price(in.plusDays(1), 2388, 2588)), suite.dailyPrices);
		assertEquals(price(in, 2388, 2588), suite.description);
		assertEquals("Open", suite.thumbnail);
		assertEquals(HILTON, suite.hotelId);
		// Each SOAP operation behind the room list ran once for this load.
		assertEquals(1, server.calls("OTA_HotelDescriptiveInfo"));
		assertEquals(1, server.calls("OTA_HotelRatePlan"));
	}

	@Test
	public void anOrderBooksTheRoomsAndItsCancelFreesThem() throws Exception {
		HotelInfo2 hotel = hotelDetail(HILTON);
		// Two rooms is the suite's whole stock, so after booking the room list shows it as
		// "Close".
		OrderInfo2 booked = book(order("2", price(in, 2388, 2588)));

		assertEquals(booked.errorMessage, "true", booked.success);
		assertFalse(booked.orderId.isEmpty());
		assertFalse(ConstantUtils.userInfo.ctripId == null || ConstantUtils.userInfo.ctripId.isEmpty());
		assertNotNull("recorded on the back-end", listed("1", booked.orderId));
		assertEquals("Close", room(rooms(hotel), "行政套房").thumbnail);

		assertTrue(HttpAccessAdapter.CancelOrder(booked.orderId, ConstantUtils.userInfo.ctripId));
		// A cancelled order moves to tab "3" with status "C", and the suite is "Open" again.
		assertEquals("C", listed("3", booked.orderId).resStatus);
		assertEquals("Open", room(rooms(hotel), "行政套房").thumbnail);
		assertFalse("a second cancel is refused", HttpAccessAdapter.CancelOrder(booked.orderId, ConstantUtils.userInfo.ctripId));
	}

	@Test
	public void refusedOrdersCarryTheSuppliersReasonAndAreNotRecorded() throws Exception {
		// A nightly price of "1" does not match the supplier's rate, so the refusal names the
		// price.
		OrderInfo2 stale = book(order("1", "1"));
		assertEquals("false", stale.success);
		assertTrue(stale.errorMessage, stale.errorMessage.contains("价格"));

		// Three rooms exceed the suite's two, so the supplier refuses for lack of rooms.
		OrderInfo2 tooMany = book(order("3", price(in, 2388, 2588)));
		assertEquals("false", tooMany.success);
		assertTrue(tooMany.errorMessage, tooMany.errorMessage.contains("房量不足"));

		// Neither refused order reached the back-end's order/add, and cancelling an id never
		// booked returns false.
		assertEquals(0, server.calls("order/add"));
		assertFalse(HttpAccessAdapter.CancelOrder("399999999", ConstantUtils.userInfo.ctripId));
	}
}
