/*
 * Full-screen activity showing a DatePicker preset from the launching Intent. onCreate sets the
 * layout, then finds views and sizes the button layouts, then reads the "type" and "date" extras
 * into the picker.
 */
package com.ElroLia.Hotel.ToolKit.UI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

public class BwDatePicker extends Activity {
	DatePicker datePicker = null;
	private Button setBtn;
	private Button cancelBtn;
	private RelativeLayout setLayout;
	private RelativeLayout cancelLayout;
	String type = "";

	// Parses the "yyyy-M-d" date extra and shows it in the picker.
	private void initDate() {
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		String date = intent.getStringExtra("date");
		// The first dash splits off the year and the second splits month from day; a missing date
		// or dash makes this parsing throw.
		int position = date.indexOf("-");
		String year = date.substring(0, position);
		date = date.substring(position + 1);
		position = date.indexOf("-");
		String month = date.substring(0, position);
		String day = date.substring(position + 1);
		// DatePicker months count from zero, so month 3 becomes 2.
		datePicker.updateDate(Integer.valueOf(year),
				Integer.valueOf(month) - 1, Integer.valueOf(day));
	}

	private void initUI() {
		datePicker = (DatePicker) findViewById(R.id.dp1);
		setLayout = (RelativeLayout) findViewById(R.id.set_layout);
		cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
		setBtn = (Button) findViewById(R.id.set_btn);
		cancelBtn = (Button) findViewById(R.id.cancel_btn);
		// Each layout becomes half the screen width wide and a fifth of it tall; a ScreenWidth of
		// 1080 gives 540 by 216.
		ViewGroup.LayoutParams params = setLayout.getLayoutParams();
		params.width = ConstantUtils.ScreenWidth / 2;
		params.height = ConstantUtils.ScreenWidth / 5;
		params = cancelLayout.getLayoutParams();
		params.width = ConstantUtils.ScreenWidth / 2;
		params.height = ConstantUtils.ScreenWidth / 5;
		setBtn.setOnClickListener(new SetButtonClickListener(this));
		cancelBtn.setOnClickListener(new CancelButtonClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature fails once content is set, so the layout is applied last.
		super.setContentView(R.layout.date_picker);
		// initUI must come first, because initDate uses datePicker, which stays null until initUI
		// finds it.
		initUI();
		initDate();
	}
}
