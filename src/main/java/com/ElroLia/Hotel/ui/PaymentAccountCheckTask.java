/*
 * Runnable that asks the Alipay SDK whether an account exists and hands the boolean back to the
 * activity through alipayHandler. The answer is delivered as a message rather than returned.
 */
package com.ElroLia.Hotel.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PaymentAccountCheckTask implements Runnable {
	final PaymentActivity activity;
	PaymentAccountCheckTask(PaymentActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用查询接口，获取查询结果
		boolean isExist = alipay.checkAccountIfExist();

		Message msg = new Message();
		// The what value 2 separates this answer from the pay result, which is sent as 1 to the
		// same handler.
		msg.what = 2;
		msg.obj = isExist;
		activity.alipayHandler.sendMessage(msg);

	}
}
