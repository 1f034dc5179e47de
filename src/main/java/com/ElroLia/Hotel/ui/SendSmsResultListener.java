/*
 * Handles the reply to an SMS code request. On success it locks the resend button and starts a
 * once-a-second countdown that a timer task and handler carry on.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.HashMap;
import java.util.Timer;

class SendSmsResultListener implements isLoadDataListener{
	final EditPhoneActivity activity;
	SendSmsResultListener(EditPhoneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void loadComplete(Object object) {
		HashMap result  = (HashMap)object;
		if(result.get("errorCode").equals("00000")){
			// Here body is compared with equals and no toString, so only a String "true" counts.
			// Any other body produces no feedback at all.
			if(result.get("body").equals("true")){
				CustomToast.showToast(activity, "已发送", 1000);
				// 60 is the countdown start in seconds. SmsCountdownTask lowers it on each tick.
				activity.resultCode =60;
				// The button stays unclickable until the handler's message 2 makes it clickable
				// again.
				activity.resendButton.setClickable(false);
				activity.resendButton.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
				activity.resendButton.setTextColor(activity.getResources().getColor(android.R.color.black));
				activity.resendButton.setText("重新发送("+ activity.resultCode+")");
				activity.timer = new Timer();
				// The first tick comes after 1000 ms and then every 1000 ms on the Timer thread. A
				// new Timer replaces any earlier one in the field.
				activity.timer.schedule(new SmsCountdownTask(this), 1000,1000);
			}
		}else{
			CustomToast.showToast(activity, result.get("errorDesc").toString(), 1000);
		}
	}
}
