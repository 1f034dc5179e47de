/*
 * Handles the async result that carries the minutes left to pay. A positive count is stored in
 * activity.payTimeoutMinutes and starts payWithWechat; zero or less shows a timed-out toast, a
 * missing value asks the user to retry, and a server error shows errorDesc.
 */
package com.ElroLia.Hotel.ui;

import android.widget.Toast;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.HashMap;

class PaymentMinutesLoadListener implements AsyncDataLoader.isLoadDataListener {
	final PaymentActivity activity;
	PaymentMinutesLoadListener(PaymentActivity activity){
		this.activity=activity;
	}
	@SuppressWarnings("rawtypes")
	@Override
	public void loadComplete(Object result) {
		HashMap resultMap = (HashMap) result;
		if (resultMap.get("errorCode").equals("00000")) {
			String minutes = (String) resultMap.get("payMinutes");
			if (minutes != null && !"".equals(minutes)) {
				// The string is trimmed before parsing, so " 15 " becomes 15; a non-numeric value
				// throws a NumberFormatException.
				activity.payTimeoutMinutes = Integer.valueOf(minutes.trim());
				// Zero or a negative count means the order's time has run out, so no payment is
				// started.
				if (activity.payTimeoutMinutes > 0) {
					activity.payWithWechat();
				} else {
					Toast.makeText(activity.context, "订单已超时，无法完成支付操作",
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(activity.context, "数据异常，请重试",
						Toast.LENGTH_LONG).show();
			}
		} else {
			CustomToast.showToast(activity.getApplicationContext(), resultMap.get("errorDesc").toString(), 1000);
		}
	}
}
