/*
 * Holds a grid cell's container and image view, so a recycled cell skips the findViewById lookups.
 */
package com.ElroLia.Hotel.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class GridImageViewHolder {
    final GridImageAdapter adapter;
    RelativeLayout layout;
    ImageView image;
    GridImageViewHolder(GridImageAdapter adapter)
    {
        this.adapter = adapter;
    }
}
