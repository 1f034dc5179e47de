/*
 * Positive-button handler of the download confirmation dialog. It passes
 * ConstantUtils.APP_DOWNLOAD_URL and the activity that owns the dialog to CommonUtils.openView.
 */
package com.ElroLia.Hotel.ui;

import android.content.DialogInterface;

import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
	
	final UpdateDialogClickListener clickListener;
	
	DownloadConfirmListener(UpdateDialogClickListener clickListener) {
		super();
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CommonUtils.openView(clickListener.activity, ConstantUtils.APP_DOWNLOAD_URL);
	}
}
