package com.ElroLia.Hotel.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View holder for one TagAdapter row; only the adapter reference is set at construction.
 */
class ItemViewHolder {
	RelativeLayout layout;
	TextView title;
	ImageView image;
	final TagAdapter adapter;

	ItemViewHolder(TagAdapter adapter) {
		this.adapter = adapter;
	}
}
