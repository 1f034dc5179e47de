/*
 * Handles the login response for LoginActivity_091 according to errorCode. On "00000" it saves the
 * body as ConstantUtils.userInfo, then either closes with result code 1 or moves on to
 * DomesticHotelOrderFillingInActivity with the booking data and dates. On "20004" it opens
 * RegisterAuthActivity with the entered mobile number and the MD5-hashed password. Any other code
 * shows errorDesc as a toast.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.UserInfo;

import java.util.HashMap;

class LoginLoadListener091 implements isLoadDataListener {
	final LoginActivity_091 activity;

	LoginLoadListener091(final LoginActivity_091 activity) {
		this.activity = activity;
	}

	@Override
	public void loadComplete(Object data) {
		HashMap map = (HashMap) data;
		if (map.get("errorCode").equals("00000")) {
			ConstantUtils.userInfo = (UserInfo) map.get("body");
			// Unlike LoginLoadListener, this branch sends no "updateUserInfo" broadcast.
			if(activity.hotelName == null || activity.hotelName.equals("")){
				activity.setResult(1);
				activity.finish();
			}else{
				Intent i = new Intent(activity,
						DomesticHotelOrderFillingInActivity.class);
				i.putExtra("data", activity.bookingData);
				i.putExtra("start", activity.startDate);
				i.putExtra("end", activity.endDate);
				activity.startActivity(i);
				activity.finish();
			}
		} else if (map.get("errorCode").equals("20004")) {
			Intent i = new Intent(activity, RegisterAuthActivity.class);
			i.putExtra("mobile", activity.accountInput.getText().toString());
			i.putExtra("password", CommonUtils
					.returnPasswordMD5(activity.passwordInput.getText()
							.toString()));
			activity.startActivity(i);
		} else {
			CustomToast.showToast(activity, map.get("errorDesc")
					.toString(), 1000);
		}

	}
}
