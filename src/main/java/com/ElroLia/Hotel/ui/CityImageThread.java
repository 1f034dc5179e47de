package com.ElroLia.Hotel.ui;

import android.os.Message;

import com.ElroLia.Hotel.ToolKit.DataManager;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;
import com.ElroLia.Hotel.model.Weather;

/**
 * Reads today's weather for the current city off the UI thread, keeps it in ConstantUtils.weather
 * and hands it to the activity's handler, which fills the header under the city image.
 */
class CityImageThread implements Runnable {
	final MainActivity_1_0_0 activity;

	CityImageThread(MainActivity_1_0_0 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The date is sent as the seconds since 1970 of today's midnight.
		Weather weather = DataManager.getInstance(activity).GetWeather(ConstantUtils.cityItem.ctripId,
				"" + DateUtils.getDayAfter1970(DateUtils.getDate(0)));
		ConstantUtils.weather = weather;
		Message msg = activity.handler.obtainMessage(0, weather);
		activity.handler.sendMessage(msg);
	}
}
