/*
 * Caches a facility row's left and right text views, so a recycled row skips the view lookups.
 */
package com.ElroLia.Hotel.ui;

import android.widget.TextView;

class FacilityViewHolder {
	TextView leftText;
	TextView rightText;
	final FacilityAdapter adapter;
	FacilityViewHolder(FacilityAdapter adapter)
    {
        this.adapter = adapter;
    }  

}
