/*
 * Handles the result of a single-hotel lookup started from the map search screen. The loader hands
 * back a list whose first map carries errorCode, errorDesc and body. When errorCode equals
 * "00000", the body hotel opens in HotelDetialActivity as a "normal" item with the activity's in
 * and out values; any other code shows errorDesc as a toast.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;

class MapHotelLoadListener implements AsyncDataLoader.isLoadDataListener {
    final HotelSearchingByMapActivity activity;

    MapHotelLoadListener(HotelSearchingByMapActivity activity1) {
        activity = activity1;
    }

    public void loadComplete(Object object) {
        // Only the first element is read, so an empty list throws IndexOutOfBoundsException before
        // any code is checked.
        ArrayList<HashMap<String, Object>> data = (ArrayList<HashMap<String, Object>>) object;
        if (data.get(0).get("errorCode").equals("00000")) {

            com.ElroLia.Hotel.model.HotelInfo2 item = (com.ElroLia.Hotel.model.HotelInfo2) data.get(0)
                    .get("body");
            Intent intent = new Intent(activity,
                    HotelDetialActivity.class);
            intent.putExtra("in", activity.inParam);
            intent.putExtra("out", activity.outParam);
            intent.putExtra("type", "normal");
            intent.putExtra("hotel_item", item);
            activity.startActivity(intent);

        } else {
            CustomToast.showToast(activity, data.get(0)
                    .get("errorDesc").toString(), 1000);
        }
    }
}
