/*
 * Handles the reply to a password submission: on code "00000" a "true" body toasts and closes the
 * activity, a "false" body only toasts, and other codes show the server's error description.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.HashMap;

class FindPwSubmitListener implements isLoadDataListener{
	final FindPWActivity activity;

	FindPwSubmitListener(FindPWActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void loadComplete(Object result) {
		HashMap resultMap = (HashMap) result;
		if (resultMap.get("errorCode").equals("00000")) {
			String body = (String) resultMap.get("body");
			if (body.equals("true")) {
				CustomToast.showToast(activity, "密码已发送至邮箱！", 1000);
				activity.finish();
			} else {
				// Any body other than "true" or "false" gives the user no feedback at all.
				if (body.equals("false")) {

					CustomToast.showToast(activity, "发送失败！", 1000);
				}
			}
		} else {

			CustomToast.showToast(activity, resultMap.get("errorDesc").toString(), 1000);
		}
	}

}
