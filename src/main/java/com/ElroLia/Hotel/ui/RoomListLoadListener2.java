/*
 * Receives the room_list result and either opens the hotel detail screen with the returned
 * HotelInfo2 and the main activity's check-in and check-out dates, or shows the server's error
 * description as a toast.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.HotelInfo2;

import java.util.ArrayList;
import java.util.HashMap;

class RoomListLoadListener2 implements AsyncDataLoader.isLoadDataListener
{
	final RecordClickListener clickListener;
	
	RoomListLoadListener2(RecordClickListener listener)
	{
		this.clickListener = listener;
	}
	
	@Override
	public void loadComplete(Object data)
	{
		ArrayList temp  = (ArrayList)data;
		HashMap rt = (HashMap)temp.get(0);
		
		// Only errorCode "00000" counts as success; data must be a list whose first element is a
		// map holding errorCode.
		if(rt.get("errorCode").equals("00000"))
		{
			HotelInfo2 body = (HotelInfo2)rt.get("body");
			Intent detial = new Intent(clickListener.adapter.context,HotelDetialActivity.class);  
			detial.putExtra("type", "normal");
			detial.putExtra("in", MainActivity_1_0_0_1.getInstance().checkInDate);
			detial.putExtra("out", MainActivity_1_0_0_1.getInstance().checkOutDate);
			detial.putExtra("hotel_item", body);
			clickListener.adapter.context.startActivity(detial);
		}
		else
		{
			CustomToast.showToast(clickListener.adapter.context, rt.get("errorDesc").toString(), 1000);
		}
	}
}
