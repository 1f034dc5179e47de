/*
 * Background worker that resets a key file in the app's chosen directory and, when a network is
 * up, fetches the ad hotel list into the loading activity. It is one of the two tasks the activity
 * counts. Whichever of the two finishes last sends message 1 to the activity's handler.
 */
package com.ElroLia.Hotel;

import android.os.Message;

import com.ElroLia.Hotel.ToolKit.DataManager;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.FileUtils;
import com.ElroLia.Hotel.ToolKit.utils.NetUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

class DataLoaderThread extends Thread {
	

	final LoadingActivity activity;
	
	DataLoaderThread(LoadingActivity act){
		this.activity = act;
	}
	
	@Override
	public void run() {
		super.run();
		
		int recordedVersionCode = activity.recordedVersionCode;		
		boolean initDbFlg = activity.prefs.getBoolean("initDb", true);
		
		String keyPath = CommonUtils.getSuitableDir(activity) + "/bw_Key";
		// On first run or after a version change, the old key file is deleted so the check below
		// rebuilds it from the bundled key asset.
		if (initDbFlg || activity.hasVersionChanged(recordedVersionCode)) {
			File bwKey = new File(keyPath);
			if( bwKey.exists()){
				bwKey.delete();
			}
		}
		if(!FileUtils.FileExist(keyPath)){

			FileUtils.InitBwKey("hotel_card_privateKey.key", activity);
		}
		
		if(NetUtils.isNetAvailable(activity)){
			ConstantUtils.ManngerIndex = activity.prefs.getInt("mannger",4);
			
			HashMap data = DataManager.getInstance(activity).getAdsHotelList("1");
			// Only a reply whose errorCode is "00000" replaces hotelList. A null body becomes an
			// empty list, so the list passed to the next screen is not null.
			if (data != null && data.get("errorCode") != null&&data.get("errorCode").equals("00000")) {
				activity.hotelList=(ArrayList)data.get("body");
				if(activity.hotelList==null){
					activity.hotelList=new ArrayList();
				}
			}
		}
		
		// Locking on the activity makes the increment and the comparison atomic across both
		// workers, so only the one that raises completedTasks to requiredTasks (2) sends the
		// message.
		synchronized(activity){
			activity.completedTasks++;
			
			if(activity.completedTasks == activity.requiredTasks){
				Message msg = new Message();
				msg.what=1;
				activity.handler.sendMessage(msg);
			}
		}
	}
}
