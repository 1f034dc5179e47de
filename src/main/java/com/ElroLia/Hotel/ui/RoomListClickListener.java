/*
 * Tap on a favorites row: it starts a room_list AsyncDataLoader task with that row's item and lets
 * HotelDetailLoadListener open the detail screen when the result arrives.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

class RoomListClickListener implements View.OnClickListener {
    private final int position;

    RoomListClickListener(CollectListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
    	// ConstantUtils.task is a shared static slot, replaced by a new loader on every tap.
    	ConstantUtils.task = new AsyncDataLoader(adapter.context, "room_list");
      ConstantUtils.task.execute(new Object[] {adapter.items.get(position)});
      ConstantUtils.task.setLoadDataComplete(new HotelDetailLoadListener(this));
    }
    
    /**
     * Also read by HotelDetailLoadListener for the context it starts the activity from.
     */
    final CollectListAdapter adapter;
}
