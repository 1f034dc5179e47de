/*
 * Loads the main screen's record list into activity.recordList, then refreshes the left menu
 * adapter. A "00000" response supplies the list, and any other code gives an empty list.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.LoadingActivity;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;

import java.util.ArrayList;
import java.util.HashMap;

class MainDataLoadListener implements isLoadDataListener{final MainActivity_1_0_0_1 activity;

     MainDataLoadListener(final MainActivity_1_0_0_1 activity) {
        this.activity = activity;
	}

	@Override
	public void loadComplete(Object obj) {
		HashMap map = (HashMap) obj;
		if (map != null && map.get("errorCode") != null && map.get("errorCode").equals("00000")) {
			activity.recordList = (ArrayList) map.get("body");
			// A null body becomes an empty list, so refreshAdapter never sees a null recordList.
			if (activity.recordList == null) {
				activity.recordList = new ArrayList();
				
			}
		} else {
			// no usable response: restart the app from the loading screen
			if(map == null || map.get("errorCode") == null){
				activity.finish();
				activity.startActivity(new Intent(activity.getApplicationContext(), LoadingActivity.class));
				// The process ends right after the start request, and return skips the adapter
				// refresh.
				System.exit(0);
				return;
			}else{
				activity.recordList = new ArrayList();
			}
		}
        activity.leftMenu.refreshAdapter();
	}
}
