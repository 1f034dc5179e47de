/*
 * Handles the reply to a password change: with code "00000" a "true" body toasts success and
 * closes the activity, "false" toasts failure and other bodies do nothing; other codes toast the
 * server's error description.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.HashMap;

class ModifyPwListener implements isLoadDataListener{
	final FindPWActivity activity;

	ModifyPwListener(FindPWActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void loadComplete(Object result) {
		HashMap resultMap = (HashMap) result;
		if (resultMap.get("errorCode").equals("00000")) {
			String body = (String) resultMap.get("body");
			if (body.equals("true")) {
				CustomToast.showToast(activity, "修改成功！", 1000);

				activity.finish();
			} else {
				if (body.equals("false")) {

					CustomToast.showToast(activity, "修改失败！", 1000);

				}
			}
		}
		else {
			CustomToast.showToast(activity, resultMap.get("errorDesc").toString(), 1000);
		}
	}

}
