/*
 * Receives the result map of a hotel list request for HotelSearchPage. On errorCode "00000" with a
 * non-empty body, it opens HotelListActivity_1_9 with the hotels, the owner's requestParams and
 * the global check-in and check-out dates. An empty or missing body, or any other code, only shows
 * a toast; for other codes the toast shows errorDesc.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.HotelExtras;

import java.util.ArrayList;
import java.util.HashMap;

class HotelListLoadListener implements AsyncDataLoader.isLoadDataListener {
	final HotelSearchPage owner;

	HotelListLoadListener(HotelSearchPage owner) {
		this.owner = owner;
	}

	@Override
	public void loadComplete(Object result) {
		HashMap data = (HashMap) result;
		// The map must hold errorCode; a missing key throws NullPointerException here.
		if (data.get("errorCode").equals("00000")) {
			ArrayList list = (ArrayList) data.get("body");
			if ((list == null) || (list.size() == 0))
				CustomToast.showToast(this.owner.context, "无符合条件酒店", 1000);
			else {
				// Wraps the owner's request parameters so the list screen can reuse them.
				HotelExtras extras = new HotelExtras();
				extras.params = this.owner.requestParams;
				Intent historyIntent = new Intent(this.owner.context,
						HotelListActivity_1_9.class);
				historyIntent.putExtra("data", list);
				historyIntent.putExtra("map", extras);
				historyIntent.putExtra("in",
						MainActivity_1_0_0_1.getInstance().checkInDate);
				historyIntent.putExtra("out",
						MainActivity_1_0_0_1.getInstance().checkOutDate);
				// This path always passes "1" as the sort order, while HotelSearchLoadListener
				// passes the condition's orderBy.
				historyIntent.putExtra("orderBy", "1");
				this.owner.context.startActivity(historyIntent);
			}
		} else {
			CustomToast.showToast(this.owner.context, data.get("errorDesc")
					.toString(), 1000);
		}
	}
}
