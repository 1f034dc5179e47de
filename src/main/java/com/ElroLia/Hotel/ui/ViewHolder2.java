/*
 * Caches the child views of one inflated record row so the adapter can rebind a recycled row
 * without looking them up again. The fields form three matching groups for the first, second and
 * third hotel card, plus the bubble, header and panel views; getView fills them all once when the
 * row is inflated and reads them on every bind.
 */
package com.ElroLia.Hotel.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder2
{
	final HotelRecordAdapter adapter;
	
	ViewHolder2(HotelRecordAdapter h)
	{
		adapter = h;
	}

    /**
     * Root layout whose bottom padding the adapter sets to 20 dp on the last row and to zero
     * elsewhere.
     */
    public RelativeLayout contentLayout;
    public TextView secondScore;
    public TextView secondComments;
    public TextView secondPrice;
    public RatingBar secondRating;
    public ImageView secondWifi;
    public ImageView secondPark;
    public ImageView secondSwimming;
    public ImageView secondPickup;
    public ImageView secondGym;
    public TextView secondTag1;
    public TextView secondTag2;
    public TextView secondZone;
    public TextView secondDistance;
    public TextView secondStartAt;
    /**
     * Divider shown only when a third hotel is bound; secondLine does the same for the second
     * card.
     */
    public ImageView thirdLine;
    public LinearLayout thirdHotel;
    public TextView thirdName;
    public ImageView thirdIcon;
    public TextView thirdScore;
    public TextView thirdComments;
    public TextView thirdPrice;
    public RatingBar thirdRating;
    public ImageView thirdWifi;
    public ImageView thirdPark;
    public ImageView thirdSwimming;
    public ImageView thirdPickup;
    public ImageView thirdGym;
    public TextView thirdTag1;
    public TextView thirdTag2;
    public TextView thirdZone;
    public TextView thirdDistance;
    public TextView thirdStartAt;
    public ImageView managerHead;
    public TextView managerContent;
    public ImageView customerHead;
    public TextView customerContent;
    public LinearLayout bubbleLayout;
    public ImageView bell;
    /**
     * Exactly one of managerLayout and customerLayout is visible per bind, chosen by the record's
     * type.
     */
    public LinearLayout managerLayout;
    public RelativeLayout customerLayout;
    /**
     * Hotel panel; it is hidden with its listener cleared when a manager record has no hotels.
     */
    public LinearLayout contentPanel;
    public TextView hotelNumsNote;
    public LinearLayout firstHotel;
    public TextView firstName;
    public ImageView firstIcon;
    public TextView firstScore;
    public TextView firstComments;
    public TextView firstPrice;
    public RatingBar firstRating;
    public ImageView firstWifi;
    public ImageView firstPark;
    public ImageView firstSwimming;
    public ImageView firstPickup;
    public ImageView firstGym;
    public TextView firstTag1;
    public TextView firstTag2;
    public TextView firstZone;
    public TextView firstDistance;
    public TextView firstStartAt;
    public ImageView secondLine;
    public LinearLayout secondHotel;
    public TextView secondName;
    public ImageView secondIcon;
}
