/*
 * Handles the completion message from the two loading workers on the main thread and opens the
 * main screen, passing the hotel list. Message 1 moves on even without a network, after a warning
 * toast; other what values are ignored.
 */
package com.ElroLia.Hotel;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.ToolKit.utils.NetUtils;
import com.ElroLia.Hotel.ui.MainActivity_1_0_0_1;

class MainHandler extends Handler {
	
	final LoadingActivity activity;
	
	MainHandler(LoadingActivity act){
		this.activity = act;
	}
	
	public void handleMessage(Message msg){
		if(msg.what==1){
			if(!NetUtils.isNetAvailable(activity)){
				CustomToast.showToast(activity, "貌似没有网，请检查网络连接状态！", 1000);
			};
		
			Intent intent = new Intent(activity,MainActivity_1_0_0_1.class);
			intent.putExtra("hotel",activity.hotelList);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
