/*
 * Checks the payment window returned for an unpaid order. With error code "00000" and a positive
 * payMinutes it opens PaymentActivity with the order. Otherwise it toasts one of three messages:
 * the data is abnormal, the order has timed out, or the server's errorDesc.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.widget.Toast;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.model.KoalaOrder;

import java.util.HashMap;

class OrderPayListener implements isLoadDataListener {
	
	final UnpaidOrderAdapter adapter;
	private final KoalaOrder order;
	
	OrderPayListener(UnpaidOrderAdapter adapter, KoalaOrder order) {
		super();
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void loadComplete(Object result) {
		HashMap<String, Object> hashMap = (HashMap<String, Object>) result;
		if(hashMap.get("errorCode").equals("00000")) {
			String payTime = ((String) hashMap.get("payMinutes"));
			if(payTime == null || "".equals(payTime)) {
				Toast.makeText(adapter.context, "数据异常，请重试", Toast.LENGTH_LONG).show();
				return;
			}
			// payMinutes must be integer text after trimming, or a NumberFormatException is
			// thrown. Example: " 5 " becomes 5 and opens payment, while "0" or "-3" shows the
			// timeout message.
			int payMinutes = Integer.valueOf(payTime.trim());
			if(payMinutes > 0) {
				adapter.context.startActivity(new Intent(adapter.context, PaymentActivity.class).putExtra("koalaOrder", order));
			} else {
				Toast.makeText(adapter.context, "订单已超时，无法完成支付操作", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(adapter.context, hashMap.get("errorDesc").toString(), Toast.LENGTH_LONG).show();
		}
	}
}
