/*
 * Opens CheckNewVersionActivity with the version list when the version check succeeds with
 * errorCode "00000"; any other code shows errorDesc as a toast.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;

class VersionCheckLoadListener implements AsyncDataLoader.isLoadDataListener {
	/**
	 * Holds the listener, whose own activity field serves as the context for the intent and toast.
	 */
	final AboutItemClickListener activity;

	VersionCheckLoadListener(AboutItemClickListener listener) {
		this.activity = listener;
	}

	@Override
	public void loadComplete(Object result) {
		HashMap data = (HashMap) result;
		if (data.get("errorCode").equals("00000")) {
			ArrayList list = (ArrayList) data.get("body");
			// A missing body becomes an empty list, so the new screen always receives a non-null
			// list.
			if (list == null) {
				list = new ArrayList();
			}
			Intent intent = new Intent(this.activity.activity,
					CheckNewVersionActivity.class);
			intent.putExtra("list", list);
			this.activity.activity.startActivity(intent);
		} else {
			CustomToast.showToast(this.activity.activity, data.get("errorDesc")
					.toString(), 1000);
		}
	}
}
