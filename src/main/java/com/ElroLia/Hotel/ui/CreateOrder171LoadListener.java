/*
 * Handles an order-id response for RoomDetialActivity_1_7 and, in both branches, opens
 * DomesticHotelOrderFillingInActivity with the room and its start and end dates. Only when
 * errorCode equals "00000" is the id from body added as the bwOrderId extra; any other code opens
 * the form without it.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;

import java.util.HashMap;

class CreateOrder171LoadListener implements isLoadDataListener {

	final RoomDetialActivity_1_7 activity;
	
	CreateOrder171LoadListener(RoomDetialActivity_1_7 activity) {
		this.activity = activity;
	}
	
	@Override
	public void loadComplete(Object result) {
		HashMap map = (HashMap) result;

		// 成功！！
		if (map.get("errorCode").equals("00000")) {
			
			// body must be a String here, or the cast throws.
			String bwOrderid = (String) map.get("body");
			
			System.out.println("bwOrderid:" + bwOrderid);
			
			Intent intent = new Intent(activity, DomesticHotelOrderFillingInActivity.class);
			intent.putExtra("data", activity.room);
			intent.putExtra("start", activity.startDate);
			intent.putExtra("end", activity.endDate);
			intent.putExtra("bwOrderId", bwOrderid);
			activity.startActivity(intent);
			
		} else {
			//重新构建一个intent
			Intent intent = new Intent(activity, DomesticHotelOrderFillingInActivity.class);
			intent.putExtra("data", activity.room);
			intent.putExtra("start", activity.startDate);
			intent.putExtra("end", activity.endDate);
			activity.startActivity(intent);
		}

	}

}
