/*
 * Main-thread handler for the map search activity: any message, whatever its what or payload,
 * makes the activity place a location marker at the latitude and longitude currently stored in
 * ConstantUtils.
 */
package com.ElroLia.Hotel.ui;

import android.os.Handler;
import android.os.Message;

import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

class MapSearchHandler extends Handler {
    final HotelSearchingByMapActivity activity;

    MapSearchHandler(HotelSearchingByMapActivity activity1) {
        activity = activity1;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.addLocationMarker(ConstantUtils.CURRENT_LATITUDE,
                ConstantUtils.CURRENT_LONGITUDE);
    }
}
