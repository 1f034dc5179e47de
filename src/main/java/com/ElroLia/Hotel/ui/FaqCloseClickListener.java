package com.ElroLia.Hotel.ui;

import android.view.View;

/**
 * Closes the FAQ screen when clicked, without setting any result for a caller.
 */
class FaqCloseClickListener implements View.OnClickListener{
	final FAQAcitivity activity;
	FaqCloseClickListener(FAQAcitivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
