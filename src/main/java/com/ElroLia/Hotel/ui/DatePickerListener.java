package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.UI.datatime.MyDateTimePickerDialog.OnDateTimeSetListener;

/**
 * Hears the date picked in MainActivity_1_0_0's picker. dateType, set by the enter or out tap,
 * says which date it is; the stay-day button then shows the night count the pick left.
 */
class DatePickerListener implements OnDateTimeSetListener {
	final MainActivity_1_0_0 activity;

	DatePickerListener(MainActivity_1_0_0 activity) {
		this.activity = activity;
	}

	@Override
	public void onDateTimeSet(int year, int month, int day, int hourOfDay, int minute) {
		if (activity.dateType.equals("enter")) {
			activity.setEnterDate(year, month, day);
		} else if (activity.dateType.equals("out")) {
			activity.setOutDate(year, month, day);
		}
		activity.stayDayButton.setText(activity.stayDays + "");
		activity.updateStayButtonColors();
	}
}
