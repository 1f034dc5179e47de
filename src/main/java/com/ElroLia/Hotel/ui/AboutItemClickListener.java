/*
 * Routes taps on the about list: the first two rows start a named AsyncDataLoader request and
 * attach a result listener, and the others open a screen.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

/**
 * Rows of the about list, in the order of AboutActivity's items: 0 announcements, 1 version check,
 * 2 FAQ, 3 feedback, 4 recommend to friends.
 */
class AboutItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Not private, so other classes in this package can reach the screen through this listener.
	 */
	final AboutActivity activity;

	AboutItemClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			// The loader goes in the shared ConstantUtils.task, replacing any earlier one, and the
			// listener is attached after execute.
			ConstantUtils.task = new AsyncDataLoader(activity, "public_notice");
			ConstantUtils.task.execute();
			ConstantUtils.task.setLoadDataComplete(new PublicNoticeLoadListener(this));
			break;
		case 1:
			ConstantUtils.task = new AsyncDataLoader(activity, "check_version");
			ConstantUtils.task.execute();
			ConstantUtils.task.setLoadDataComplete(new VersionCheckLoadListener(this));
			break;
		case 2:
			activity.startActivity(new Intent(activity, FAQAcitivity.class));
			break;
		case 3:
			activity.startActivity(new Intent(activity, FeekBackActivity.class));
			break;
		case 4:
			activity.startActivity(new Intent(activity, RecommendAppActivity.class));
			break;
		// Any position past 4 does nothing.
		default:
			break;
		}
	}
}
