/*
 * Caches the header and name text views of one city row, so getView need not look them up again.
 */
package com.ElroLia.Hotel.ui;

import android.widget.TextView;

class CityViewHolder {
	
	final CityListAdapter adapter;
	
	CityViewHolder(CityListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

		TextView alphaText;
		TextView nameText;
	}
