/*
 * Caches the views of one sale_item row, so SaleRoomAdapter2 looks each view up once, keeps the
 * holder as the row's tag and reuses it when the row is recycled. The star images are revealed
 * from the right: star5 is shown first and star1 last.
 */
package com.ElroLia.Hotel.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SaleItemHolder{
    RelativeLayout itemLayout;
    RelativeLayout centerLayout;
    ImageView logoImage;
    ImageView starImage1;
    ImageView starImage2;
    ImageView starImage3;
    ImageView starImage4;
    ImageView starImage5;
    TextView titleText;
    TextView scoreText;
    TextView scoreValueText;
    TextView tipsText;
    TextView priceText;
    RelativeLayout scoreLayout;
    final SaleRoomAdapter2 adapter;

    SaleItemHolder(SaleRoomAdapter2 adapter){
        this.adapter = adapter;
    }
}
