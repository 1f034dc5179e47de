package com.ElroLia.Hotel.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

/**
 * Hears "reset_city": shows the current city, clears the filters chosen for the old one and loads
 * the new city's background and weather.
 */
class ResetCityReceiver extends BroadcastReceiver {
	final MainActivity_1_0_0 activity;

	ResetCityReceiver(MainActivity_1_0_0 activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.cityText.setText(ConstantUtils.cityItem.name);
		activity.clearSearchFilters();
		activity.loadCityImage();
	}
}
