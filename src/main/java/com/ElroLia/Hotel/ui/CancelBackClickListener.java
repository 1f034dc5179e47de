/*
 * Closes the order-cancel screen by finishing its activity when the view this listener is attached
 * to is clicked.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

class CancelBackClickListener implements View.OnClickListener{

	final OrderCancelActivity activity;
	
	CancelBackClickListener(OrderCancelActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
	
}
