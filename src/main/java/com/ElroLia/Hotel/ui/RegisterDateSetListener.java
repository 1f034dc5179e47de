/*
 * Takes a picked date for RegisterActivity_091, storing formatted text in extraText, which
 * dateView shows, and a numeric birthday string from DateUtils.getdayAfter1970.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.UI.datatime.MyDateTimePickerDialog.OnDateTimeSetListener;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;

import java.util.ArrayList;

class RegisterDateSetListener implements OnDateTimeSetListener{
	final RegisterActivity_091 activity;
	
	RegisterDateSetListener(RegisterActivity_091 activity) {
		this.activity = activity;
	}
	@Override
	public void onDateTimeSet(int year, int month, int date, int hourOfDay,
			int minute) {
		// 只管日期，且不比较前后顺序
		DateUtils.DateMannger().SetDate(date, month, year);
		// The text comes from the shared DateUtils manager after SetDate, so these two calls must
		// stay in this order.
		ArrayList strDates = DateUtils.DateMannger().GetDate();
		activity.extraText = (String) strDates.get(0);
		activity.birthday = "" + DateUtils.getdayAfter1970(year, month, date, hourOfDay, -1, -1, -1);
		
		activity.dateView.setText(activity.extraText);
	}
}
