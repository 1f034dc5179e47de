/*
 * Handles the mobile-uniqueness response for RegisterActivity. On errorCode "00000", a true
 * unique_mobile opens RegisterAuthActivity for result with request code 1, passing the HotelExtras
 * captured at construction as "map"; false shows a short toast. Other codes show errorDesc.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.widget.Toast;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.HotelExtras;

import java.util.HashMap;

class RegisterUniqueListener implements isLoadDataListener {
	
	final RegisterActivity activity;
	private final HotelExtras info;
	
	RegisterUniqueListener(RegisterActivity activity, HotelExtras info) {
		this.activity = activity;
		this.info = info;
	}
	
	@Override
	public void loadComplete(Object result) {
		HashMap map = (HashMap) result;

		// 成功！！
		if (map.get("errorCode").equals("00000")) {

			// unique_mobile must be present as a Boolean, since it is unboxed directly.
			if ((Boolean) map.get("unique_mobile")) {
				// 跳转到激活界面

				Intent intent = new Intent(activity, RegisterAuthActivity.class);
				intent.putExtra("map", info);
				activity.startActivityForResult(intent, 1);

			} else {
				Toast.makeText(activity.getApplicationContext(), "手机号已绑定，请修改手机号", Toast.LENGTH_SHORT).show();

			}
			
		} else {
			// 错误消息提示
			CustomToast.showToast(activity, map.get(
					"errorDesc").toString(), 1000);
		}

	}

}
