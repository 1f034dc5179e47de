/*
 * Handles the book button on RoomDetialActivity. A user counts as logged in when
 * ConstantUtils.userInfo is set with a non-empty userId; that starts a creat_orderid load, whose
 * result CreateOrderLoadListener turns into the order form. Anyone else goes to FastLoginActivity
 * with the room, dates and hotel flag "true".
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

class RoomBookClickListener implements OnClickListener {
	
	final RoomDetialActivity activity;
	
	RoomBookClickListener(RoomDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 是否已登陆？
		if (ConstantUtils.userInfo != null && !ConstantUtils.userInfo.userId.equals("")) {
			
			
			// 获取订单号
			ConstantUtils.task = new AsyncDataLoader(activity,
					"creat_orderid");
			// The whole hotel object is the only argument to this request.
			ConstantUtils.task.execute(activity.hotel);
			ConstantUtils.task.setLoadDataComplete(new CreateOrderLoadListener(RoomBookClickListener.this));
			
		} else {
			Intent intent = new Intent(activity, FastLoginActivity.class);
			intent.putExtra("hotel", "true");
			intent.putExtra("data", activity.room);
			intent.putExtra("start", activity.startDate);
			intent.putExtra("end", activity.endDate);
			activity.startActivity(intent);
		}
	}
	
	
}
