/*
 * Saves one RouteInfo record off the UI thread. For a type-1, contentType-2 record it also saves
 * the search condition and the owner's chatRecords hotels under the new record id. ContentType-2
 * records are then announced through chatHandler message 1 and checked against the condition
 * limit.
 */
package com.ElroLia.Hotel.ui;

import android.os.Message;

import com.ElroLia.Hotel.model.HotelInfo2;
import com.ElroLia.Hotel.model.RouteInfo;
import com.ElroLia.Hotel.model.SearchCondition;

class SearchThread extends Thread {
	final HotelSearchPage owner;
	private final RouteInfo coupon;
	private final SearchCondition searchCondition;

	SearchThread(HotelSearchPage owner, RouteInfo coupon,
			SearchCondition searchCondition) {
		this.owner = owner;
		this.coupon = coupon;
		this.searchCondition = searchCondition;
	}

	@Override
	public void run() {
		// The returned id links the condition and hotels to this record and becomes the record's
		// id below.
		int infoID = this.owner.cityManager.insertRecord(this.coupon);
		int hotelCount;
		int index;
		// Only type-1, contentType-2 records store a condition and hotels. The hotels get the current
		// check-in and check-out dates first.
		if ((this.coupon.type == 1) && (this.coupon.contentType == 2)) {
			this.owner.cityManager.insertCondition(infoID, this.searchCondition);
			if ((this.owner.chatRecords != null)
					&& (this.owner.chatRecords.size() > 0)) {
				hotelCount = this.owner.chatRecords.size();
				for (index = 0; index < hotelCount; index++) {
					HotelInfo2 hotel = (HotelInfo2) this.owner.chatRecords
							.get(index);
					hotel.checkInDate = MainActivity_1_0_0_1.getInstance().checkInDate;
					hotel.checkOutDate = MainActivity_1_0_0_1.getInstance().checkOutDate;
				}
				this.owner.cityManager.insertHotels(infoID, this.owner.chatRecords,
						this.searchCondition);
			}
		}

		// Only contentType-2 records get their id, onRecordSaved and the message 1 announcement
		// here; other records were already shown before being saved.
		if (this.coupon.contentType == 2) {
			this.coupon.id = infoID;
			this.owner.onRecordSaved(this.coupon);
			Message handlerMessage = this.owner.chatHandler.obtainMessage();
			handlerMessage.what = 1;
			handlerMessage.obj = this.coupon;
			this.owner.chatHandler.sendMessage(handlerMessage);
			this.owner.checkConditionLimit();
		}
	}
}
