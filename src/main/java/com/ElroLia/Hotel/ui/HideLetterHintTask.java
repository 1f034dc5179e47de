/*
 * Runnable that, when run, hides the city screen's letter overlay view; it suits a delayed post.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

class HideLetterHintTask implements Runnable {

	final CityActivity activity;
	
	HideLetterHintTask(CityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.overlayView.setVisibility(View.GONE);
	}
}
