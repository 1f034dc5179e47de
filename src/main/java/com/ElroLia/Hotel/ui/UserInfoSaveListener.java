/*
 * Handles the server reply to saving user info. On confirmed success it makes the edited info the
 * current global user and closes the screen with result 1.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.HashMap;

class UserInfoSaveListener implements isLoadDataListener{
	final EditUserInfoActivity activity;
	UserInfoSaveListener(EditUserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void loadComplete(Object object) {
		HashMap result  = (HashMap)object;
		if(result.get("errorCode").equals("00000")){
			if(result.get("body").toString().equals("true")){
				CustomToast.showToast(activity, "修改成功", 1000);
				// The request object sent to the server becomes the global user only after the
				// server confirms, so a failed save leaves the old info in place.
				ConstantUtils.userInfo = activity.userInfoRequest;
				activity.setResult(1);
				activity.finish();
			}else{
				CustomToast.showToast(activity, "修改失败", 1000);
			}
		}else{
			CustomToast.showToast(activity, result.get("errorDesc").toString(), 1000);
		}
	}
}
