/*
 * Opens HotelDetialActivity once a hotel's room list arrives. The result is a list whose first
 * element is a map. When its errorCode equals "00000", the HotelInfo2 under "body" is passed on
 * together with the check-in and check-out dates held by the list activity; otherwise errorDesc is
 * shown as a toast.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.HotelInfo2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 房型列表加载完成事件监听器
 *
 */
class RoomListLoadListener implements isLoadDataListener
{
	final RoomListClickListener2 clickListener;

	RoomListLoadListener(RoomListClickListener2 clickListener) {
		this.clickListener=clickListener;
	}

	public void loadComplete(Object object) 
	{
		ArrayList reArray = (ArrayList)object;
		HashMap availRoomMap=(HashMap) reArray.get(0);
		
		if(availRoomMap.get("errorCode").equals("00000"))
		{
			HotelInfo2 hotelInfo=(HotelInfo2) availRoomMap.get("body");
			// Started from the adapter's context; the detail screen receives the extras under the
			// keys "type", "in", "out" and "hotel_item".
			Intent intent = new Intent(clickListener.adapter.context,HotelDetialActivity.class);
			intent.putExtra("type", "normal");
			intent.putExtra("in", clickListener.adapter.activity.checkInDate);
			intent.putExtra("out", clickListener.adapter.activity.checkOutDate);
			intent.putExtra("hotel_item", hotelInfo);
			clickListener.adapter.context.startActivity(intent);
		}
		else
		{
			CustomToast.showToast(clickListener.adapter.context, availRoomMap.get("errorDesc").toString(), 1000);
		}
	}
}
