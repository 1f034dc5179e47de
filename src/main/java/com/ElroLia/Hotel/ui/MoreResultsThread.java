package com.ElroLia.Hotel.ui;

import android.os.Message;

import java.util.LinkedList;

class MoreResultsThread extends Thread {
	final HotelSearchPage owner;

	MoreResultsThread(HotelSearchPage owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		LinkedList list = this.owner.cityManager.getRecords(this.owner.offset,
				this.owner.pageCount);
		if (list != null) {
			// The handler puts the older records in at index 0 on the UI thread. arg1 lets it keep
			// the previous top row in view.
			Message message = this.owner.loadHandler.obtainMessage();
			message.what = -10;
			message.obj = list;
			message.arg1 = list.size();
			this.owner.loadHandler.sendMessage(message);
		}
	}
}
