/*
 * Closes the hotel order form when clicked.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
	final DomesticHotelOrderFillingInActivity activity;

	FinishClickListener(DomesticHotelOrderFillingInActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
