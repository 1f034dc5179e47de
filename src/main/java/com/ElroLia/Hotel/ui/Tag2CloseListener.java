/*
 * Finishes Tag2SActivity when the attached view is clicked.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

class Tag2CloseListener implements View.OnClickListener {
	final Tag2SActivity activity;

	Tag2CloseListener(Tag2SActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
