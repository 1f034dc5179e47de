package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Opens the tag choice (SlowActivity) with the tag pages get_tag2 loaded, nine tags a page. It
 * answers request 6 with the chosen tags and the typed or spoken input.
 */
class Tag2CompleteListener implements isLoadDataListener {
	final MainActivity_1_0_0 activity;

	Tag2CompleteListener(MainActivity_1_0_0 activity) {
		this.activity = activity;
	}

	@Override
	public void loadComplete(Object result) {
		HashMap data = (HashMap) result;
		if (data.get("errorCode").equals("00000")) {
			Intent intent = new Intent(activity, SlowActivity.class);
			intent.putExtra("data", (ArrayList) data.get("body"));
			activity.startActivityForResult(intent, 6);
		} else {
			CustomToast.showToast(activity, data.get("errorDesc").toString(), 1000);
		}
	}
}
