/*
 * Handles the server reply to a feedback submission. It shows a result toast, finishes only on
 * success, and always closes the progress dialog.
 */
package com.ElroLia.Hotel.ui;

import android.widget.Toast;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;

import java.util.HashMap;

class FeedbackResultListener implements isLoadDataListener {
	final FeekBackActivity activity;
	FeedbackResultListener(FeekBackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void loadComplete(Object object) {
		HashMap result = (HashMap) object;
		String code = (String) result.get("errorCode");
		if (code.equals("00000")) {
			// Here the outcome is read from a Boolean "success" entry, not "body". The cast and
			// unboxing need that entry to be present.
			boolean success = (Boolean) result.get("success");
			if (success) {
				Toast.makeText(activity.getApplicationContext(), "提交成功",
						Toast.LENGTH_SHORT).show();
				// The activity finishes only on success, so the user can resubmit after a failure.
				activity.finish();
			} else {
				Toast.makeText(activity.getApplicationContext(), "提交失败",
						Toast.LENGTH_LONG).show();
			}

		} else {
			Toast.makeText(activity.getApplicationContext(), "提交失败", Toast.LENGTH_LONG)
					.show();
		}
		// This runs on every path, so the dialog never stays open after a reply.
		activity.progressDialog.colseDialog();
	}
}
