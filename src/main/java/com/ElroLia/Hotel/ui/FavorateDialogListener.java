package com.ElroLia.Hotel.ui;

import android.view.View;

/**
 * Buttons of the special-request dialog: cancel closes it, sure also copies the input into the
 * request line.
 */
class FavorateDialogListener implements View.OnClickListener {
	final HotelSubmitActivity activity;

	FavorateDialogListener(HotelSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v != activity.cancelButton) {
			activity.favorateText.setText(activity.favorateInputEdit.getText().toString());
		}
		activity.dialog.dismiss();
	}
}
