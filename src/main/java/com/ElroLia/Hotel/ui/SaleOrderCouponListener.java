/*
 * Handles the coupon-list response for SaleOrderActivity: on success it opens CouponActivity for
 * result with request code 10, passing the coupons, type 2, the already selected coupons and
 * availableCouponValue; other codes show errorDesc.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;

class SaleOrderCouponListener implements isLoadDataListener{
	
	final SaleOrderActivity activity;
	
	SaleOrderCouponListener(SaleOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void loadComplete(Object result) {
		HashMap map = (HashMap) result;
		// 成功！！
		if (map.get("errorCode").equals("00000")) {

			ArrayList couponList = (ArrayList) map.get("body");
			// A missing body becomes an empty list, so CouponActivity always receives a list.
			if (couponList == null) {
				couponList = new ArrayList();
			}

			Intent intent = new Intent(activity, CouponActivity.class);
			intent.putExtra("list", couponList);
			intent.putExtra("type", 2);
			// (price − minPrice) × nights × rooms: price 300, minPrice 250, 2 nights and 1 room
			// give 100. Both prices must be integer strings after trimming, or valueOf throws.
			intent.putExtra("availableCouponValue", (Integer.valueOf(activity.room.price.trim()) 
					- Integer.valueOf(activity.room.minPrice.trim()))*activity.nightCount*activity.roomCount);
			intent.putExtra("couponList", activity.coupons);
			activity.startActivityForResult(intent, 10);
			
		} else {
			// 错误消息提示
			CustomToast.showToast(activity, map.get("errorDesc")
					.toString(), 1000);
		}
	}
}
