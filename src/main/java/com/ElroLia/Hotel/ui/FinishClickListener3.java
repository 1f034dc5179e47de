/*
 * Closes the CheckNewVersionActivity it was built with when the view it is attached to is clicked.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener {
	final CheckNewVersionActivity activity;

	FinishClickListener3(CheckNewVersionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
