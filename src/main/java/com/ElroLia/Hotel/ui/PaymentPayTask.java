/*
 * Runnable that passes orderInfo to the Alipay SDK pay call and posts the returned string to
 * alipayHandler with what 1. That matches the case PaymentResultHandler parses as a pay result.
 */
package com.ElroLia.Hotel.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PaymentPayTask implements Runnable {
	final PaymentActivity activity;
	private final String orderInfo;
	PaymentPayTask(PaymentActivity activity, String orderInfo){
		this.activity=activity;
		this.orderInfo=orderInfo;
	}
	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(orderInfo);
		Message msg = new Message();
		// The what value 1 marks a pay result; the account check uses 2 on the same handler.
		msg.what = 1;
		msg.obj = result;
		activity.alipayHandler.sendMessage(msg);
	}
}
