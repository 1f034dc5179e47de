/*
 * Caches one coupon row's background, date and marker views so getView in CouponAdapter skips
 * repeated lookups.
 */
package com.ElroLia.Hotel.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	final CouponAdapter adapter;
	public ImageView background;
	public TextView date;
	public ImageView state;

	ViewHolder(CouponAdapter adapter) {
		this.adapter = adapter;
	}
}
