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
			// Older records go in at index 0. arg1 lets the handler keep the previous top row in
			// view.
			this.owner.messages.addAll(0, list);
			Message message = this.owner.loadHandler.obtainMessage();
			message.what = -10;
			message.arg1 = list.size();
			this.owner.loadHandler.sendMessage(message);
		}
	}
}
