package com.ElroLia.Hotel.ui;

import android.os.Handler;
import android.os.Message;

import com.ElroLia.Hotel.model.Weather;

/**
 * Shows the weather CityImageThread read. As in initData, an empty temperature or the text "null"
 * blanks both labels.
 */
class MessageHandler extends Handler {
	final MainActivity_1_0_0 activity;

	MessageHandler(MainActivity_1_0_0 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Weather weather = (Weather) msg.obj;
		if (weather != null && !weather.temperature.equals("") && !weather.temperature.equals("null")) {
			activity.statusText.setText(weather.condition + "     " + weather.detail);
			activity.temperatureText.setText(weather.temperature);
		} else {
			activity.statusText.setText("");
			activity.temperatureText.setText("");
		}
	}
}
