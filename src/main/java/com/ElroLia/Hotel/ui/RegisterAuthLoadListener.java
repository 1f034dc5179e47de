package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.UserInfo;

import java.util.HashMap;

class RegisterAuthLoadListener implements isLoadDataListener {
	
	final RegisterAuthActivity activity;
	
	RegisterAuthLoadListener(RegisterAuthActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void loadComplete(Object result) {
		HashMap<String, Object> map = (HashMap<String, Object>) result;

		// 成功！！
		if (map.get("errorCode").equals("00000")) {
			
			// The returned user is stored globally before finishing, so the caller sees a
			// logged-in user along with result code 1. An activation returns no user: the
			// account then logs in on the login screen it came from.
			if (!activity.activating) {
				ConstantUtils.userInfo = (UserInfo) map.get("body");
				ConstantUtils.RefreshUserStatus = true;
			}
			
			activity.setResult(1);
			activity.finish();
			
		} else {
			CustomToast.showToast(activity, map.get("errorDesc")
					.toString(), 1000);
		}
	}
}
