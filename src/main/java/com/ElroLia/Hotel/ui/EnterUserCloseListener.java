package com.ElroLia.Hotel.ui;

import android.view.View;

/**
 * Closes the Enter User screen without calling setResult, so no selection is returned.
 */
class EnterUserCloseListener implements View.OnClickListener{
	final EnterUserActivity activity;
	EnterUserCloseListener(EnterUserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
