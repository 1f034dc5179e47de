/*
 * Plain stand-in for the Alipay SDK (com.alipay.sdk.app), not the real SDK.
 *
 * PayTask: Alipay checkout without Alipay. Nothing is paid here: pay() answers
 * resultStatus={6001} (the user left without paying) unless a test has called setNextPayPaid,
 * which makes the next pay() alone answer resultStatus={9000} with the order echoed and
 * success="true". An empty order answers resultStatus={4000} (order not paid: bad order).
 * The answer has the SDK's form "resultStatus={..};memo={..};result={..}". checkAccountIfExist
 * tells whether an Alipay account is signed in on the device: none unless a test says so
 * (setAccountExists). Both answer at once, on the calling thread.
 *
 * Test hooks: setNextPayPaid(), setAccountExists(boolean).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static boolean nextPaid;
	private static boolean accountExists;

	public PayTask(Activity activity) {
	}

	/** Test hook: the next pay() (one only) answers paid. */
	public static synchronized void setNextPayPaid() {
		nextPaid = true;
	}

	/** Test hook: whether the device has a signed-in Alipay account. */
	public static synchronized void setAccountExists(boolean exists) {
		accountExists = exists;
	}

	public String pay(String orderInfo) {
		boolean paid;
		synchronized (PayTask.class) {
			paid = nextPaid;
			nextPaid = false;
		}
		if (orderInfo == null || orderInfo.trim().length() == 0) {
			return answer("4000", "订单支付失败", "");
		}
		if (paid) {
			return answer("9000", "", orderInfo + "&success=\"true\"");
		}
		return answer("6001", "用户中途取消", "");
	}

	public boolean checkAccountIfExist() {
		synchronized (PayTask.class) {
			return accountExists;
		}
	}

	private static String answer(String status, String memo, String result) {
		return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
	}
}
