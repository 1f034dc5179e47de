/*
 * Receives the "wx_callback" broadcast and acts on its errorCode extra: 0 closes the payment
 * activity, while -1 and -2 show an error or cancel toast.
 */
package com.ElroLia.Hotel.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class PaymentWxCallbackReceiver extends BroadcastReceiver {
	final PaymentActivity activity;
	PaymentWxCallbackReceiver(PaymentActivity activity){
		this.activity=activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// An intent with no action would throw here.
		if (intent.getAction().equals("wx_callback")) {
			/*
			 * 0 成功，关闭页面；-1 支付错误；-2 用户取消了支付
			 */
			int errorCode = intent.getIntExtra("errorCode", -1);
			if (errorCode == 0) {
				activity.finish();
			} else if (errorCode == -1) {
				Toast.makeText(activity.getApplicationContext(), "支付错误",
						Toast.LENGTH_LONG).show();
			} else if (errorCode == -2) {
				Toast.makeText(activity.getApplicationContext(), "用户取消了支付",
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
