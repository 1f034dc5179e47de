/*
 * Handles the server reply to a phone number change. On confirmed success it closes the screen
 * with result 2; otherwise it shows a failure toast.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.HashMap;

class EditPhoneResultListener implements isLoadDataListener{
	final EditPhoneActivity activity;
	EditPhoneResultListener(EditPhoneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void loadComplete(Object object) {
		HashMap result  = (HashMap)object;
		// Only the code string "00000" leads on to the body check. The map is expected to hold
		// errorCode, body and errorDesc.
		if(result.get("errorCode").equals("00000")){
			if(result.get("body").toString().equals("true")){
				CustomToast.showToast(activity, "修改成功", 1000);
				// Result code 2 tells the caller that the phone number was changed.
				activity.setResult(2);
				activity.finish();
			}else{
				CustomToast.showToast(activity, "修改失败", 1000);
			}
		}else{
			CustomToast.showToast(activity, result.get("errorDesc").toString(), 1000);
		}
	}

}
