/*
 * Receives a filtered hotel search made on the map screen and hands its results back to whichever
 * activity started that screen. The loader delivers one map holding errorCode, errorDesc, body and
 * searchCondition. With errorCode "00000" and a non-empty list, the result sent back holds the
 * hotels, the activity's requestParams wrapped in a HotelExtras, and the check-in and check-out
 * dates. A null or empty list keeps the screen open with a long toast, and any other code toasts
 * errorDesc.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.widget.Toast;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.HotelExtras;
import com.ElroLia.Hotel.model.HotelInfo2;
import com.ElroLia.Hotel.model.SearchCondition;

import java.util.ArrayList;
import java.util.HashMap;

class MapScreenLoadListener implements AsyncDataLoader.isLoadDataListener {

    final HotelSearchingByMapScreenActivity activity;
    MapScreenLoadListener(HotelSearchingByMapScreenActivity activity1) {
        activity = activity1;
    }

    public void loadComplete(Object object) {

        HashMap<String, Object> data = (HashMap<String, Object>) object;
        if (data.get("errorCode").equals("00000")) {
            ArrayList<HotelInfo2> list = (ArrayList<HotelInfo2>) data
                    .get("body");
            SearchCondition searchCondition = (SearchCondition) data.get("searchCondition");
            if (list == null || list.size() == 0) {
                Toast.makeText(activity.context, "无符合条件酒店", Toast.LENGTH_LONG)
                        .show();
            } else {
                HotelExtras param = new HotelExtras();
                param.params = activity.requestParams;
                Intent dataIntent = new Intent();
                dataIntent.putExtra("data", list);
                dataIntent.putExtra("param", param);
                dataIntent.putExtra("in", activity.checkInDate);
                dataIntent.putExtra("out", activity.checkOutDate);
                // The caller receives result code 1 with these extras in onActivityResult;
                // setResult must come before finish() so the data leaves with the closing screen.
                activity.setResult(1, dataIntent);

                activity.finish();
            }
        } else {
            CustomToast.showToast(activity.context, data
                    .get("errorDesc").toString(), 1000);
        }
    }
}
