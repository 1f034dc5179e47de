/*
 * Runnable that gets the DataManager instance for HotelManngerActivity and calls its
 * SetHotelMannger method; it keeps no state beyond the activity reference.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.DataManager;

class SetHotelManagerRunnable implements Runnable{
	final HotelManngerActivity activity;

	SetHotelManagerRunnable(HotelManngerActivity activity) {
		this.activity=activity;
	}

	public void run() {
		DataManager dataManager = DataManager.getInstance(activity);
		dataManager.SetHotelMannger();
	}
}
