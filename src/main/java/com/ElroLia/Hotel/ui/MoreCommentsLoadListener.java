/*
 * Handles a comment list reply for the detail activity. On success the list is appended to
 * recommendList and passed to the description fragment; otherwise errorDesc is toasted.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;

class MoreCommentsLoadListener implements isLoadDataListener {
	final HotelDetialActivity activity;
	
	MoreCommentsLoadListener(HotelDetialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public void loadComplete(Object result) {
		HashMap hm = (HashMap) result;
		if (hm.get("errorCode").equals("00000")) {
			ArrayList list = (ArrayList) hm.get("body");
			activity.recommendList.addAll(list);
			activity.descriptionFragment.setComments(list);
			// The info fragment is bound last, after both holders have the new comments.
			activity.infoFragment.bindData();
		} else {
			CustomToast.showToast(activity, hm.get("errorDesc").toString(), 1000);
		}
	}
}
