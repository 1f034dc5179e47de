/*
 * When a hotel row is tapped, requests that hotel's room list through a "room_list" loader kept in
 * the shared ConstantUtils.task. The result goes to RoomListLoadListener, which opens the detail
 * screen.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.HotelInfo2;

/**
 * 房型列表项的View单击事件监听器
 *
 */
class RoomListClickListener2 implements View.OnClickListener {	
	final HotelListAdapter19 adapter;
	private final HotelInfo2 hotel;

	RoomListClickListener2(HotelListAdapter19 adapter, HotelInfo2 hotel) {
		this.adapter=adapter;
		this.hotel=hotel;
	}

	public void onClick(View view) {
		// Uses the adapter's context, the same context RoomListLoadListener starts the next
		// activity from.
		ConstantUtils.task = new AsyncDataLoader(adapter.context, "room_list");
		ConstantUtils.task.execute(hotel);
		ConstantUtils.task.setLoadDataComplete(new RoomListLoadListener(this));
	}

}
