/*
 * Closes the city screen when the attached view is clicked, by finishing the stored CityActivity.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;
import android.view.View.OnClickListener;

class CityBackClickListener implements OnClickListener {
	
	final CityActivity activity;
	
	CityBackClickListener(CityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
