/*
 * Holds the views of one TagGridAdapter cell, stored in the cell's tag for reuse.
 */
package com.ElroLia.Hotel.ui;

import android.widget.RelativeLayout;

import com.ElroLia.Hotel.ToolKit.UI.AutoScaleTextView;

class TagViewHolder {
	final TagGridAdapter adapter;
	RelativeLayout layout;
	AutoScaleTextView nameView;

	TagViewHolder(TagGridAdapter adapter) {
		this.adapter = adapter;
	}
}
