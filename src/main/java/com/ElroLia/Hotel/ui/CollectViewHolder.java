/*
 * Caches the child views of one favorites row, so CollectListAdapter.getView looks them up once at
 * inflation and reuses them through the view tag whenever the row is recycled.
 */
package com.ElroLia.Hotel.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CollectViewHolder
{

    CollectViewHolder(CollectListAdapter adapter)
    {
        this.adapter = adapter;
    }

    final CollectListAdapter adapter;
    RelativeLayout centerLayout;
    ImageView logoImage;
    RelativeLayout itemLayout;
    TextView titleText;
    LinearLayout scoreLayout;
    TextView scoreText;
    TextView tipsText;
    TextView priceText;
    /**
     * The stars fill from star5 backwards: a level of n shows only the last n of these five icons.
     */
    ImageView star1Image;
    ImageView star2Image;
    ImageView star3Image;
    ImageView star4Image;
    ImageView star5Image;
}
