/*
 * Receives a room load result for HotelDetailFragment. It replaces the raw rooms, regroups them,
 * installs a fresh RoomListAdapter and asks updateHandler to expand the first group.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.view.View;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;

import java.util.ArrayList;

class RoomLoadListener implements isLoadDataListener {
    final HotelDetailFragment    roomView;

    RoomLoadListener(HotelDetailFragment view) {
        roomView = view;
    }

    @Override
    public void loadComplete(Object object) {
        // Views are updated only while the context is a live Activity; the cast requires a
        // non-null context to be an Activity.
        if (roomView.context != null && !((Activity) (roomView.context)).isFinishing()) {
            roomView.loadingText.setVisibility(View.GONE);
            ArrayList room = (ArrayList) object;
            // A null result counts as no rooms, which hides the divider and leaves groupList
            // empty.
            if (room == null) {
                room = new ArrayList();
            }
            // extraRows resets so later height adjustments count from the new list.
            roomView.extraRows = 0;
            roomView.rawRooms.clear();
            roomView.rawRooms.addAll(room);
            if(roomView.rawRooms.size() > 0){
                roomView.dividerImage.setVisibility(View.VISIBLE);
            } else {
                roomView.dividerImage.setVisibility(View.GONE);
            }
            
         // 将数据划分为群组
            roomView.computeRoomGroups();

            roomView.roomAdapter = new RoomListAdapter(roomView.context, roomView.roomList, roomView.groupList, roomView.query, roomView.hotel, roomView.checkInDate, roomView.checkOutDate);
            roomView.roomList.setAdapter(roomView.roomAdapter);
            
            // Message 3 is handled on a later pass of the looper, after the adapter is in place.
            roomView.updateHandler.sendEmptyMessage(3);
        }

        // The loading label is hidden even when the Activity is finishing.
        roomView.loadingText.setVisibility(View.GONE);
    }
}
