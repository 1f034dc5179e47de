/*
 * Exercises the special-offer flow under Robolectric against the test server.
 * HotelSaleRoomActivity lists the cities and hotels that have offers, and tapping a hotel starts
 * HotelDetialActivity with its rooms. SaleOrderActivity builds an order that CouponActivity can
 * discount before it is saved and handed to PaymentActivity. Each step is driven by hand:
 * activities are built with Robolectric, the intents they start are read back with started(...),
 * and results are fed in with receiveResult. Screen size, image cache path, sale city list and
 * signed-in user are static ConstantUtils fields, set before each test and reset after it.
 */
package com.ElroLia.Hotel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ServerTestBase;
import com.ElroLia.Hotel.ToolKit.DataManager;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;
import com.ElroLia.Hotel.model.Coupon2;
import com.ElroLia.Hotel.model.HotelInfo2;
import com.ElroLia.Hotel.model.KoalaOrder;
import com.ElroLia.Hotel.model.RoomInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Special offers by city, and a special-offer order with two rooms, two guests and a coupon saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class SpecialOfferOrderTest extends ServerTestBase {

	@Before
	public void setUp() {
		// The activities read the screen size from these static fields; tearDown puts them back to
		// zero.
		ConstantUtils.ScreenWidth = 480;
		ConstantUtils.ScreenHeight = 800;
		ConstantUtils.IMG_CACHE_PATH = context.getCacheDir().getPath();
		// Emptied so that the cities shown come from this test's own fetch.
		ConstantUtils.saleCityList.clear();
	}

	@After
	public void tearDown() {
		ConstantUtils.ScreenWidth = 0;
		ConstantUtils.ScreenHeight = 0;
		ConstantUtils.IMG_CACHE_PATH = "";
		ConstantUtils.saleCityList.clear();
		// openOrderForm signs a user in, and clearing userInfo keeps that sign-in out of the next
		// test.
		ConstantUtils.userInfo = null;
	}

	@Test
	public void theOffersOfACityComeFromTheServer() {
		HotelSaleRoomActivity a = Robolectric.buildActivity(HotelSaleRoomActivity.class,
				new Intent(context, HotelSaleRoomActivity.class)).setup().get();
		// The city panel becomes visible only after the tap's fetch completes, so the test waits
		// for it.
		a.findViewById(R.id.city_btn_layout).performClick();
		waitUntil(() -> a.findViewById(R.id.city_layout).getVisibility() == View.VISIBLE);
		ListView cities = a.findViewById(R.id.city_list);
		ArrayList<String> names = new ArrayList<>();
		// getView with a null convertView inflates each row afresh; the list reads as the
		// all-cities entry followed by three cities.
		for (int i = 0; i < cities.getAdapter().getCount(); i++) names.add(text(cities.getAdapter().getView(i, null, cities)));
		assertEquals("[全部, 北京, 上海, 杭州]", names.toString());

		// Position 2 counts the leading all-cities entry, so it picks the second city listed.
		cities.getAdapter().getView(2, null, cities).performClick();
		ListView hotels = a.findViewById(R.id.xlist);
		// The hotel adapter fills asynchronously after the city is chosen.
		waitUntil(() -> a.adapter.getCount() > 0);
		assertEquals("上海", text(a.findViewById(R.id.city)));
		View row = a.adapter.getView(0, null, hotels);
		assertEquals("上海陆家嘴滨江酒店", text(row.findViewById(R.id.hotel_title)));

		row.performClick(); // the hotel's offers (hotel/find-inventory) open its detail
		Intent detail = started(a);
		assertEquals(HotelDetialActivity.class.getName(), detail.getComponent().getClassName());
		// The rooms travel as a Serializable ArrayList in the "list" extra.
		ArrayList rooms = (ArrayList) detail.getSerializableExtra("list");
		assertEquals("江景特惠房", ((RoomInfo) rooms.get(0)).name);
	}

	@Test
	public void otherDatesStillOfferEveryCity() {
		HotelSaleRoomActivity a = Robolectric.buildActivity(HotelSaleRoomActivity.class,
				new Intent(context, HotelSaleRoomActivity.class)).setup().get();
		a.findViewById(R.id.change_time).performClick();
		// Stands in for the date picker: result code 1 with check-in 3 and check-out 5 days ahead,
		// fed straight back to the activity.
		shadowOf(a).receiveResult(started(a), 1, new Intent().putExtra("in", DateUtils.getDate(3)).putExtra("out", DateUtils.getDate(5)));
		waitUntil(() -> a.adapter.getCount() > 0);
		a.findViewById(R.id.city_btn_layout).performClick();
		waitUntil(() -> a.findViewById(R.id.city_layout).getVisibility() == View.VISIBLE);
		ListView cities = a.findViewById(R.id.city_list);
		// Other dates still give the all-cities entry plus the same three cities.
		assertEquals(4, cities.getAdapter().getCount());
		assertEquals("全部", text(cities.getAdapter().getView(0, null, cities)));
	}

	/** Signs in the seed user and opens the order form for hotel 1001's offer, as SaleRoomClickListener opens it. */
	private SaleOrderActivity openOrderForm() {
		loggedIn("13800000000", "123456");
		HotelInfo2 hotel = new HotelInfo2();
		hotel.id = "1001";
		hotel.name = "如家精选酒店(北京国贸店)";
		String in = DateUtils.getDate(2), out = DateUtils.getDate(3);
		// Fetches the hotel's offer rooms for one night, 2 to 3 days ahead, through DataManager,
		// and orders the first one.
		RoomInfo room = (RoomInfo) ((ArrayList) DataManager.getInstance(context).GetSaleRoom(hotel, in, out).get("body")).get(0);
		Intent submit = new Intent(context, SaleOrderActivity.class).putExtra("hotel", hotel).putExtra("in", in)
				.putExtra("out", out).putExtra("room", room);
		return Robolectric.buildActivity(SaleOrderActivity.class, submit).setup().get();
	}

	@Test
	public void anOrderWithTwoGuestsAndACouponIsSavedOnTheServer() {
		SaleOrderActivity order = openOrderForm();
		order.findViewById(R.id.room_count_layout).performClick();
		ListView counts = order.findViewById(R.id.count_list);
		// Position 1 is the second count entry, which means two rooms; ok confirms the choice.
		counts.performItemClick(null, 1, 1);
		order.findViewById(R.id.ok).performClick(); // two rooms: one guest row each
		assertEquals("2间", text(order.findViewById(R.id.room_count)));
		// 478 is the price for two rooms; the 50 coupon brings it to 428 later on.
		assertEquals("478", text(order.findViewById(R.id.submit_price)));
		ListView people = order.findViewById(R.id.people_list);
		// Idling lets the guest list lay out one row per room before the rows are counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, people.getChildCount());
		((EditText) people.getChildAt(0).findViewById(R.id.edt_customer)).setText("张三");
		((EditText) people.getChildAt(1).findViewById(R.id.edt_customer)).setText("李四 ");
		((EditText) order.findViewById(R.id.edt_contact)).setText("13800000000");

		order.findViewById(R.id.coupon_layout).performClick(); // the user's coupons, picked on the coupon screen
		Intent pick = started(order);
		assertEquals(CouponActivity.class.getName(), pick.getComponent().getClassName());
		CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, pick).setup().get();
		ListView list = coupons.findViewById(R.id.lst_coupon);
		// Searches the user's coupons for the one worth 50; if none is found the index stays -1
		// and getView fails.
		int fifty = -1;
		for (int i = 0; i < coupons.adapter.getCount(); i++) {
			if ("50".equals(((Coupon2) coupons.coupons.get(i)).detail.value)) fifty = i;
		}
		// Ticking the coupon and pressing confirm sets CouponActivity's result, which is then
		// passed back to the order as its activity result.
		coupons.adapter.getView(fifty, null, list).findViewById(R.id.img_state).performClick();
		coupons.findViewById(R.id.btn_sure).performClick();
		shadowOf(order).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
		assertEquals("50", text(order.findViewById(R.id.coupon)));
		assertEquals("428", text(order.findViewById(R.id.submit_price)));

		order.findViewById(R.id.submit_btn).performClick(); // koala-order/save; the saved order goes to payment
		Intent pay = started(order);
		assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
		// The order form closes once payment starts.
		assertTrue(order.isFinishing());
		KoalaOrder saved = (KoalaOrder) pay.getSerializableExtra("koalaOrder");
		// The names are joined with a comma, and the second one's trailing space is gone.
		assertEquals("张三,李四", saved.roomer);
		assertEquals("2", saved.roomCount);
		assertEquals("428", saved.price);
		// couponIds holds the id of the single coupon that was picked.
		assertEquals(((Coupon2) coupons.coupons.get(fifty)).detail.id, saved.couponIds);
		assertEquals("4", saved.status);
	}

	@Test
	public void anOrderWithoutGuestOrWithABadPhoneIsNotSent() {
		SaleOrderActivity order = openOrderForm();
		ListView people = order.findViewById(R.id.people_list);
		((EditText) order.findViewById(R.id.edt_contact)).setText("13800000000");
		// With one room there is one guest row, and submitting it empty is refused with a toast.
		order.findViewById(R.id.submit_btn).performClick();
		assertEquals("请填写入住人", ShadowToast.getTextOfLatestToast());

		((EditText) people.getChildAt(0).findViewById(R.id.edt_customer)).setText("张三");
		((EditText) order.findViewById(R.id.edt_contact)).setText("1380000");
		// A 7-digit contact number is refused; neither attempt calls koala-order/save.
		order.findViewById(R.id.submit_btn).performClick();
		assertEquals("请正确填写手机号", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.calls("koala-order/save"));
	}

	@Test
	public void aContactNumberOfANewerPrefixIsAccepted() {
		SaleOrderActivity order = openOrderForm();
		ListView people = order.findViewById(R.id.people_list);
		((EditText) people.getChildAt(0).findViewById(R.id.edt_customer)).setText("张三");
		((EditText) order.findViewById(R.id.edt_contact)).setText("17700000000");
		// A valid name and an 11-digit number starting with 177 pass the checks, and payment
		// starts.
		order.findViewById(R.id.submit_btn).performClick();
		assertEquals(PaymentActivity.class.getName(), started(order).getComponent().getClassName());
	}
}
