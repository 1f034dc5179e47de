/*
 * Handles the hotel search load. errorCode "00000" with a non-empty body opens HotelListActivity,
 * a null or empty body shows a no-match toast, and any other code shows the errorDesc toast, each
 * for 1000 ms.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.HotelExtras;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Opens the hotel list for MainActivity_1_0_0's search: the first page, the request parameters,
 * the enter and out dates and orderBy "1".
 */
class HotelListCompleteListener implements isLoadDataListener {
	final MainActivity_1_0_0 activity;

	HotelListCompleteListener(MainActivity_1_0_0 activity) {
		this.activity = activity;
	}

	@Override
	public void loadComplete(Object result) {
		HashMap data = (HashMap) result;
		if (data.get("errorCode").equals("00000")) {
			ArrayList list = (ArrayList) data.get("body");
			if (list == null || list.size() == 0) {
				CustomToast.showToast(activity, "无符合条件酒店", 1000);
			} else {
				HotelExtras extras = new HotelExtras();
				// The request parameters are wrapped in HotelExtras and sent under "map", next to
				// the result list under "data".
				extras.params = activity.requestParams;
				Intent intent = new Intent(activity, HotelListActivity.class);
				intent.putExtra("data", list);
				intent.putExtra("map", extras);
				intent.putExtra("in", activity.enterDate);
				intent.putExtra("out", activity.outDate);
				intent.putExtra("orderBy", "1");
				activity.startActivity(intent);
			}
		} else {
			CustomToast.showToast(activity, data.get("errorDesc").toString(), 1000);
		}
	}
}
