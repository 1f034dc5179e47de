/*
 * Runs on the Timer thread, so it only changes the count and posts messages, leaving view updates
 * to countdownHandler.
 */
package com.ElroLia.Hotel.ui;

import android.os.Message;

import java.util.TimerTask;

class SmsCountdownTask2 extends TimerTask {

	final SmsCodeLoadListener parent;
	
	SmsCountdownTask2(SmsCodeLoadListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.activity.secondsLeft--;
		Message msg = new Message();
		msg.what = 1;
		parent.activity.countdownHandler.sendMessage(msg);
		// Starting at 60, the 61st tick brings it to -1, cancels the timer and sends message 2.
		if (parent.activity.secondsLeft < 0) {
			parent.activity.countdownTimer.cancel();
			Message msg2 = new Message();
			msg2.what = 2;
			parent.activity.countdownHandler.sendMessage(msg2);
		}
	}

}
