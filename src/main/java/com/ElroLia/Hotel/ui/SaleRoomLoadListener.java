/*
 * Opens the sale detail screen once a tapped hotel's data has loaded. The loader returns a list of
 * two maps: the first carries the hotel as body, the second a list as body, and each has its own
 * errorCode and errorDesc. Both codes must equal "00000" for HotelDetialActivity to start with
 * type "sale", the list, the hotel and the activity's dates. Otherwise a toast shows the errorDesc
 * of the first map whose code differs.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;

class SaleRoomLoadListener implements AsyncDataLoader.isLoadDataListener {
    final SaleRoomItemClickListener itemClickListener;

    SaleRoomLoadListener(SaleRoomItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void loadComplete(Object object) {
        // A result list with fewer than two entries throws IndexOutOfBoundsException before either
        // code is checked.
        ArrayList list = (ArrayList) object;
        HashMap<String, Object> data = (HashMap<String, Object>) list.get(0);
        HashMap<String, Object> data2 = (HashMap<String, Object>) list.get(1);
        if (data.get("errorCode").equals("00000")) {
            if (data2.get("errorCode").equals("00000")) {
                com.ElroLia.Hotel.model.HotelInfo2 item = (com.ElroLia.Hotel.model.HotelInfo2) data
                        .get("body");
                ArrayList _list = (ArrayList) data2.get("body");
                Intent intent = new Intent(itemClickListener.adapter.context,
                        HotelDetialActivity.class);
                intent.putExtra("type", "sale");
                intent.putExtra("list", _list);
                intent.putExtra("in", itemClickListener.adapter.activity.checkinDate);
                intent.putExtra("out", itemClickListener.adapter.activity.checkoutDate);
                intent.putExtra("hotel_item", item);
                // The detail screen is started from the context that was passed into
                // SaleRoomAdapter2, not from the activity field.
                itemClickListener.adapter.context.startActivity(intent);
            } else {
                CustomToast.showToast(itemClickListener.adapter.context,
                        data2.get("errorDesc").toString(),
                        1000);
            }
        } else {
            CustomToast.showToast(itemClickListener.adapter.context,
                    data.get("errorDesc").toString(), 1000);
        }
    }
}
