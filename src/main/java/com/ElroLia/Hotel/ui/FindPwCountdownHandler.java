package com.ElroLia.Hotel.ui;

import android.os.Handler;
import android.os.Message;

import com.ElroLia.Hotel.R;

/**
 * Drives the code button's countdown.
 */
class FindPwCountdownHandler extends Handler{
	final FindPWActivity activity;
	FindPwCountdownHandler(FindPWActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// what=1 shows time as the remaining count. what=2 restores the button and makes it
		// clickable again.
		case 1:
			activity.codeBtn.setText("重新发送("+ activity.time+")");
			break;
		case 2:
			activity.codeBtn.setText("获取验证短信");
			activity.codeBtn.setTextColor(activity.getResources().getColor(android.R.color.white));
			activity.codeBtn.setBackgroundColor(activity.getResources().getColor(R.color.get_sms_bg));
			activity.codeBtn.setClickable(true);
			break;
		}
	}
}
