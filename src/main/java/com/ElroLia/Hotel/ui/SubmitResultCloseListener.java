/*
 * Closes the SubmitResultActivity when the attached view is clicked.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

class SubmitResultCloseListener implements View.OnClickListener {
	final SubmitResultActivity activity;
	SubmitResultCloseListener(SubmitResultActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		this.activity.finish() ;
	}
}
