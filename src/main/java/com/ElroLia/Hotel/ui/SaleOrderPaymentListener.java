/*
 * Handles a response whose body is a KoalaOrder for SaleOrderActivity: on success with an order it
 * opens PaymentActivity with it and finishes the form; other codes show errorDesc.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.KoalaOrder;

import java.util.HashMap;

class SaleOrderPaymentListener implements isLoadDataListener {
	
	final SaleOrderActivity activity;
	
	SaleOrderPaymentListener(SaleOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void loadComplete(Object result) {
		HashMap map = (HashMap) result;
		// 成功！！
		if (map.get("errorCode").equals("00000")) {

			KoalaOrder koalaOrder = (KoalaOrder) map.get("body");
			// Success with no order body does nothing, leaving the user on the form.
			if (null != koalaOrder) {
				
				Intent intent = new Intent(activity, PaymentActivity.class)
								.putExtra("koalaOrder", koalaOrder);
				activity.startActivity(intent);
				activity.finish();
			}

		} else {
			// 错误消息提示
			CustomToast.showToast(activity, map.get("errorDesc")
					.toString(), 1000);
		}
	}
	
}
