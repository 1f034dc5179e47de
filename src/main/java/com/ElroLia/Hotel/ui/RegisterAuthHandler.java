/*
 * Applies SmsCountdownTask2's messages to the resend button: what 1 shows the current secondsLeft,
 * what 2 restores the label and makes the button clickable again; other codes are ignored.
 */
package com.ElroLia.Hotel.ui;

import android.os.Handler;
import android.os.Message;

class RegisterAuthHandler extends Handler {

	final RegisterAuthActivity activity;
	
	RegisterAuthHandler(RegisterAuthActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.resendButton.setText("重新发送(" + activity.secondsLeft + ")");
			break;
		case 2:
			activity.resendButton.setText("获取验证码");
			activity.resendButton.setClickable(true);
			break;
		default:
			break;
		}
	}
	
}
