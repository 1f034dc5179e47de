package com.ElroLia.Hotel.ui;

import android.os.Handler;
import android.os.Message;

import com.ElroLia.Hotel.R;

/**
 * Updates the resend button on the UI thread for the SMS countdown. Message 1 refreshes the
 * remaining count, and message 2 restores the button's label, colours and clickability.
 */
class SmsCountdownHandler extends Handler{
	final EditPhoneActivity activity;
	SmsCountdownHandler(EditPhoneActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The count is read from the activity when the message is handled, not carried in the
			// message.
			activity.resendButton.setText("重新发送("+ activity.resultCode+")");
			break;
		case 2:
			activity.resendButton.setText("获取验证短信");
			activity.resendButton.setTextColor(activity.getResources().getColor(android.R.color.white));
			activity.resendButton.setBackgroundColor(activity.getResources().getColor(R.color.get_sms_bg));
			activity.resendButton.setClickable(true);
			break;
		}
	}
}
