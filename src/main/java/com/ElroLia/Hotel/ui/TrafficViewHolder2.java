/*
 * Caches the name, detail and distance texts of one TrafficAdapter2 row.
 */
package com.ElroLia.Hotel.ui;

import android.widget.TextView;

class TrafficViewHolder2 {
	final TrafficAdapter2 adapter;
	
	TrafficViewHolder2(TrafficAdapter2 adapter) {
		this.adapter = adapter;
	}
	
	public TextView nameText;
	public TextView detailText;
	public TextView distanceText;
}
