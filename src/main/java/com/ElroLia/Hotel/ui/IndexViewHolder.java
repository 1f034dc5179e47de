/*
 * Caches the name text and the progress bar of one IndexAdapter row.
 */
package com.ElroLia.Hotel.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

class IndexViewHolder {
	final IndexAdapter adapter;
	
	IndexViewHolder(IndexAdapter adapter) {
		this.adapter = adapter;
	}
	
	public TextView nameText;
	public ProgressBar progressBar;
}
