/*
 * Receives the room_list result started by RoomListClickListener and opens HotelDetialActivity for
 * the returned hotel. The hotel, the type normal and the check-in and check-out dates taken from
 * the MainActivity_1_0_0_1 instance are passed as extras; an error shows the server's description
 * instead.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.HotelInfo2;

import java.util.ArrayList;
import java.util.HashMap;

	 class HotelDetailLoadListener implements isLoadDataListener{

		 HotelDetailLoadListener(RoomListClickListener parent) {
	    this.parent = parent;
	}
		 
	@Override
	public void loadComplete(Object result) {
		ArrayList<HashMap<String, Object>> resultData =(ArrayList<HashMap<String, Object>>)result;
		// The result is a list of maps, and only its first entry is examined.
		HashMap<String, Object> item = resultData.get(0);
		if (item.get("errorCode").equals("00000")) {
			HotelInfo2 info = (HotelInfo2) item.get("body");
			Intent intent = new Intent(parent.adapter.context,HotelDetialActivity.class);
			intent.putExtra("type", "normal");
			intent.putExtra("in", MainActivity_1_0_0_1.getInstance().checkInDate);
			intent.putExtra("out",MainActivity_1_0_0_1.getInstance().checkOutDate);
			intent.putExtra("hotel_item", info);
			parent.adapter.context.startActivity(intent);
		} else {
			// On any code other than 00000 no screen opens; the server's errorDesc is shown as a
			// toast.
			CustomToast.showToast(parent.adapter.context, item.get("errorDesc").toString(), 1000);
		}
	}

	final RoomListClickListener parent;
}
