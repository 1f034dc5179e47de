/*
 * Click listener that closes the price and star activity by calling finish on it.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

class PriceAndStarCloseListener implements View.OnClickListener {
	final PriceAndStarActivity activity;
	PriceAndStarCloseListener(PriceAndStarActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
