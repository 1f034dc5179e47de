/*
 * Robolectric tests of PaymentActivity for a saved special-offer order. Before each test a user
 * logs in, an order for hotel 1001 is saved through DataManager, and the payment screen opens with
 * it as the koalaOrder extra. Tests tap a pay button and poll the latest toast, since answers
 * arrive asynchronously. Afterwards the PayTask flags and the logged-in user are reset so no test
 * sees another's setup.
 */
package com.ElroLia.Hotel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ServerTestBase;
import com.ElroLia.Hotel.ToolKit.DataManager;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;
import com.ElroLia.Hotel.model.KoalaOrder;
import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** Paying a saved special-offer order on PaymentActivity: Alipay unpaid and paid, WeChat within and past the deadline. */
@RunWith(RobolectricTestRunner.class)
public class SaleOrderPaymentTest extends ServerTestBase {
	private PaymentActivity payment;

	@Before
	public void saveAnOrderAndOpenPayment() {
		loggedIn("13800000000", "123456");
		HashMap params = new HashMap();
		params.put("userId", ConstantUtils.userInfo.userId);
		params.put("hId", "1001");
		// Check-in and check-out go as decimal strings of getDayAfter1970 day numbers, from
		// getDate(2) and getDate(3).
		params.put("checkinTime", "" + DateUtils.getDayAfter1970(DateUtils.getDate(2)));
		params.put("checkoutTime", "" + DateUtils.getDayAfter1970(DateUtils.getDate(3)));
		params.put("room", "特惠大床房");
		params.put("numOfRoom", "1");
		params.put("contactNO", "13800000000");
		params.put("roomers", "张三");
		KoalaOrder order = (KoalaOrder) DataManager.getInstance(context).koalaOrderSave(params).get("body");
		// as SaleOrderPaymentListener opens it
		payment = Robolectric.buildActivity(PaymentActivity.class,
				new Intent(context, PaymentActivity.class).putExtra("koalaOrder", order)).setup().get();
	}

	@After
	public void resetStandIns() {
		// The next test must start without an account, since alipayAnswersUnpaid expects its first
		// tap refused for that reason.
		PayTask.setAccountExists(false);
		new PayTask(null).pay(""); // uses up a paid answer a failed test left set
		ConstantUtils.userInfo = null;
	}

	private static BooleanSupplier toast(String text) {
		// The toast is read afresh on each poll, so one shown after the click returns is still
		// seen.
		return () -> text.equals(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void alipayAnswersUnpaidAndTheOrderStaysToPay() {
		payment.findViewById(R.id.btn_alipay).performClick();
		waitUntil(toast("终端不存在支付宝认证账户"));

		PayTask.setAccountExists(true);
		payment.findViewById(R.id.btn_alipay).performClick();
		// With an account but no paid answer, payment fails and the pay layout stays open.
		waitUntil(toast("支付失败"));
		assertEquals(View.VISIBLE, payment.findViewById(R.id.pay_layout).getVisibility());
		assertEquals(View.GONE, payment.findViewById(R.id.pay_success_layout).getVisibility());
		assertFalse(payment.isFinishing());
	}

	@Test
	public void alipayAnsweringPaidShowsThePaymentAndClosesTheScreen() {
		PayTask.setAccountExists(true);
		PayTask.setNextPayPaid();
		payment.findViewById(R.id.btn_alipay).performClick();
		waitUntil(toast("支付成功"));
		assertEquals(View.GONE, payment.findViewById(R.id.pay_layout).getVisibility());
		assertEquals(View.VISIBLE, payment.findViewById(R.id.pay_success_layout).getVisibility());
		waitUntil("the screen to close", 15000, payment::isFinishing); // the ten-second countdown closes it
	}

	@Test
	public void wechatRefusesAnOrderPastItsPayDeadline() {
		payment.findViewById(R.id.btn_wechat).performClick();
		waitUntil(toast("用户取消了支付")); // within the deadline WeChat is asked, and the stand-in answers cancelled
		// The first tap, within the deadline, makes one unified-order request.
		assertEquals(1, server.calls("wechat/unified"));

		// Moves the server clock on by 31 * 60 = 1860, past the order's pay deadline.
		server.shiftClock(31 * 60);
		payment.findViewById(R.id.btn_wechat).performClick();
		waitUntil(toast("订单已超时，无法完成支付操作"));
		// Still one: the late order is refused without a new request.
		assertEquals(1, server.calls("wechat/unified"));
	}
}
