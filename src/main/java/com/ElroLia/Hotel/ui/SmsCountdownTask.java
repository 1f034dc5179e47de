/*
 * Runs each countdown tick on the Timer thread. It lowers the count, asks the handler to redraw,
 * and stops the timer once the count goes below zero.
 */
package com.ElroLia.Hotel.ui;

import android.os.Message;

import java.util.TimerTask;

class SmsCountdownTask extends TimerTask{
	final SendSmsResultListener listener;
	SmsCountdownTask(SendSmsResultListener listener) {
		super();
		this.listener = listener;
	}
	@Override
	public void run() {
		listener.activity.resultCode--;
		Message msg = new Message();
		msg.what=1;
		listener.activity.handler.sendMessage(msg);
		// Starting from 60, the 61st tick brings the count to -1. Messages 1 and then 2 are posted
		// in that order, so the restored button text wins.
		if(listener.activity.resultCode<0){
			listener.activity.timer.cancel();
			Message msg1 = new Message();
			msg1.what=2;
			listener.activity.handler.sendMessage(msg1);
		}
	}
}
