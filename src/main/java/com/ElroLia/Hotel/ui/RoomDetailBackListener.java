/*
 * Back button handler that finishes the RoomDetialActivity it holds, closing the room detail
 * screen.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;
import android.view.View.OnClickListener;

class RoomDetailBackListener implements OnClickListener {

	final RoomDetialActivity activity;
	
	RoomDetailBackListener(RoomDetialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
