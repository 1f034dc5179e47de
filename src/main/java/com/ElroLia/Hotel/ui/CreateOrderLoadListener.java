/*
 * Handles the creat_orderid response started by RoomBookClickListener and, in both branches, opens
 * DomesticHotelOrderFillingInActivity with the room and its start and end dates from the
 * listener's RoomDetialActivity. Only when errorCode equals "00000" is the id from body added as
 * the bwOrderId extra; any other code opens the form without it.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;

import java.util.HashMap;

class CreateOrderLoadListener implements isLoadDataListener {

	/**
	 * Used only to reach its RoomDetialActivity, which supplies the context, room and dates.
	 */
	final RoomBookClickListener parent;
	
	CreateOrderLoadListener(RoomBookClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void loadComplete(Object result) {
		HashMap map = (HashMap) result;

		// 成功！！
		if (map.get("errorCode").equals("00000")) {
			
			// body must be a String here, or the cast throws.
			String bwOrderid = (String) map.get("body");
			
			System.out.println("bwOrderid:" + bwOrderid);
			
			Intent intent = new Intent(parent.activity, DomesticHotelOrderFillingInActivity.class);
			intent.putExtra("data", parent.activity.room);
			intent.putExtra("start", parent.activity.startDate);
			intent.putExtra("end", parent.activity.endDate);
			intent.putExtra("bwOrderId", bwOrderid);
			parent.activity.startActivity(intent);
			
		} else {
			//重新构建一个intent
			Intent intent = new Intent(parent.activity, DomesticHotelOrderFillingInActivity.class);
			intent.putExtra("data", parent.activity.room);
			intent.putExtra("start", parent.activity.startDate);
			intent.putExtra("end", parent.activity.endDate);
			parent.activity.startActivity(intent);
		}

	}

}
