/*
 * Each timer tick decrements the activity's countdown and posts message 1 to its handler; once the
 * count falls below zero it cancels the timer and posts message 2.
 */
package com.ElroLia.Hotel.ui;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final FindPwSendCodeListener owner;

	CountdownTask(FindPwSendCodeListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.time--;
		Message msg = new Message();
		msg.what = 1;
		owner.activity.handler.sendMessage(msg);
		// Starting from 60, tick 60 brings the count to 0 and tick 61 brings it to -1, which stops
		// the timer.
		if (owner.activity.time < 0) {
			owner.activity.timer.cancel();
			msg = new Message();
			msg.what = 2;
			owner.activity.handler.sendMessage(msg);
			
		}
	}
}
