/*
 * Lets the user pick check-in and check-out dates on two wheels and returns them to the caller.
 * onCreate reads the type and the in and out dates from the intent and derives how many list items
 * to use from the screen width. It then starts DateListThread to build the date list, with
 * WheelInitHandler held for that work. On confirm, onClick checks the chosen pair against the
 * type-specific rule and the general rules before returning it and copying it into
 * MainActivity_1_0_0_1.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.dateselecting.WheelView;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;

public class DateSelectingActivity extends Activity implements
		OnClickListener {
	SimpleDateFormat dateFormat;
	private Button sureButton, returnButton;
	private String type;
	Calendar calendar;
	int selectedYear;
	int selectedMonth;
	int selectedDay;
	LinkedList dates = new LinkedList();
	String today;
	WheelView beginWheel;
	WheelView endWheel;
	int visibleCount = 4;
	Handler handler = new WheelInitHandler(this);
	String inDate;
	String outDate;
	int itemCount;
	private int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.date_selecting);
		screenWidth=getWindow().getWindowManager().getDefaultDisplay().getWidth();
		// screenWidth must be set first, since the item count is derived from it.
		itemCount=getItemCountByWidth();
		// The caller must pass type; if the extra is missing, the equals call below throws.
		type = getIntent().getStringExtra("type");
		if (type.equals("normal")) {
			inDate=DateUtils.getDate(0);
			outDate=DateUtils.getDate(1);
		} else {
			inDate=DateUtils.getDate(2);
			outDate=DateUtils.getDate(3);
		}
		inDate=getIntent().getStringExtra("in");
		outDate=getIntent().getStringExtra("out");
		beginWheel = (WheelView) findViewById(R.id.wv_date_begin);
		endWheel = (WheelView) findViewById(R.id.wv_date_end);
		sureButton = (Button) findViewById(R.id.btn_sure);
		returnButton = (Button) findViewById(R.id.return_btn);
		initDate();
		initListeners();

	}

	private void initListeners() {
		returnButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
	}

	/**
	 * Wider screens get more items, and each threshold is inclusive. A 480-pixel screen therefore
	 * gets 24, and a 720-pixel screen falls in the up-to-800 band and gets 30.
	 */
	private int getItemCountByWidth() {
		if (screenWidth <= 240)  
		        return 10;  
		    else if (screenWidth <= 320)  
				return 14;  
			else if (screenWidth <= 480)  
		        return 24;  
		    else if (screenWidth <= 540)  
		        return 26;  
		    else if (screenWidth <= 800)  
		        return 30;  
		    else 
		    	return 50;  
	}

	private void initDate() {
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		calendar = Calendar.getInstance();
		// Keeps only the day-of-month digits, which are characters 8 onward of yyyy-MM-dd.
		today = dateFormat.format(calendar.getTime()).substring(8);
		new DateListThread(this).start();
	}


	@Override
	public void onClick(View v) {
		if(v.equals(returnButton)){
			finish();
		}else {
			// Any view other than the return button counts as confirm, and nothing happens while
			// the date list is still empty.
			if(dates.size()>0){
				String startDate = (String) dates.get(beginWheel.getCurrentItem());
				String endDate = (String) dates.get(endWheel.getCurrentItem());
				if(!type.equals("normal")){
					// For types other than normal, a start date that gives a negative count from
					// inDate is rejected.
					if(DateUtils.DateMannger().getCountDays(inDate, startDate)<0){
						Toast.makeText(getApplicationContext(), "特价酒店需提前两天预定", Toast.LENGTH_SHORT).show();
						return ;
					}
				}
				try {
					if (DateUtils.transferStringDateToLong(
							"yyyy-MM-dd", startDate) >= DateUtils
							.transferStringDateToLong("yyyy-MM-dd",
									endDate)) {
						Toast.makeText(getApplicationContext(),"入住时间不能大于/等于退房时间",
								Toast.LENGTH_SHORT).show();
					} else if(DateUtils.DateMannger().getCountDays(startDate, endDate)>28){
						Toast.makeText(getApplicationContext(),"宝贝儿，最多只能来睡28晚哦~",
								Toast.LENGTH_SHORT).show();
					}else {
						Intent intent = new Intent();
						intent.putExtra("in", startDate);
						intent.putExtra("out", endDate);
						// Besides the result intent, the dates are written into the
						// MainActivity_1_0_0_1 instance, so it holds them even without reading the
						// result.
						MainActivity_1_0_0_1.getInstance().checkInDate = startDate;
						MainActivity_1_0_0_1.getInstance().checkOutDate = endDate;
						setResult(RESULT_FIRST_USER, intent);
						finish();
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
