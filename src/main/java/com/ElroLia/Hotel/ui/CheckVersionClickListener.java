/*
 * Starts a background load of version data when clicked. It stores a new AsyncDataLoader for the
 * activity with the "check_version" key in the shared ConstantUtils.task, runs it, and attaches a
 * CheckVersionLoadListener that fills the activity with the result.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

class CheckVersionClickListener implements OnClickListener {
	
	final CheckNewVersionActivity activity;
	
	CheckVersionClickListener(CheckNewVersionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ConstantUtils.task = new AsyncDataLoader(activity, "check_version");
		ConstantUtils.task.execute();
		ConstantUtils.task.setLoadDataComplete(new CheckVersionLoadListener(this));
	}
}
