/*
 * Applies a map hotel search result to HotelSearchingByMapActivity. With errorCode "00000" and a
 * non-empty body list, the activity's hotels are replaced by the new list. A null or empty list
 * shows a short toast and leaves the current hotels in place, and any other code toasts errorDesc.
 */
package com.ElroLia.Hotel.ui;

import android.widget.Toast;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.HotelInfo2;

import java.util.ArrayList;
import java.util.HashMap;

class MapSearchLoadListener implements AsyncDataLoader.isLoadDataListener {
    final HotelSearchingByMapActivity activity;
    private final int requestType;

    MapSearchLoadListener(HotelSearchingByMapActivity activity1, int requestType1) {
        activity = activity1;
        requestType = requestType1;
    }

    public void loadComplete(Object object) {
        HashMap<String, Object> data = (HashMap<String, Object>) object;
        if (data.get("errorCode").equals("00000")) {
            ArrayList<HotelInfo2> list = (ArrayList<HotelInfo2>) data
                    .get("body");
            if (list == null || list.size() == 0) {
                Toast.makeText(activity.getApplicationContext(), "未搜到相应酒店",
                        Toast.LENGTH_SHORT).show();
            } else {
                // Only searches of type 2 copy the activity's current mapBounds into coords, and
                // only once they have returned at least one hotel.
                if (requestType == 2) {
                    activity.coords = new String(activity.mapBounds);
                }
                activity.replaceHotels(list);
            }

        } else {
            CustomToast.showToast(activity, data
                    .get("errorDesc").toString(), 1000);
        }
    }
}
