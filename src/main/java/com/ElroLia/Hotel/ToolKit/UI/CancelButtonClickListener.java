package com.ElroLia.Hotel.ToolKit.UI;

import android.view.View;

/**
 * Closes the date picker without a date.
 */
class CancelButtonClickListener implements View.OnClickListener {
	final BwDatePicker picker;

	CancelButtonClickListener(BwDatePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		picker.finish();
	}
}
