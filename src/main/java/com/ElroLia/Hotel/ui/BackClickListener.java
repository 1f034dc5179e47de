/*
 * Closes the user phone list screen when the attached view is clicked, by finishing the stored
 * activity.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {
	
	final UserPhoneListActivity activity;
	
	BackClickListener(UserPhoneListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
