/*
 * Handles the index messages sent by ClickDelayThread on the handler's Looper. With showAll false
 * it selects the item in the adapter; otherwise it asks SlowActivity to remove the item at that
 * index.
 */
package com.ElroLia.Hotel.ui;

import android.os.Handler;
import android.os.Message;

class SlowAdapterHandler extends Handler{
	final SlowAdapter adapter;
	SlowAdapterHandler(SlowAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void handleMessage(Message msg) {

		if (!this.adapter.showAll) {
			this.adapter.selectItem(msg.what);
		} else {
			SlowActivity mainActivity = SlowActivity.getInstance();
			mainActivity.removeItem(msg.what);
		}
	}
}
