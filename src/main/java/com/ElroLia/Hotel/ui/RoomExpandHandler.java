/*
 * Expands the first room group on message 3, which RoomLoadListener sends after each load; other
 * codes are ignored.
 */
package com.ElroLia.Hotel.ui;

import android.os.Handler;
import android.os.Message;

import com.ElroLia.Hotel.model.HotelBundle;

class RoomExpandHandler extends Handler {
    final HotelDetailFragment    roomView;

    RoomExpandHandler(HotelDetailFragment view) {
        roomView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 3:
            // Empty groups are moved to the end, so an empty group 0 means no group has rooms.
            if ((roomView.groupList.size() > 0) && (((HotelBundle) roomView.groupList.get(0)).rooms.size() > 0)) {
                roomView.roomList.expandGroup(0);
            }
            break;

        default:
            break;
        }

    }
}
