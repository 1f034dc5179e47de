/*
 * Handler that refreshes the search results on any message it receives, by telling the activity's
 * result adapter that its data changed.
 */
package com.ElroLia.Hotel.ui;

import android.os.Handler;
import android.os.Message;

class CitySearchHandler extends Handler {
	
	final CitySearchingActivity activity;
	
	CitySearchHandler(CitySearchingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.resultAdapter.notifyDataSetChanged();
    }
}
