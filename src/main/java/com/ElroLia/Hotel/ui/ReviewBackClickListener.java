/*
 * Back button handler that finishes the ReviewActivity it was built with, closing the review
 * screen.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;
import android.view.View.OnClickListener;

class ReviewBackClickListener implements OnClickListener {
	
	final ReviewActivity activity;
	
	ReviewBackClickListener(ReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
