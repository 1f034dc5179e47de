package com.ElroLia.Hotel.ui;

import android.view.View;

/**
 * Click listener that closes the activity it was built with by calling finish on it.
 */
class RecommendCCloseListener implements View.OnClickListener {
	final RecommendCActivity activity;
	RecommendCCloseListener(RecommendCActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
