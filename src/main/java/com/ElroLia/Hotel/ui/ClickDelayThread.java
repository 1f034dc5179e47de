/*
 * Waits 500 ms on a background thread, then sends a Message whose what field is the clicked item
 * index to the owning adapter's handler.
 */
package com.ElroLia.Hotel.ui;

import android.os.Message;

class ClickDelayThread extends Thread {
	final ItemClickListener owner;
	private final int index;

	ClickDelayThread(ItemClickListener owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void run() {
		super.run();

		try {
			// 500 ms matches the duration that SlowAdapter.addTranslateAnimation gives the slide,
			// so the handler acts after the item has moved away.
			Thread.sleep(500);

			Message msg = new Message();
			msg.what = index;
			this.owner.adapter.handler.sendMessage(msg);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
