/*
 * Reacts to the login response map according to its "errorCode". On "00000" it stores the body as
 * the shared ConstantUtils.userInfo, then either returns to the caller or continues to order
 * filling. On "20004" it opens RegisterAuthActivity with the typed mobile number and the hashed
 * password. On any other code it shows errorDesc in a toast.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.UserInfo;

import java.util.HashMap;

class LoginLoadListener implements isLoadDataListener {
	final LoginActivity activity;

	LoginLoadListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void loadComplete(Object data) {
		HashMap map = (HashMap) data;
		if (map.get("errorCode").equals("00000")) {
			ConstantUtils.userInfo = (UserInfo) map.get("body");
			// With no hotel name, the screen closes with result code 1 and broadcasts
			// "updateUserInfo", which MainBroadcastReceiver handles by calling showUserInfo on the
			// right menu.
			if(activity.hotelName == null || activity.hotelName.equals("")){
				activity.setResult(1);
				activity.finish();
			    activity.sendBroadcast(new Intent("updateUserInfo"));
			}else{
				// With a hotel name, the booking data and the start and end dates are forwarded to
				// DomesticHotelOrderFillingInActivity. The login screen then finishes, so going
				// back skips it.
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
			i.putExtra("mobile", activity.accountEdit.getText().toString());
			// The password is passed on already hashed by CommonUtils.returnPasswordMD5.
			i.putExtra("password", CommonUtils
					.returnPasswordMD5(activity.passwordEdit.getText()
							.toString()));
			activity.startActivity(i);
		} else {
			CustomToast.showToast(activity, map.get("errorDesc")
					.toString(), 1000);
		}

	}
}
