/*
 * Handles feedback messages on the UI thread. For message 1 it closes the progress dialog and
 * shows a toast based on msg.obj.
 */
package com.ElroLia.Hotel.ui;

import android.os.Handler;
import android.os.Message;

import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

class FeedbackHandler extends Handler{
	final FeekBackActivity activity;
	FeedbackHandler(FeekBackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Only what == 1 is handled; other codes are ignored. msg.obj must be non-null, because
		// toString is called on it.
		case 1:
			activity.progressDialog.colseDialog();
			if (msg.obj.toString().equals("success")) {
				CustomToast.showToast(activity, "反馈成功！", 1000);
			} else {
				CustomToast.showToast(activity, "提交失败请重试", 1000);
			}
			break;
		}
	}
}
