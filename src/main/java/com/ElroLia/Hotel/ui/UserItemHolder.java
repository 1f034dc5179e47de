/*
 * Holds the views of one guest-list row so that recycled rows can be bound without new lookups.
 */
package com.ElroLia.Hotel.ui;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class UserItemHolder{
	final EnterUserActivity activity;
	LinearLayout layout;
	TextView nameView;
	CheckBox checkBox;
	UserItemHolder(EnterUserActivity activity) {
		super();
		this.activity = activity;
	}
}
