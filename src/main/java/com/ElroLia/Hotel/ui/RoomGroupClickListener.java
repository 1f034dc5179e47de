/*
 * Stops room groups with no bookable rooms from expanding.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.ElroLia.Hotel.model.HotelBundle;

class RoomGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final HotelDetailFragment    roomView;

    RoomGroupClickListener(HotelDetailFragment view) {
        roomView = view;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        // 若二级条目不存在，则提示不可点击
        if (((HotelBundle) roomView.groupList.get(groupPosition)).rooms.size() <= 0) {
            return true;
        } else {
            return false;
        }
    }
}
