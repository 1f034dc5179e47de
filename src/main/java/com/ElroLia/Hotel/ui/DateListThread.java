/*
 * Fills the date selection list on a background thread, then signals the activity's handler once
 * the list is complete.
 */
package com.ElroLia.Hotel.ui;

import java.util.Calendar;
import java.util.Date;

class DateListThread extends Thread{
	final DateSelectingActivity activity;

	DateListThread(DateSelectingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// one entry per day; the counter advances whenever the day part matches today's
		int i = -1;
		// i starts at -1, so the loop ends after visibleCount + 1 day-part matches. With
		// visibleCount 2, the third match raises i to 2, that date is still added, and then the
		// loop stops.
		while (i < this.activity.visibleCount) {
			Date d = this.activity.calendar.getTime();
			String date = this.activity.dateFormat.format(d);
			if (date.substring(8).equals(this.activity.today)) {
				i++;
			}
			// selectedDay rises by one per generated date, so the value copied here is that
			// running count at the matching date.
			if (date.equals(this.activity.inDate)) {
				this.activity.selectedYear = this.activity.selectedDay;
			}
			if (date.equals(this.activity.outDate)) {
				this.activity.selectedMonth = this.activity.selectedDay;
			}
			this.activity.dates.add(date);
			this.activity.calendar.add(Calendar.DAY_OF_YEAR, 1);
			this.activity.selectedDay++;
		}
		// Message 0 tells the handler that dates is finished.
		this.activity.handler.sendEmptyMessage(0);
	}
}
