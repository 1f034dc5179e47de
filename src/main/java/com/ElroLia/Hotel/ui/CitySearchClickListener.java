/*
 * Opens the city search screen for a result with request code 3, passing the activity's city list
 * as the "cities" extra.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class CitySearchClickListener implements OnClickListener {
	
	final CityActivity activity;
	
	CitySearchClickListener(CityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, CitySearchingActivity.class).putExtra("cities", activity.cities), 3);
	}
}
