/*
 * Seeds bookings and a posted comment through DataManager for two users, then signs one of them in
 * by setting ConstantUtils.userInfo. It then opens the three order rows of the user menu on
 * MainActivity_1_0_0_1. Each OrderActivity list must hold only that user's one order of its kind:
 * a stay still ahead is confirmed, a past stay with no comment awaits one, and a commented past
 * stay is history. The other user's booking appears in none of the lists. When signed out, the
 * same rows open LoginActivity without asking the server.
 */
package com.ElroLia.Hotel.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ServerTestBase;
import com.ElroLia.Hotel.ToolKit.DataManager;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.OrderInfo2;
import com.ElroLia.Hotel.model.TravelerInfo;
import com.ElroLia.Hotel.model.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.HashMap;

/** The three order lists of the user menu on the main screen, filled from the server's order/page. */
@RunWith(RobolectricTestRunner.class)
public class OrderListsTest extends ServerTestBase {

	@After
	public void loggedOut() {
		ConstantUtils.userInfo = null;
	}

	/**
	 * The number the server already holds just logs in. Any other number is checked with
	 * uniqueMobile first, and this must come before lastSmsCode, because Register needs the code
	 * the server texts. The password goes hashed, the way the app sends it.
	 */
	private UserInfo user(String mobile, String pw) {
		DataManager dm = DataManager.getInstance(context);
		HashMap args = new HashMap();
		args.put("mobile", mobile);
		args.put("password", CommonUtils.returnPasswordMD5(pw));
		if (!mobile.equals("13800000000")) {
			dm.uniqueMobile(args);
			args.put("actCode", server.lastSmsCode(mobile));
			return (UserInfo) dm.Register(args).get("body");
		}
		return (UserInfo) dm.Login(args).get("body");
	}

	/** A booking as the app records it after the supplier confirmed it (AddOrder, order/add). */
	private void booked(UserInfo user, String supplierId, String hotelId, int daysFromToday) {
		OrderInfo2 order = new OrderInfo2();
		order.userId = user.userId;
		order.orderId = supplierId;
		order.bwHotelId = hotelId;
		order.roomCount = "1";
		order.personCount = "2";
		order.totalPrice = "600";
		order.guests.add("王五");
		// For example, daysFromToday -2 gives a check-in two days ago at 14:00 and a check-out
		// yesterday at 12:00, both at offset +08:00.
		order.checkInDate = LocalDate.now().plusDays(daysFromToday) + "T14:00:00+08:00";
		order.checkOutDate = LocalDate.now().plusDays(daysFromToday + 1) + "T12:00:00+08:00";
		DataManager.getInstance(context).AddOrder(order);
	}

	private void reviewed(UserInfo user, String supplierId, String hotelId) {
		TravelerInfo review = new TravelerInfo();
		review.userId = user.userId;
		review.hotelId = hotelId;
		review.orderId = supplierId;
		review.content = "早餐丰富";
		// Asserting success here keeps a failed post from surfacing later as a wrong list.
		assertEquals("00000", DataManager.getInstance(context).AddComment(review).get("errorCode"));
	}

	private ListView openOrderList(MainActivity_1_0_0_1 main, int menuRow, String title) {
		// Row 0, 1 or 2 of the menu starts OrderActivity, and the started intent is then built
		// into that activity.
		shadowOf((ListView) main.findViewById(R.id.user_data_list)).performItemClick(menuRow);
		OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, started(main)).setup().get();
		assertEquals(title, ((TextView) orders.findViewById(R.id.title)).getText().toString());
		ListView list = orders.findViewById(R.id.order_list);
		// Makes the list create its row views, which getChildAt in text needs.
		shadowOf(list).populateItems();
		return list;
	}

	private static String text(ListView list, int row, int id) {
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	@Test
	public void theThreeOrderListsShowTheLoggedInUsersOrders() throws Exception {
		UserInfo other = user("13612345678", "secret1");
		booked(other, "R-OTHER", "1002", 3);
		UserInfo me = user("13800000000", "123456");
		booked(me, "R-SOON", "1003", 5);
		booked(me, "R-STAYED", "1001", -2);
		booked(me, "R-PAST", "1004", -10);
		reviewed(me, "R-PAST", "1004");
		// Sets the signed-in user the way a login does, without going through the login screen.
		ConstantUtils.userInfo = me;

		MainActivity_1_0_0_1 main = launchApp().get();
		// Runs the work that the launch posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		// Drains every started intent, so the next started(main) returns the order screen.
		while (shadowOf(main).getNextStartedActivity() != null) {
			// the first-launch butler screen
		}

		ListView confirmed = openOrderList(main, 0, "已确认订单");
		assertEquals(1, confirmed.getAdapter().getCount());
		assertEquals("北京国贸希尔顿酒店", text(confirmed, 0, R.id.hotel));
		assertEquals("查看", text(confirmed, 0, R.id.order_btn));
		// Only the dates show, joined by "--"; the times and the offset are dropped.
		assertEquals(LocalDate.now().plusDays(5) + "--" + LocalDate.now().plusDays(6), text(confirmed, 0, R.id.time));

		ListView toReview = openOrderList(main, 1, "未点评订单");
		assertEquals(1, toReview.getAdapter().getCount());
		assertEquals("如家精选酒店(北京国贸店)", text(toReview, 0, R.id.hotel));
		assertEquals("点评", text(toReview, 0, R.id.order_btn));

		ListView history = openOrderList(main, 2, "历史订单");
		assertEquals(1, history.getAdapter().getCount());
		assertEquals("北京王府井丽景酒店", text(history, 0, R.id.hotel));
		// One order/page request for each of the three lists opened.
		assertEquals(3, server.calls("order/page"));
	}

	@Test
	public void withoutALoginTheOrderRowsOpenTheLoginScreen() throws Exception {
		MainActivity_1_0_0_1 main = launchApp().get();
		while (shadowOf(main).getNextStartedActivity() != null) {
			// the first-launch butler screen
		}
		shadowOf((ListView) main.findViewById(R.id.user_data_list)).performItemClick(1);
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The row opens the login screen without any order request, and the login view stays
		// shown.
		assertEquals(0, server.calls("order/page"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.login_view).getVisibility());
	}
}
