/*
 * Closes MsgDialogActivity on any click. The ok button, when dialogType is 1, also opens
 * ConstantUtils.APP_DOWNLOAD_URL. A forced update broadcasts "finish", which MainBroadcastReceiver
 * handles by finishing its activity.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.view.View;

import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

class MsgDialogClickListener implements View.OnClickListener {
	final MsgDialogActivity activity;

	MsgDialogClickListener(final MsgDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.equals(activity.okButton)) {
			if(activity.dialogType == 1)
			CommonUtils.openView(activity.getApplicationContext(),
					ConstantUtils.APP_DOWNLOAD_URL);
			
		}
		activity.finish();
		if(activity.forceUpdate)
			activity.sendBroadcast(new Intent("finish"));
	}

}
