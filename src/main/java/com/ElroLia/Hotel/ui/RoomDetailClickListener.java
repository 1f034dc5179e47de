/*
 * Opens RoomDetialActivity_1_7 for a tapped room, passing the room, the adapter's hotel params and
 * the stay dates; a room whose thumbnail is the text "Close" ignores the tap.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.view.View;

import com.ElroLia.Hotel.model.HotelInfo;

class RoomDetailClickListener implements View.OnClickListener {
    private final HotelInfo hotelItem;

    RoomDetailClickListener(RoomListAdapter parent, HotelInfo hotelItem) {
        this.parent = parent;
        this.hotelItem = hotelItem;
    }

    @Override
    public void onClick(View view) {
    	
        // Same closed-room marker as in OrderBookClickListener, so closed rooms open neither the
        // detail nor the booking.
        if (!hotelItem.thumbnail.equals("Close")) {
            Intent intent = new Intent(parent.context, RoomDetialActivity_1_7.class);
            intent.putExtra("room", hotelItem);
            intent.putExtra("hotel", parent.params);
            intent.putExtra("start", parent.startDate);
            intent.putExtra("end", parent.endDate);
            parent.context.startActivity(intent);
        }

    }

    final RoomListAdapter parent;
}
