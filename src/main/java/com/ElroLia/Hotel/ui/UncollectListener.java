/*
 * Handles the reply to removing the hotel from the collection, and toasts errorDesc on any error
 * code.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.HashMap;

class UncollectListener implements isLoadDataListener {
	final HotelDetialActivity activity;
	
	UncollectListener(HotelDetialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public void loadComplete(Object result) {
		HashMap hm = (HashMap) result;
		if (hm.get("errorCode").equals("00000")) {
			String status = (String) hm.get("body");
			// Only a body of exactly true clears the collected flag and restores the uncollect
			// image. Any other body changes nothing and shows no toast.
			if (status.equals("true")) {
				activity.collected = false;
				activity.loveButton.setBackgroundResource(R.drawable.uncollect);
				CustomToast.showToast(activity, "取消收藏", 1000);
			}
		} else {
			CustomToast.showToast(activity, hm.get("errorDesc").toString(), 1000);
		}
	}
}
