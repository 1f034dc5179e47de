package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.model.OrderInfo2;

/**
 * Shows the outcome of the reservation (SubmitResultActivity), a success or the supplier's message.
 */
class OrderSubmitListener implements isLoadDataListener {
	final HotelSubmitActivity activity;

	OrderSubmitListener(HotelSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void loadComplete(Object result) {
		OrderInfo2 order = (OrderInfo2) result;
		Intent intent = new Intent(activity, SubmitResultActivity.class);
		intent.putExtra("data", order);
		activity.startActivity(intent);
	}
}
