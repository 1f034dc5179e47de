/*
 * Click listener bound to the order activity whose onClick is empty, so a click on its view
 * performs no action.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

class OrderUnenterBlankClickListener implements View.OnClickListener {
	final OrderUnenterActivity activity;
	OrderUnenterBlankClickListener(OrderUnenterActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
	}
	

}
