/*
 * Button handler on HotelManngerActivity. When managerIndex is already 6 it opens
 * ConstellationActivity for a result with request code 1; for any other index it calls
 * applyManager.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.view.View;

class ConstellationClickListener implements View.OnClickListener{
	final HotelManngerActivity activity;

	ConstellationClickListener(HotelManngerActivity activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
		//已是星座管家时，启动星座界面
		if(activity.managerIndex==6){
			Intent intent = new Intent(activity,ConstellationActivity.class);		
			activity.startActivityForResult(intent, 1);
		}else{
			activity.applyManager();
		}
	}
	
}
