/*
 * Holds the child views of one HotelListAdapter row. They are found once at inflation and kept as
 * the row's tag so later binds skip the lookups; the adapter reference is fixed at construction.
 */
package com.ElroLia.Hotel.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class HotelViewHolder {
    RelativeLayout scoreLayout;
    RelativeLayout layout;
    ImageView logoImg;
    TextView hotelTitle;

    TextView score;
    TextView tips;
    TextView price;
    TextView distance;
    RelativeLayout centerLayout;
    ImageView star1;
    ImageView star2;
    ImageView star3;
    ImageView star4;
    ImageView star5;
    TextView txtScore;
    final HotelListAdapter adapter;

    HotelViewHolder(HotelListAdapter adapter) {
        this.adapter = adapter;
    }
}
