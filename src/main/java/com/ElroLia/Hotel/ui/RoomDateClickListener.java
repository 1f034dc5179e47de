/*
 * Opens DateSelectingActivity with type "normal" when the room list's date bar is tapped. It
 * passes the hotel and the check-in and check-out dates held by MainActivity_1_0_0_1's instance,
 * and uses request code 1 so the result comes back to the hosting Activity, which context must be.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class RoomDateClickListener implements View.OnClickListener {
    final HotelDetailFragment    roomView;

    RoomDateClickListener(HotelDetailFragment view) {
        roomView = view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(roomView.context, DateSelectingActivity.class);
        intent.putExtra("type", "normal");
        intent.putExtra("hotel", roomView.hotel);
        intent.putExtra("in", MainActivity_1_0_0_1.getInstance().checkInDate);
        intent.putExtra("out", MainActivity_1_0_0_1.getInstance().checkOutDate);
        ((Activity)roomView.context).startActivityForResult(intent, 1);
    }
}
