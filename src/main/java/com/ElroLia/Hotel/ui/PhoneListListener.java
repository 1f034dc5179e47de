package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;

import java.util.ArrayList;

/**
 * Opens the phone book (UserPhoneListActivity) with the SIM and device contacts; the tapped one
 * comes back to HotelSubmitActivity as request 1.
 */
class PhoneListListener implements isLoadDataListener {
	final HotelSubmitActivity activity;

	PhoneListListener(HotelSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void loadComplete(Object result) {
		ArrayList contacts = (ArrayList) result;
		Intent intent = new Intent(activity, UserPhoneListActivity.class);
		intent.putExtra("data", contacts);
		activity.startActivityForResult(intent, 1);
	}
}
