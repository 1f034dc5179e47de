/*
 * Handles a send response for RegisterAuthActivity. When errorCode is "00000" and body equals
 * "true", it shows a toast, sets secondsLeft to 60, disables and restyles the resend button, and
 * starts a Timer whose SmsCountdownTask2 ticks every second through countdownHandler.
 */
package com.ElroLia.Hotel.ui;

import android.graphics.Color;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.HashMap;
import java.util.Timer;

class SmsCodeLoadListener implements isLoadDataListener {

	final RegisterAuthActivity activity;
	
	SmsCodeLoadListener(RegisterAuthActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void loadComplete(Object result) {

		HashMap<String, Object> map = (HashMap<String, Object>) result;

		// 成功！！
		if (map.get("errorCode").equals("00000")) {

			Object smsStatus = map.get("body");

			// A body other than the string "true" leaves the button unchanged and shows no
			// message.
			if (smsStatus.equals("true")) {
				CustomToast.showToast(activity, "已发送", 1000);

				// 改变界面
				activity.secondsLeft = 60;

				activity.resendButton.setClickable(false);
				activity.resendButton.setBackgroundColor(activity.getResources().getColor(R.color.get_sms_bg));
				activity.resendButton.setTextColor(Color.BLACK);
				activity.resendButton.setText("重新发送("
						+ activity.secondsLeft + ")");

				// Timer
				activity.countdownTimer = new Timer();
				activity.countdownTimer.schedule(new SmsCountdownTask2(SmsCodeLoadListener.this), 1000,
						1000);
			}
		} else {
			// 错误消息提示
			CustomToast.showToast(activity, map.get("errorDesc")
					.toString(), 1000);
		}
	}
}
