/*
 * Turns messages 0 and 1 into collapse and expand calls to HotelDetailFragment.adjustListHeight on
 * its room list, with arg1 as the number of rows removed or added; other codes are ignored.
 */
package com.ElroLia.Hotel.ui;

import android.os.Handler;
import android.os.Message;

class RoomScrollHandler extends Handler {
    final HotelDetailFragment    roomView;

    RoomScrollHandler(HotelDetailFragment view) {
        roomView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            roomView.adjustListHeight(roomView.roomList, 0, msg.arg1);
            break;
        case 1:
            roomView.adjustListHeight(roomView.roomList, 1, msg.arg1);
            break;

        default:
            break;
        }
    }
}
