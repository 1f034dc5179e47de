package com.ElroLia.Hotel.ui;

import android.os.Handler;
import android.os.Message;

import java.util.LinkedList;

class ListMessageHandler extends Handler {
	final HotelSearchPage owner;

	ListMessageHandler(HotelSearchPage owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// -10 comes from MoreResultsThread with the older records in obj, which go in at index 0;
		// arg1 is their count, which keeps the earlier top row in view. 10 clears conditions.
		if (-10 == msg.what) {
			this.owner.messages.addAll(0, (LinkedList) msg.obj);
			this.owner.recordAdapter.notifyDataSetChanged();
			this.owner.recordList.setSelection(msg.arg1);
			this.owner.recordList.stopRefresh();
		} else if (10 == msg.what) {
			this.owner.clearConditions(1);
		}

		if (this.owner.loadFirst) {
			this.owner.showWelcome(1);
			this.owner.loadFirst = false;
		}
	}
}
