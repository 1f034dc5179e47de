/*
 * Holds the name text, the detail text and the expanding item list of one comment section row.
 */
package com.ElroLia.Hotel.ui;

import android.widget.TextView;

import com.ElroLia.Hotel.ToolKit.UI.FullExpandedList;

class CommentSectionHolder {
	final CommentAdapter2 adapter;
	
	CommentSectionHolder(CommentAdapter2 adapter) {
		this.adapter = adapter;
	}
	
	public TextView nameView;
	public TextView detailView;
	public FullExpandedList itemList;
}
