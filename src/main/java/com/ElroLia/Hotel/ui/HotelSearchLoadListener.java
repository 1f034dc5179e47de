/*
 * Handles a hotel search result for HotelSearchPage. On success it stores the returned
 * SearchCondition on the owner, applies it, and sends message 2 with the condition to chatHandler.
 * If hotels came back, it also keeps up to three of them as chatRecords and opens the hotel list.
 * Error code "10003" becomes a chat message instead of a toast.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.os.Message;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.HotelExtras;
import com.ElroLia.Hotel.model.HotelInfo2;
import com.ElroLia.Hotel.model.RouteInfo;
import com.ElroLia.Hotel.model.SearchCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

class HotelSearchLoadListener implements AsyncDataLoader.isLoadDataListener {
	final HotelSearchPage owner;

	HotelSearchLoadListener(HotelSearchPage owner) {
		this.owner = owner;
	}

	@Override
	public void loadComplete(Object result) {
		HashMap data = (HashMap) result;
		if (data.get("errorCode").equals("00000")) {
			ArrayList list = (ArrayList) data.get("body");

			SearchCondition condition = (SearchCondition) data
					.get("searchCondition");
			// An empty result clears chatRecords so SearchThread, which checks for null, stores no
			// hotels with the record; the condition is still applied and described.
			if ((list == null) || (list.size() == 0)) {
				CustomToast.showToast(this.owner.context, "无符合条件酒店", 1000);
				this.owner.chatRecords = null;

				this.owner.condition = condition;
				this.owner.applyCondition();
				Message message = this.owner.chatHandler.obtainMessage();
				message.what = 2;
				message.obj = condition;
				this.owner.chatHandler.sendMessage(message);
			} else {
				// Keeps at most the first three hotels; e.g. 7 results give 3 chatRecords, and 2
				// results give 2.
				int hotelCount = list.size();
				if (hotelCount >= 3)
					hotelCount = 3;
				this.owner.chatRecords = new LinkedList();
				for (int index = 0; index < hotelCount; index++) {
					this.owner.chatRecords.add((HotelInfo2) list.get(index));
				}
				HotelExtras extras = new HotelExtras();
				// The list screen gets parameters rebuilt from the returned condition, not the
				// owner's requestParams.
				extras.params = this.owner.buildSearchParams(condition);
				Intent historyIntent = new Intent(this.owner.context,
						HotelListActivity_1_9.class);
				historyIntent.putExtra("data", list);
				historyIntent.putExtra("map", extras);
				historyIntent.putExtra("orderBy", condition.orderBy);
				historyIntent.putExtra("in", MainActivity_1_0_0_1.getInstance().checkInDate);
				historyIntent.putExtra("out", MainActivity_1_0_0_1.getInstance().checkOutDate);
				// The condition is stored and message 2 queued before the list screen starts.
				this.owner.condition = condition;
				this.owner.applyCondition();
				Message message = this.owner.chatHandler.obtainMessage();
				message.what = 2;
				message.obj = condition;
				this.owner.chatHandler.sendMessage(message);
				this.owner.context.startActivity(historyIntent);
			}
		} else if (data.get("errorCode").equals("10003")) {
			RouteInfo info = new RouteInfo();
			info.headUrl = CommonUtils.getManngerID();
			info.type = 1;
			info.content = ((String) data.get("errorDesc"));
			Message activityMsg = this.owner.chatHandler.obtainMessage();
			activityMsg.what = 1;
			activityMsg.obj = info;
			this.owner.chatHandler.sendMessage(activityMsg);
		} else {
			CustomToast.showToast(this.owner.context, data.get("errorDesc")
					.toString(), 1000);
		}
	}
}
