/*
 * Opens DateSelectingActivity with type "+2" when the sale list's date bar is tapped. It passes
 * the hotel and the check-in and check-out dates from MainActivity_1_0_0_1's instance, and the
 * result, under request code 1, returns to the hosting Activity, which context must be.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SaleDateClickListener implements View.OnClickListener {
    final RoomListFragment    saleView;

    SaleDateClickListener(RoomListFragment view) {
        saleView = view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(saleView.context, DateSelectingActivity.class);
        intent.putExtra("type", "+2");
        intent.putExtra("hotel", saleView.hotel);
        intent.putExtra("in", MainActivity_1_0_0_1.getInstance().checkInDate);
        intent.putExtra("out", MainActivity_1_0_0_1.getInstance().checkOutDate);
        ((Activity)saleView.context).startActivityForResult(intent, 1);
    }
}
