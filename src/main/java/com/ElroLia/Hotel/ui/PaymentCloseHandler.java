/*
 * Handler that finishes the payment activity when it receives a message whose what is -1 and
 * ignores every other message.
 */
package com.ElroLia.Hotel.ui;

import android.os.Handler;
import android.os.Message;

class PaymentCloseHandler extends Handler {
	final PaymentActivity activity;
	PaymentCloseHandler(PaymentActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == -1) {
			activity.finish();
		}
	}
}
