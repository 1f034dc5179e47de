/*
 * Turns a room_list result into the hotel detail screen. On a success code it starts
 * HotelDetialActivity with type normal, the check-in and check-out dates from the adapter's
 * activity, and the HotelInfo2 body. Any other code shows errorDesc as a toast.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.HotelInfo2;

import java.util.ArrayList;
import java.util.HashMap;

class HotelDetailLoadListener2 implements AsyncDataLoader.isLoadDataListener {
    final HotelItemClickListener itemClick;

    HotelDetailLoadListener2(HotelItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

    public void loadComplete(Object result) {
        @SuppressWarnings("unchecked")
        HashMap hm = (HashMap) ((ArrayList) result).get(0);
        if (hm.get("errorCode").equals("00000")) {
            HotelInfo2 hi = (HotelInfo2) hm.get("body");
            Intent intent = new Intent(this.itemClick.adapter.context, HotelDetialActivity.class);
            intent.putExtra("type", "normal");
            intent.putExtra("in", this.itemClick.adapter.activity.checkInDate);
            intent.putExtra("out", this.itemClick.adapter.activity.checkOutDate);
            intent.putExtra("hotel_item", hi);
            this.itemClick.adapter.context.startActivity(intent);
        } else {
            CustomToast.showToast(this.itemClick.adapter.context, hm.get("errorDesc").toString(), 1000);
        }
    }
}
