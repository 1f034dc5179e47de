/*
 * Reacts to the reply to a verification-code send request. On code "00000" with body "true" it
 * disables the activity's code button, sets the shared countdown to 60 and schedules CountdownTask
 * every second; other codes become a toast.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.HashMap;
import java.util.Timer;

class FindPwSendCodeListener implements isLoadDataListener{
	final FindPWActivity activity;

	FindPwSendCodeListener(FindPWActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void loadComplete(Object result) {
		HashMap resultMap = (HashMap) result;
		if (resultMap.get("errorCode").equals("00000")) {
			if (resultMap.get("body").equals("true")) {

				CustomToast.showToast(activity, "已发送", 1000);
				activity.time = 60;
				activity.codeBtn.setClickable(false);
			
				activity.codeBtn.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
				activity.codeBtn.setTextColor(activity.getResources().getColor(android.R.color.black));
				activity.codeBtn.setText("重新发送" + "(" + activity.time
						+ ")");
				// A fresh Timer is needed each time because a cancelled java.util.Timer cannot
				// schedule again; the first tick fires after one second.
				activity.timer = new Timer();
				activity.timer.schedule(new CountdownTask(this), 1000, 1000);

			}

		}
		else {
			CustomToast.showToast(activity, resultMap.get("errorDesc").toString(), 1000);
		}
	}

}
