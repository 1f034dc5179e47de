/*
 * Callback for an async load whose result is a HashMap. On errorCode "00000" it passes the
 * PrepayInfo body to activity.sendWxPay; otherwise it shows errorDesc as a toast for 1000.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.PrepayInfo;

import java.util.HashMap;

class PaymentDetailLoadListener implements AsyncDataLoader.isLoadDataListener {
	final PaymentActivity activity;
	PaymentDetailLoadListener(PaymentActivity activity){
		this.activity=activity;
	}
	@SuppressWarnings("rawtypes")
	@Override
	public void loadComplete(Object result) {
		HashMap resultMap = (HashMap) result;
		// The map must contain errorCode, or the equals call throws a NullPointerException.
		if (resultMap.get("errorCode").equals("00000")) {
			PrepayInfo prepayInfo = (PrepayInfo) resultMap.get("body");
			// A success with no body does nothing and shows no message.
			if (prepayInfo != null) {
				activity.sendWxPay(prepayInfo);
			}
		} else {
			CustomToast.showToast(activity,
					resultMap.get("errorDesc").toString(), 1000);
		}
	}
}
