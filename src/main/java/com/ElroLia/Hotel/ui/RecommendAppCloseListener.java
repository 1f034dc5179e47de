package com.ElroLia.Hotel.ui;

import android.view.View;

/**
 * Click listener that closes the recommended-app activity by calling finish on it.
 */
class RecommendAppCloseListener implements View.OnClickListener {
	final RecommendAppActivity activity;
	RecommendAppCloseListener(RecommendAppActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
