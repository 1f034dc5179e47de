/*
 * Handles the reply to adding the current hotel to the collection. On success it updates the
 * hotel, the shared ConstantUtils.CollectList, the activity's collected flag and the love button;
 * otherwise it toasts errorDesc.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.HashMap;

class CollectListener implements isLoadDataListener {
	final HotelDetialActivity activity;
	
	CollectListener(HotelDetialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public void loadComplete(Object result) {
		HashMap hm = (HashMap) result;
		if (hm.get("errorCode").equals("00000")) {
			String collectId = (String) hm.get("body");
			// The returned body is kept as the hotel's collectId before the hotel joins the shared
			// list.
			activity.hotel.collectId = collectId;
			ConstantUtils.CollectList.add(activity.hotel);
			activity.collected = true;
			activity.loveButton.setBackgroundResource(R.drawable.collected);
			CustomToast.showToast(activity, "收藏成功", 1000);
		} else {
			CustomToast.showToast(activity, hm.get("errorDesc").toString(), 1000);
		}
	}
}
