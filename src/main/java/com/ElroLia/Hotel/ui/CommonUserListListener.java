package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Opens the guest choice (EnterUserActivity) with the user's frequent guests; its names come back
 * to HotelSubmitActivity as request 2.
 */
class CommonUserListListener implements isLoadDataListener {
	final HotelSubmitActivity activity;

	CommonUserListListener(HotelSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void loadComplete(Object result) {
		HashMap map = (HashMap) result;
		if (map.get("errorCode").equals("00000")) {
			ArrayList users = (ArrayList) map.get("body");
			// A missing body opens the choice empty, so names can still be typed in.
			if (users == null) {
				users = new ArrayList();
			}
			Intent intent = new Intent(activity, EnterUserActivity.class);
			intent.putExtra("data", users);
			activity.startActivityForResult(intent, 2);
		} else {
			CustomToast.showToast(activity, map.get("errorDesc").toString(), 1000);
		}
	}
}
