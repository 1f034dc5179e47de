/*
 * Handles a tap on a city row. It records the city in the history store, saves its name and ids in
 * the "userInfo" preferences, and marks the item with the "当前" initial. It then returns the item
 * to the caller with result code 1 and finishes.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ElroLia.Hotel.cache.CityHistoryDao;
import com.ElroLia.Hotel.model.CityItem;

/**
 * A city picked on the city list or among the search results (CitySearchingActivity).
 */
class CityItemClickListener implements OnItemClickListener {
	
	final Activity activity;
	
	CityItemClickListener(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CityItem city = (CityItem) parent.getItemAtPosition(position);
		if (city.initial.equals("当前"))
			return;// 如果点击了"当前"项就直接返回
		CityHistoryDao.getInstance(activity).insert(city.name, "历史", city.ctripId, city.countryId);
		SharedPreferences.Editor editor = activity.getSharedPreferences("userInfo", activity.MODE_PRIVATE).edit();
		editor.putString("cityName", city.name);
		editor.putString("CityID", city.ctripId);
		editor.putString("CountryID", city.countryId);
		editor.putString("Start", "当前");
		editor.commit();
		// This changes the object held by the list adapter, so the caller receives the city
		// already tagged with the current-city initial.
		city.initial = "当前";
		Intent intent = new Intent();
		intent.putExtra("city", city);
		// Result code 1 with the "city" extra is what the starting activity receives when this
		// screen finishes.
		activity.setResult(1, intent);
		activity.finish();
	}
}
