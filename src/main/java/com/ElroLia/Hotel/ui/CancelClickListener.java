/*
 * Negative-button handler for the download confirmation dialog; its onClick does nothing, so
 * choosing cancel only lets the dialog close.
 */
package com.ElroLia.Hotel.ui;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	
	final UpdateDialogClickListener clickListener;
	
	CancelClickListener(UpdateDialogClickListener clickListener) {
		super();
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
