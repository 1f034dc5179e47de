/*
 * Booking button of a room row. A room whose thumbnail is the text "Close" ignores the tap. With a
 * user whose userId is non-empty it starts a creat_orderid AsyncDataLoader task with the adapter's
 * params and lets OrderIdLoadListener open the order form. Otherwise it opens FastLoginActivity
 * with the room and stay dates.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.view.View;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.HotelInfo;

class OrderBookClickListener implements View.OnClickListener {
    private final HotelInfo hotelItem;

    OrderBookClickListener(RoomListAdapter parent, HotelInfo hotelItem) {
        this.parent = parent;
        this.hotelItem = hotelItem;
    }

    @Override
    public void onClick(View view) {
        // Without braces, the whole if/else below is the body of this check, so a closed room
        // neither books nor asks for login.
        if (!hotelItem.thumbnail.equals("Close"))
            if (ConstantUtils.userInfo != null && !ConstantUtils.userInfo.userId.equals("")) {
                ConstantUtils.task = new AsyncDataLoader(parent.context, "creat_orderid");
                ConstantUtils.task.execute(new Object[] {
                    parent.params
                });
                ConstantUtils.task.setLoadDataComplete(new OrderIdLoadListener(this, hotelItem));
            } else {
                // The hotel flag, room data and stay dates are passed along with the login screen.
                Intent intent = new Intent(parent.context, FastLoginActivity.class);
                intent.putExtra("hotel", "true");
                intent.putExtra("data", hotelItem);
                intent.putExtra("start", parent.startDate);
                intent.putExtra("end", parent.endDate);
                parent.context.startActivity(intent);
            }
    }

    final RoomListAdapter parent;
}
