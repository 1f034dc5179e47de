/*
 * Caches every view of a sale room row. SaleRoomAdapter looks the views up once per inflated row,
 * and a recycled row is rebound by reading them back from the view tag. The adapter reference is
 * set at construction and never changes.
 */
package com.ElroLia.Hotel.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SaleRoomViewHolder {
    ImageView image;
    RelativeLayout imageLayout;
    RelativeLayout bottomLayout;
    LinearLayout bodyLayout;
    Button submitButton;
    TextView priceSum;
    TextView priceText;
    TextView priceOld;
    TextView submitPrice;
    TextView submitOldPrice;
    TextView roomName;
    TextView floor;
    TextView bed;
    TextView area;
    TextView breakfast;
    TextView people;
    TextView instruction;
    final SaleRoomAdapter adapter;
    SaleRoomViewHolder(SaleRoomAdapter adapter)
    {
        this.adapter = adapter;
    }
}
