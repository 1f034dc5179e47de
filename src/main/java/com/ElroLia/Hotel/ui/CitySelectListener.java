package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ElroLia.Hotel.cache.CityHistoryDao;
import com.ElroLia.Hotel.model.CityItem;

/**
 * A found city is chosen as on the city list: recorded in history, saved as the current city, and
 * returned under "city" with result code 1, which CityActivity forwards to its caller.
 */
class CitySelectListener implements OnItemClickListener {
	final CitySearchingActivity activity;

	CitySelectListener(CitySearchingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CityItem city = (CityItem) activity.resultAdapter.getItem(position);
		CityHistoryDao.getInstance(activity).insert(city.name, "历史", city.ctripId, city.countryId);
		SharedPreferences.Editor editor = activity.getSharedPreferences("userInfo", activity.MODE_PRIVATE).edit();
		editor.putString("cityName", city.name);
		editor.putString("CityID", city.ctripId);
		editor.putString("CountryID", city.countryId);
		editor.putString("Start", "当前");
		editor.commit();
		city.initial = "当前";
		Intent intent = new Intent();
		intent.putExtra("city", city);
		activity.setResult(1, intent);
		activity.finish();
	}
}
