/*
 * Uses the clicked view's id to choose an action: the hotel name loads the room list and the pay
 * button loads pay minutes, both with the order from the view tag. Other ids do nothing.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.model.KoalaOrder;

class UnpaidOrderClickListener implements View.OnClickListener {
	final UnpaidOrderAdapter adapter;

	UnpaidOrderClickListener(UnpaidOrderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		KoalaOrder order = (KoalaOrder) v.getTag();

		switch (v.getId()) {
		case R.id.txt_hotel_name:
			this.adapter.loadRoomList(order);
			break;
		case R.id.btn_pay:
			this.adapter.loadPayMinutes(order);
			break;
		}
	}

}
