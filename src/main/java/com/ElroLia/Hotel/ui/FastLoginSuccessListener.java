/*
 * Completes fast login. It stores the returned user globally, flags the user status for refresh,
 * and moves on to the hotel order form carrying the booking details the login screen received.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.UserInfo;

import java.util.HashMap;

class FastLoginSuccessListener implements isLoadDataListener{
	final FastLoginActivity activity;
	FastLoginSuccessListener(FastLoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void loadComplete(Object object) {
		HashMap result  = (HashMap)object;
		if(result.get("errorCode").equals("00000")){
			// With code "00000", body must be a UserInfo; the cast fails for any other type.
			ConstantUtils.userInfo = (UserInfo)result.get("body");
			// Other screens check this flag to know they must reload user state.
			ConstantUtils.RefreshUserStatus=true;
			Intent intent = new Intent(activity,
					DomesticHotelOrderFillingInActivity.class);
			// data, start and end are passed on unchanged, so the order form gets the same booking
			// as before.
			intent.putExtra("data", activity.data);
			intent.putExtra("start", activity.start);
			intent.putExtra("end", activity.end);
			activity.startActivity(intent);
			// Finishing stops Back from returning to the login screen.
			activity.finish();
		}else{
			CustomToast.showToast(activity, result.get("errorDesc").toString(), 1000);
		}
	}
}
