/*
 * Sets up the DateSelectingActivity begin and end wheels each time a message arrives, ignoring the
 * message contents. Both wheels get new adapters over the same dates list and become cyclic with
 * empty labels. They also get a text size and extra item height derived from itemCount.
 */
package com.ElroLia.Hotel.ui;

import android.os.Handler;
import android.os.Message;

import com.ElroLia.Hotel.ToolKit.UI.dateselecting.TestWheelAdapter;

class WheelInitHandler extends Handler {
	final DateSelectingActivity activity;

	WheelInitHandler(DateSelectingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// The begin wheel starts at selectedYear and the end wheel at selectedMonth.
		this.activity.beginWheel
				.setAdapter(new TestWheelAdapter(this.activity.dates));
		this.activity.beginWheel.setCyclic(true);
		this.activity.beginWheel.setLabel("");
		this.activity.beginWheel.setCurrentItem(this.activity.selectedYear);

		this.activity.endWheel
				.setAdapter(new TestWheelAdapter(this.activity.dates));
		this.activity.endWheel.setCyclic(true);
		this.activity.endWheel.setLabel("");
		this.activity.endWheel.setCurrentItem(this.activity.selectedMonth);

		// Both wheels use itemCount as their text size.
		this.activity.beginWheel.TEXT_SIZE = this.activity.itemCount;
		this.activity.endWheel.TEXT_SIZE = this.activity.itemCount;

		// Extra item height is three times itemCount, e.g. itemCount 20 gives 60.
		this.activity.beginWheel.ADDITIONAL_ITEM_HEIGHT = (this.activity.itemCount * 3);

		this.activity.endWheel.ADDITIONAL_ITEM_HEIGHT = (this.activity.itemCount * 3);
	}
}
