/*
 * Caches one order row's widgets so OrderListAdapter finds them once per inflated view and reuses
 * them through the view tag.
 */
package com.ElroLia.Hotel.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

class OrderViewHolder {
	
	final OrderListAdapter adapter;
	
	OrderViewHolder(OrderListAdapter adapter){
		this.adapter = adapter;
	}

	RelativeLayout layout;
	TextView orderButton;
	TextView hotelText;
	TextView timeText;
	TextView timeCountText;
	TextView roomCountText;
	TextView personCountText;
}
