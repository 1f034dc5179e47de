/*
 * Lets the user pick star levels and a price range, then returns them to the caller as an activity
 * result. On start, restoreFilters reads the previous "min"/"max" from the launching intent and
 * marks the star codes held in ConstantUtils.stars. Six toggle buttons keep a boolean flag each in
 * step with their look. The "unlimited" button cannot be on together with a specific star level
 * when chosen here. Clear returns result code 1 with default values, and submit returns code 2
 * with the price bounds and the list of star codes. The seek bar must be built before
 * restoreFilters runs, because that method sets its thumbs.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.RangeSeekBar;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

import java.util.ArrayList;

public class PriceAndStarActivity1_2 extends Activity implements View.OnClickListener {

	/**
	 * The buttons map to star codes as follows: star0 to "-1" (unlimited), star1 to "10", and
	 * star2 to star5 to "2" through "5".
	 */
	public Button star0Button;
	public Button star1Button;
	public Button star2Button;
	public Button star3Button;
	public Button star4Button;
	public Button star5Button;

	public Button returnButton;
	public Button clearButton;
	public Button submitButton;

	private TextView priceLabel;

	RangeSeekBar priceSeekBar;

	private LinearLayout bodyLayout, bottomLayout;

	/**
	 * Each flag mirrors whether its button currently shows the selected background and white text.
	 */
	public boolean unlimitedSelected = false;
	public boolean star10Selected = false;
	public boolean star2Selected = false;
	public boolean star3Selected = false;
	public boolean star4Selected = false;
	public boolean star5Selected = false;
	// 酒店价格区间
	int minPrice = 0;
	/**
	 * 9999999 marks an open bound, which showPriceRange prints as 不限.
	 */
	int maxPrice = 9999999;
	// 选择的价格区间
	int selectedMinPrice = 0;
	/**
	 * These are the seek-bar thumb positions, kept within the bar's 0–2000 span.
	 */
	int selectedMaxPrice = 2000;
	/**
	 * Same 0–2000 bounds as the seek bar constructed in onCreate.
	 */
	int rangeMin = 0;
	int rangeMax = 2000;

	private boolean isLoaded = false;

	/**
	 * Builds "￥start-end" and puts 不限 in place of either sentinel bound. For example, (0, 9999999)
	 * gives "￥0-不限" and (200, 800) gives "￥200-800".
	 */
	final void showPriceRange(int start, int end) {
		String priceStr = "￥";
		if (start == 9999999) {
			priceStr += "不限-";
		} else {
			priceStr += start + "-";
		}
		if (end == 9999999) {
			priceStr += "不限";
		} else {
			priceStr += end;
		}
		priceLabel.setText(priceStr);
	}

	/**
	 * 标注原来选中的星级
	 */
	private void markSelectedStars() {
		// Walks the shared ConstantUtils.stars list and selects the button for each known code,
		// while unknown codes are ignored. Buttons are only ever switched on here, never off.
		// Duplicates are harmless. This can leave "unlimited" and specific levels on together.
		int count = ConstantUtils.stars.size();
		for (int idx = 0; idx < count; idx++) {
			String item = (String) ConstantUtils.stars.get(idx);
			if ("-1".equals(item)) {
				star0Button.setBackgroundResource(R.drawable.tag2_select);
				star0Button.setTextColor(this.getResources().getColor(android.R.color.white));
				unlimitedSelected = true;
			} else if ("10".equals(item)) {
				star1Button.setBackgroundResource(R.drawable.tag2_select);
				star1Button.setTextColor(this.getResources().getColor(android.R.color.white));
				star10Selected = true;
			} else if ("2".equals(item)) {
				star2Button.setBackgroundResource(R.drawable.tag2_select);
				star2Button.setTextColor(this.getResources().getColor(android.R.color.white));
				star2Selected = true;
			} else if ("3".equals(item)) {
				star3Selected = true;
				star3Button.setBackgroundResource(R.drawable.tag2_select);
				star3Button.setTextColor(this.getResources().getColor(android.R.color.white));
			} else if ("4".equals(item)) {
				star4Selected = true;
				star4Button.setBackgroundResource(R.drawable.tag2_select);
				star4Button.setTextColor(this.getResources().getColor(android.R.color.white));
			} else if ("5".equals(item)) {
				star5Selected = true;
				star5Button.setBackgroundResource(R.drawable.tag2_select);
				star5Button.setTextColor(this.getResources().getColor(android.R.color.white));
			}
		}
	}

	// 恢复选中条件
	public void restoreFilters() {
		// The intent defaults are 0 and the sentinel. Any bound above 1500 snaps its thumb to
		// 2000. For example, max 9999999 puts the thumb at 2000 and max 1200 puts it at 1200,
		// while min 1600 also goes to 2000. The label shows the unclamped values.
		Intent restoreIntent = getIntent();
		minPrice = restoreIntent.getIntExtra("min", 0);
		maxPrice = restoreIntent.getIntExtra("max", 9999999);
		if (maxPrice > 1500) {
			selectedMaxPrice = 2000;
		} else {
			selectedMaxPrice = maxPrice;
		}
		if (minPrice > 1500) {
			selectedMinPrice = 2000;
		} else {
			selectedMinPrice = minPrice;
		}
		priceSeekBar.setSelectedMinValue(selectedMinPrice);
		priceSeekBar.setSelectedMaxValue(selectedMaxPrice);
		showPriceRange(minPrice, maxPrice);
		markSelectedStars();// 选中星级
	}

	/**
	 * 点击星级按钮选择
	 * 
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		// Tapping a selected button turns it off. Turning "unlimited" on clears every specific
		// level, and turning any specific level on clears "unlimited".
		if (view == star0Button) {
			if (unlimitedSelected) {
				star0Button.setBackgroundResource(R.drawable.tag2_normal);
				star0Button.setTextColor(this.getResources().getColor(R.color.text_blue_v1_color));
				unlimitedSelected = false;
			} else {
				star0Button.setBackgroundResource(R.drawable.tag2_select);
				star0Button.setTextColor(this.getResources().getColor(android.R.color.white));
				unlimitedSelected = true;
				star10Selected = false;
				star2Selected = false;
				star3Selected = false;
				star4Selected = false;
				star5Selected = false;

				star1Button.setBackgroundResource(R.drawable.tag2_normal);
				star1Button.setTextColor(this.getResources().getColor(R.color.text_blue_v1_color));
				star2Button.setBackgroundResource(R.drawable.tag2_normal);
				star2Button.setTextColor(this.getResources().getColor(R.color.text_blue_v1_color));
				star3Button.setBackgroundResource(R.drawable.tag2_normal);
				star3Button.setTextColor(this.getResources().getColor(R.color.text_blue_v1_color));
				star4Button.setBackgroundResource(R.drawable.tag2_normal);
				star4Button.setTextColor(this.getResources().getColor(R.color.text_blue_v1_color));
				star5Button.setBackgroundResource(R.drawable.tag2_normal);
				star5Button.setTextColor(this.getResources().getColor(R.color.text_blue_v1_color));
			}
		} else if (view == star1Button) {
			// The same toggle pattern repeats for star1 to star5. Selecting a level only touches
			// its own button and the unlimited button.
			if (star10Selected) {
				star1Button.setBackgroundResource(R.drawable.tag2_normal);
				star1Button.setTextColor(this.getResources().getColor(R.color.text_blue_v1_color));
				star10Selected = false;
			} else {
				star1Button.setBackgroundResource(R.drawable.tag2_select);
				star1Button.setTextColor(this.getResources().getColor(android.R.color.white));
				star10Selected = true;
				unlimitedSelected = false;
				star0Button.setBackgroundResource(R.drawable.tag2_normal);
				star0Button.setTextColor(this.getResources().getColor(R.color.text_blue_v1_color));
			}
		} else if (view == star2Button) {
			if (star2Selected) {
				star2Button.setBackgroundResource(R.drawable.tag2_normal);
				star2Button.setTextColor(this.getResources().getColor(R.color.text_blue_v1_color));
				star2Selected = false;
			} else {
				star2Button.setBackgroundResource(R.drawable.tag2_select);
				star2Button.setTextColor(this.getResources().getColor(android.R.color.white));
				star2Selected = true;
				unlimitedSelected = false;
				star0Button.setBackgroundResource(R.drawable.tag2_normal);
				star0Button.setTextColor(this.getResources().getColor(R.color.text_blue_v1_color));
			}
		} else if (view == star3Button) {
			if (star3Selected) {
				star3Button.setBackgroundResource(R.drawable.tag2_normal);
				star3Button.setTextColor(this.getResources().getColor(R.color.text_blue_v1_color));
				star3Selected = false;
			} else {
				star3Button.setBackgroundResource(R.drawable.tag2_select);
				star3Button.setTextColor(this.getResources().getColor(android.R.color.white));
				star3Selected = true;
				unlimitedSelected = false;
				star0Button.setBackgroundResource(R.drawable.tag2_normal);
				star0Button.setTextColor(this.getResources().getColor(R.color.text_blue_v1_color));
			}
		} else if (view == star4Button) {
			if (star4Selected) {
				star4Button.setBackgroundResource(R.drawable.tag2_normal);
				star4Button.setTextColor(this.getResources().getColor(R.color.text_blue_v1_color));
				star4Selected = false;
			} else {
				star4Button.setBackgroundResource(R.drawable.tag2_select);
				star4Button.setTextColor(this.getResources().getColor(android.R.color.white));
				star4Selected = true;
				unlimitedSelected = false;
				star0Button.setBackgroundResource(R.drawable.tag2_normal);
				star0Button.setTextColor(this.getResources().getColor(R.color.text_blue_v1_color));
			}
		} else if (view == star5Button) {

			if (star5Selected) {
				star5Button.setBackgroundResource(R.drawable.tag2_normal);
				star5Button.setTextColor(this.getResources().getColor(R.color.text_blue_v1_color));
				star5Selected = false;
			} else {
				star5Button.setBackgroundResource(R.drawable.tag2_select);
				star5Button.setTextColor(this.getResources().getColor(android.R.color.white));
				star5Selected = true;
				unlimitedSelected = false;
				star0Button.setBackgroundResource(R.drawable.tag2_normal);
				star0Button.setTextColor(this.getResources().getColor(R.color.text_blue_v1_color));
			}
		} else if (view == returnButton) {
			// 点击返回
			finish();
		} else if (view == clearButton) {
			// Result code 1 carries the defaults. Here "star" is an empty String, while submit
			// puts an ArrayList under the same key, so the receiver has to handle both types.
			Intent data = new Intent();
			data.putExtra("min", 0);
			data.putExtra("max", 9999999);
			data.putExtra("val", "");
			data.putExtra("star", "");
			setResult(1, data);
			finish();
		} else if (view == submitButton) {
			// 提交数据
			// 进行提交操作
			ArrayList stars = new ArrayList();
			// When "unlimited" is on, only "-1" is sent, even if restored flags for other levels
			// are also true.
			if (unlimitedSelected) {
				stars.add("-1");
				Intent data = new Intent();
				data.putExtra("min", minPrice);
				data.putExtra("max", maxPrice);
				data.putExtra("val", "");
				data.putExtra("star", stars);
				setResult(2, data);
				finish();
				return;
			}

			// If nothing is selected, an empty list is returned.
			if (star10Selected) {
				stars.add("10");
			}
			if (star2Selected) {
				stars.add("2");
			}
			if (star3Selected) {
				stars.add("3");
			}
			if (star4Selected) {
				stars.add("4");
			}
			if (star5Selected) {
				stars.add("5");
			}
			// Result code 2 returns the current minPrice and maxPrice, with the star list under
			// the "star" key.
			Intent data = new Intent();
			data.putExtra("min", minPrice);
			data.putExtra("max", maxPrice);
			data.putExtra("val", "");
			data.putExtra("star", stars);
			setResult(2, data);
			finish();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			// 竖屏
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

			}
			// 横屏
			else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			}
		} catch (Exception ex) {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 隐藏状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 设置内容显示
		setContentView(R.layout.price_star_1_2);
		// 控件获取
		star0Button = (Button) findViewById(R.id.btn_0start);
		star1Button = (Button) findViewById(R.id.btn_1start);
		star2Button = (Button) findViewById(R.id.btn_2start);
		star3Button = (Button) findViewById(R.id.btn_3start);
		star4Button = (Button) findViewById(R.id.btn_4start);
		star5Button = (Button) findViewById(R.id.btn_5start);
		priceLabel = (TextView) findViewById(R.id.price);
		clearButton = (Button) findViewById(R.id.btn_clear);
		returnButton = (Button) findViewById(R.id.return_btn);
		submitButton = (Button) findViewById(R.id.btn_submit);
		bodyLayout = (LinearLayout) findViewById(R.id.body_layout);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		// 设置padding
		bodyLayout.setPadding(ConstantUtils.ScreenWidth / 40, 0, ConstantUtils.ScreenWidth / 40, 0);
		bottomLayout.setPadding(ConstantUtils.ScreenWidth / 40, 0, ConstantUtils.ScreenWidth / 40, 0);
		star0Button.setOnClickListener(this);
		star1Button.setOnClickListener(this);
		star2Button.setOnClickListener(this);
		star3Button.setOnClickListener(this);
		star4Button.setOnClickListener(this);
		star5Button.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// The bar's span of 0 to 2000 matches the clamping done in restoreFilters.
		priceSeekBar = new RangeSeekBar(0, 2000, this);

		// The thumbs are restored here, before the change listener is attached and before the bar
		// is added to the layout.
		restoreFilters();

		// 添加监听事件
		priceSeekBar.setOnRangeSeekBarChangeListener(new PriceRangeChangeListener(this));
		((ViewGroup) findViewById(R.id.layout)).addView(priceSeekBar);
	}
}
