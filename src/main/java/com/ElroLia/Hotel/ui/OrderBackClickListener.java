/*
 * Closes the order list screen by finishing its activity when the attached view is clicked.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

class OrderBackClickListener implements View.OnClickListener{
	
	final OrderActivity activity;
	
	OrderBackClickListener(OrderActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
	
}
