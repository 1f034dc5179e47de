/*
 * Handler that reacts to the two Alipay outcomes on the payment activity. Message 1 carries the
 * pay result string, which is parsed for its status, and only "9000" leads to showPaySuccess.
 * Message 2 carries the account-exists flag, which either starts payWithAlipay or shows a toast.
 */
package com.ElroLia.Hotel.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ElroLia.Hotel.ToolKit.alipay.PayResult;

class PaymentResultHandler extends Handler {
	final PaymentActivity activity;
	PaymentResultHandler(PaymentActivity activity){
		this.activity=activity;
	}
	@Override
	@SuppressWarnings("unused")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			// msg.obj must be the raw string returned by the SDK pay call.
			PayResult payResult = new PayResult((String) msg.obj);
			String resultInfo = payResult.getResult();// 同步返回的结果信息

			String resultStatus = payResult.getResultStatus();
			// resultStatus 为“9000”代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity.context, "支付成功", Toast.LENGTH_SHORT)
						.show();
				activity.showPaySuccess();

			} else {
				// “8000”代表支付结果确认中
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity.context, "支付结果确认中",
							Toast.LENGTH_SHORT).show();

				} else {
					// 其他值视为支付失败
					Toast.makeText(activity.context, "支付失败",
							Toast.LENGTH_SHORT).show();

				}
			}
			break;
		}
		case 2: {
			// A null flag would throw when unboxed; the account check always sends a non-null
			// boolean.
			Boolean isExist = (Boolean) msg.obj;
			if (isExist) {
				activity.payWithAlipay();
			} else {
				Toast.makeText(activity.context, "终端不存在支付宝认证账户",
						Toast.LENGTH_LONG).show();
			}
			break;
		}
		default:
			break;
		}
	}
}
