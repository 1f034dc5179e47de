/*
 * Handles a password-reset response for ResetPwActivity: success with body text "true" shows a
 * toast, sets result code 2 and finishes; any other body shows a failure toast, and other codes
 * show errorDesc.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.HashMap;

class ResetPwLoadListener implements isLoadDataListener {

	final ResetPwActivity activity;
	
	ResetPwLoadListener(ResetPwActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void loadComplete(Object result) {
		HashMap map = (HashMap) result;
		// 成功！！
		if (map.get("errorCode").equals("00000")) {

			Object obj = map.get("body");
			// Comparing toString output accepts both a Boolean true and the string "true".
			if (obj.toString().equals("true")) {
				CustomToast.showToast(activity, "修改成功", 1000);
				activity.setResult(2);
				activity.finish();
			} else {
				CustomToast.showToast(activity, "修改失败", 1000);
			}
		} else {
			// 错误消息提示
			CustomToast.showToast(activity, map.get("errorDesc")
					.toString(), 1000);
		}
	}
}
