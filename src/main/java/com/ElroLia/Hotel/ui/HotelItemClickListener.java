/*
 * When a row of HotelListAdapter is tapped, starts a room_list load for that hotel. The task is
 * kept in the shared ConstantUtils.task, and its result goes to HotelDetailLoadListener2 with this
 * listener for context.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

class HotelItemClickListener implements View.OnClickListener {
    final HotelListAdapter adapter;
    private final int position;

    HotelItemClickListener(HotelListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        ConstantUtils.task = new AsyncDataLoader(this.adapter.context, "room_list");
        ConstantUtils.task.execute(this.adapter.hotels.get(this.position));
        ConstantUtils.task.setLoadDataComplete(new HotelDetailLoadListener2(this));
    }
}
