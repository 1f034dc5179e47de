/*
 * Receives the date picked in the picker dialog and stores it on the Edit User Info screen as
 * display text and as a birthday string.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.UI.datatime.MyDateTimePickerDialog.OnDateTimeSetListener;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;

import java.util.ArrayList;

class DateTimeSetListener implements OnDateTimeSetListener{
	final EditUserInfoActivity activity;
	DateTimeSetListener(EditUserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDateTimeSet(int year, int month, int day, int hour, int minute) {
		    // Arguments go in day, month, year order. The first element of the returned list is
		    // then used as the label text.
		    DateUtils.DateMannger().SetDate(day, month, year);
	        ArrayList dateArrList = DateUtils.DateMannger().GetDate();
	        activity.dateText=(String)(dateArrList.get(0));
	        // minute is unused, and -1 is passed for the last three arguments. The numeric result
	        // is turned into a String by concatenating it with "".
	        activity.birthday = DateUtils.getdayAfter1970(year, month, day, hour, -1, -1, -1)+"";
			activity.dateView.setText(activity.dateText);
	}

}
