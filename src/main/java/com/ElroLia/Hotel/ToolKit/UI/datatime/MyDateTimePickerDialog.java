/*
 * Builds a centred horizontal row of three NumberPickers, each followed by its unit label, and
 * keeps the day wheel's range in step with the chosen year and month. The constructor sets all
 * three start values and then calls updateDayRange once; after that, one shared change listener on
 * the year and month wheels calls it again on each change. The positive button hands the values
 * the wheels show at that moment to notifyListener.
 */
package com.ElroLia.Hotel.ToolKit.UI.datatime;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Dialog with year, month and day wheels, the years limited to startYear..endYear. It opens on
 * today (clamped to those years); "确定" reports the date to the listener, "取消" closes it.
 */
public class MyDateTimePickerDialog extends AlertDialog {

	/** Hears the date picked; month runs 1 to 12, hour and minute are 0. */
	public interface OnDateTimeSetListener {
		void onDateTimeSet(int year, int month, int day, int hour, int minute);
	}

	private final NumberPicker yearPicker;
	private final NumberPicker monthPicker;
	private final NumberPicker dayPicker;
	private final OnDateTimeSetListener listener;

	public MyDateTimePickerDialog(Context context, int startYear, int endYear,
			OnDateTimeSetListener listener) {
		super(context);
		this.listener = listener;
		// Swapping reversed bounds lets callers pass the years in either order and keeps the year
		// wheel's minimum at or below its maximum.
		if (endYear < startYear) {
			int t = startYear;
			startYear = endYear;
			endYear = t;
		}
		Calendar today = Calendar.getInstance();

		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER);
		yearPicker = addPicker(context, row, startYear, endYear,
				clamp(today.get(Calendar.YEAR), startYear, endYear), "年");
		// Calendar counts months from 0, so 1 is added here to show January as 1; updateDayRange
		// subtracts it again.
		monthPicker = addPicker(context, row, 1, 12, today.get(Calendar.MONTH) + 1, "月");
		// The day wheel starts at 1..31 so today's day always fits before updateDayRange narrows
		// it to the real month length.
		dayPicker = addPicker(context, row, 1, 31, today.get(Calendar.DAY_OF_MONTH), "日");
		// Without this first call the day wheel would offer 31 days in every month until the user
		// turned the year or month.
		updateDayRange();

		NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateDayRange();
			}
		};
		// The day wheel gets no listener because changing the day never changes how long the month
		// is.
		yearPicker.setOnValueChangedListener(changeListener);
		monthPicker.setOnValueChangedListener(changeListener);

		setTitle("选择日期");
		setView(row);
		setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				notifyListener();
			}
		});
		setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
	}

	private static int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}

	private static NumberPicker addPicker(Context context, LinearLayout row, int min, int max,
			int value, String unit) {
		NumberPicker picker = new NumberPicker(context);
		picker.setMinValue(min);
		picker.setMaxValue(max);
		// Clamping keeps the start value inside the wheel, e.g. 40 on a 1..31 wheel becomes 31.
		picker.setValue(clamp(value, min, max));
		picker.setWrapSelectorWheel(true);
		// Blocking descendant focus keeps the picker's inner text entry from taking focus, so
		// values change only by turning the wheel.
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		row.addView(picker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		TextView label = new TextView(context);
		label.setText(unit);
		row.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return picker;
	}

	/** Keeps the day within the picked month, e.g. at most 29 in February 2012. */
	private void updateDayRange() {
		Calendar c = Calendar.getInstance();
		// clear() drops the time of day and the other fields set from now, so only the picked year
		// and month (at day 1) decide getActualMaximum.
		c.clear();
		c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
		int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The day is cut down before the maximum shrinks, e.g. day 31 after switching to a 30-day
		// month becomes 30, so the wheel never holds a value above its new maximum.
		int day = Math.min(dayPicker.getValue(), days);
		dayPicker.setMaxValue(days);
		dayPicker.setValue(day);
	}

	private void notifyListener() {
		if (listener != null) {
			listener.onDateTimeSet(yearPicker.getValue(), monthPicker.getValue(),
					dayPicker.getValue(), 0, 0);
		}
	}
}
