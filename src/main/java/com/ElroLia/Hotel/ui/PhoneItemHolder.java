/*
 * Holds the views of one phone-list row, so a recycled row needs no new view lookups.
 */
package com.ElroLia.Hotel.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

class PhoneItemHolder{
	final PhoneListAdapter adapter;
	RelativeLayout layout;
	TextView nameView;
	TextView phoneView;
	PhoneItemHolder(PhoneListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
