/*
 * Starts loading the details of a tapped sale hotel. An AsyncDataLoader for "sale_room_list" is
 * stored in ConstantUtils.task and run with the hotel item and the activity's check-in and
 * check-out dates. It is then given a SaleRoomLoadListener that acts on the result.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

class SaleRoomItemClickListener implements View.OnClickListener{

    private final int position;

    final SaleRoomAdapter2 adapter;

    SaleRoomItemClickListener(SaleRoomAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        ConstantUtils.task = new AsyncDataLoader(adapter.context,
                "sale_room_list");
        // Each tap replaces ConstantUtils.task, so only the latest loader stays reachable through
        // that shared field.
        ConstantUtils.task
                .execute(adapter.hotels.get(position), adapter.activity.checkinDate,
                        adapter.activity.checkoutDate);
        ConstantUtils.task
                .setLoadDataComplete(new SaleRoomLoadListener(this));
    }

}
