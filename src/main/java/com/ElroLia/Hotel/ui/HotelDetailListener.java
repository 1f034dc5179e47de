/*
 * Receives the hotel detail load started from the unpaid order adapter. On error code "00000" it
 * opens HotelDetialActivity with the hotel body and the check-in and check-out dates. Otherwise it
 * shows errorDesc as a toast.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.HotelInfo2;

import java.util.ArrayList;
import java.util.HashMap;

class HotelDetailListener implements isLoadDataListener {
	
	final UnpaidOrderAdapter adapter;
	
	HotelDetailListener(UnpaidOrderAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void loadComplete(Object r) {
		ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) r;
		// Only the first map of the result list is read; an empty list throws
		// IndexOutOfBoundsException.
		HashMap<String, Object> hashMap = (HashMap<String, Object>) list.get(0);
		if(hashMap.get("errorCode").equals("00000")) {
			HotelInfo2 item = (HotelInfo2) hashMap.get("body");
			Intent intent = new Intent(adapter.context, HotelDetialActivity.class);
			intent.putExtra("from", 1);
			intent.putExtra("type", "normal");
			// The dates are read from whatever MainActivity_1_0_0_1.getInstance() returns when
			// this callback runs.
			intent.putExtra("in", MainActivity_1_0_0_1.getInstance().checkInDate);
			intent.putExtra("out", MainActivity_1_0_0_1.getInstance().checkOutDate);
			intent.putExtra("hotel_item", item);
			adapter.context.startActivity(intent);
		} else {
			CustomToast.showToast(adapter.context, hashMap.get("errorDesc").toString(), 1000);
		}
	}
}
