/*
 * Caches the container and the two text views of one stop row, so TrafficAdapter.getView looks
 * them up once and reuses them through the view tag.
 */
package com.ElroLia.Hotel.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

class TrafficViewHolder
{

    TrafficViewHolder(TrafficAdapter adapter)
    {
        this.adapter = adapter;
    }

    final TrafficAdapter adapter;
    RelativeLayout layout;
    TextView stopText;
    TextView distanceText;
}
