/*
 * Handles an order-list response for UserMenuItemClickListener: on errorCode "00000" it opens
 * OrderActivity with the body list under "list" and type "order_ed"; otherwise it shows errorDesc
 * through CustomToast.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;

class OrderLoadListener3 implements isLoadDataListener{

	final UserMenuItemClickListener holder;
	
	OrderLoadListener3(UserMenuItemClickListener holder){
		this.holder = holder;
	}
	
	@Override
	public void loadComplete(Object result) {
		HashMap map = (HashMap) result;
		// 成功！！
		if (map.get("errorCode").equals("00000")) {

			ArrayList orderList = (ArrayList) map.get("body");

			// A missing body becomes an empty list, so OrderActivity always receives a list extra
			// on success.
			if (orderList == null) {
				orderList = new ArrayList<HashMap>();
			}

			Intent intent = new Intent(holder.activity, OrderActivity.class);
			intent.putExtra("list", orderList);
			intent.putExtra("type", "order_ed");
			holder.activity.startActivity(intent);
		}

		else {
			// 错误消息提示
			CustomToast.showToast(holder.activity, map.get(
					"errorDesc").toString(), 1000);
		}
		
	}
	

}
