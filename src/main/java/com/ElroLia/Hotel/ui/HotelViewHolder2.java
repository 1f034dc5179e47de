/*
 * Holds the cached child views of one hotel list row for HotelListAdapter19. ExpandClickListener2
 * and ExpandTextRunnable read descriptionText and expandIcon from it to size the description.
 */
package com.ElroLia.Hotel.ui;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 酒店查询列表界面的Holder类
 *
 */
class HotelViewHolder2  {
	TextView titleText;
	TextView priceText; 
	ImageView starImage; 
	ImageView thumbImage;  	 
	TextView distanceText;
	TextView oldPriceText;
	TextView subtitleText;
	ImageView iconImage;   
	ImageView firstImage;	
	ImageView secondImage;
	ImageView thirdImage;
	ImageView fourthImage;
	TextView fourthLabel;
	TextView thirdLabel;
	TextView secondLabel;
	TextView firstLabel;
	RatingBar ratingBar; 
	/**
	 * The expand classes switch its height between adapter.collapsedHeight and WRAP_CONTENT.
	 */
	TextView descriptionText;
	ImageView expandIcon;
	RelativeLayout container;
	final HotelListAdapter19 adapter;

	HotelViewHolder2(HotelListAdapter19 adapter) {
		this.adapter=adapter;
	}
}
