package com.ElroLia.Hotel.ui;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View holder for one TagAdapter or KeywordItemAdapter row; only the adapter reference is set at
 * construction.
 */
class ItemViewHolder {
	RelativeLayout layout;
	TextView title;
	ImageView image;
	final BaseAdapter adapter;

	ItemViewHolder(BaseAdapter adapter) {
		this.adapter = adapter;
	}
}
