package com.ElroLia.Hotel.ToolKit.UI;

import android.content.Intent;
import android.view.View;

/**
 * Returns the picked date as "year", "month" (1 to 12) and "day". The result code tells the
 * caller which date it is: 1 for the "enter" type, 2 for any other.
 */
class SetButtonClickListener implements View.OnClickListener {
	final BwDatePicker picker;

	SetButtonClickListener(BwDatePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("year", picker.datePicker.getYear());
		// DatePicker months are zero-based.
		data.putExtra("month", picker.datePicker.getMonth() + 1);
		data.putExtra("day", picker.datePicker.getDayOfMonth());
		picker.setResult("enter".equals(picker.type) ? 1 : 2, data);
		picker.finish();
	}
}
