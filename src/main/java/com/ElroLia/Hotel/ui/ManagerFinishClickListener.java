/*
 * Back-button handler that closes HotelManngerActivity by finishing it.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

class ManagerFinishClickListener implements View.OnClickListener{
	final HotelManngerActivity activity;

	ManagerFinishClickListener(HotelManngerActivity activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
	
}
