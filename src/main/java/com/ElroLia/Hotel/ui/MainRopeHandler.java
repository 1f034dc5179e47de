/*
 * For any message, whatever its what or arguments, calls onRopeClick(true) on the main screen's
 * curtain view.
 */
package com.ElroLia.Hotel.ui;

import android.os.Handler;
import android.os.Message;

class MainRopeHandler extends Handler{
	final MainActivity_1_0_0_1 activity;

	MainRopeHandler(final MainActivity_1_0_0_1 activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.midLayout.curtainView.onRopeClick(true);
	}
}
