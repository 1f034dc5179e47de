package com.ElroLia.Hotel.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Asks for confirmation before downloading. The title shows whatever activity.version holds,
 * prefixed with "V".
 */
class UpdateDialogClickListener implements OnClickListener {
	
	final CheckNewVersionActivity activity;
	
	UpdateDialogClickListener(CheckNewVersionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity)
		.setTitle("V"+activity.version+"版本")
		.setMessage("确定下载吗？")
		.setPositiveButton("确定", new DownloadConfirmListener(this))
		.setNegativeButton("取消", new CancelClickListener(this))
		.create()
		.show();
	}
}
