/*
 * Click listener that closes the order activity it was built with by calling finish on it.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

class OrderUnenterFinishListener implements View.OnClickListener {
	final OrderUnenterActivity activity;
	OrderUnenterFinishListener(OrderUnenterActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	

}
