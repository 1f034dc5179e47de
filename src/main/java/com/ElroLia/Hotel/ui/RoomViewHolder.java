/*
 * Holds one row's title, price, state and count TextViews and an extra LinearLayout, together with
 * the AboutTextAdapter passed in.
 */
package com.ElroLia.Hotel.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

class RoomViewHolder {
    TextView titleView, priceView, stateView, countView;
    LinearLayout extraLayout;

    final AboutTextAdapter    adapter;

    RoomViewHolder(AboutTextAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
