/*
 * Shows a two-tab picker for one keyword category, chosen by the ending of the "keywords" extra:
 * brands, traffic or locations. onCreate loads each tab's list through a DAO, wraps it in a
 * KeyWordsListView and shows the first tab. onClick finishes on return and otherwise swaps the
 * single child of bodyLayout when the other tab is tapped. selectedTab records which view is
 * attached, so tapping the active tab again does nothing.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.dao.KeywordDao;
import com.ElroLia.Hotel.dao.RegionDao;
import com.ElroLia.Hotel.dao.TradeDao;
import com.ElroLia.Hotel.dao.TrafficDao;

import java.util.ArrayList;

public class KeyWordsDetialActivity extends Activity implements OnClickListener {
	private Button firstTab;
	private Button secondTab;
	private Button returnButton;
	private LinearLayout bodyLayout;
	public KeyWordsListView firstTabView;
	public KeyWordsListView secondTabView;
	private TextView titleView;
	private LinearLayout tabsLayout;

	private ArrayList items;
	private ArrayList tempItems;
	/**
	 * Stays -1 until onCreate attaches the first tab and sets it to 1; 2 means the second tab is
	 * showing.
	 */
	private int selectedTab = -1;
	private ArrayList districts;
	private ArrayList businessAreas;
	private ArrayList cityTrafficList;
	private ArrayList intercityTrafficList;
	private ArrayList allBrands;
	private ArrayList chainBrands;

	@Override
	public void onClick(View v) {
		if (v == returnButton) {
			finish();
		} else if (firstTab == v) {
			if (selectedTab != 1) {
				selectedTab = 1;
				firstTab.setBackgroundResource(R.drawable.comment_selected_bg);
				secondTab.setBackgroundColor(getResources().getColor(
						R.color.table_grey));

				// The body holds only the current tab's view, so it is emptied before the other
				// view is added.
				bodyLayout.removeAllViews();
				bodyLayout.addView(firstTabView.getView());
			}
		} else if (secondTab == v) {
			if (selectedTab != 2) {
				selectedTab = 2;
				firstTab.setBackgroundColor(getResources().getColor(
						R.color.table_grey));
				secondTab
						.setBackgroundResource(R.drawable.comment_selected_bg);

				bodyLayout.removeAllViews();
				bodyLayout.addView(secondTabView.getView());
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		try {
			super.onConfigurationChanged(newConfig);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Title removal and the full-screen flag have to come before setContentView.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.keywords_detial);
		tabsLayout = (LinearLayout)findViewById(R.id.ll_tabs);
		
		firstTab = (Button) findViewById(R.id.tab1);
		secondTab = (Button) findViewById(R.id.tab2);
		returnButton = (Button) findViewById(R.id.return_btn);
		titleView = (TextView) findViewById(R.id.title);
		firstTab.setBackgroundResource(R.drawable.comment_selected_bg);
		secondTab.setBackgroundColor(getResources().getColor(
				R.color.table_grey));

		items = new ArrayList();
		tempItems = new ArrayList();

		String keyword = this.getIntent().getStringExtra("keywords");

		// Matching uses endsWith, so any extra that ends with a category name selects that
		// category.
		if (keyword.endsWith("酒店品牌")) {
			titleView.setText("选择品牌");
			firstTab.setText("快捷连锁");
			secondTab.setText("全部品牌");
			allBrands = KeywordDao.getInstance(this).getByExpress(
					"0");
			chainBrands = KeywordDao.getInstance(this).getByExpress(
					"1");

			// chainBrands is appended to allBrands, so the second tab lists the express "0" brands
			// followed by the "1" brands, while the first tab shows only the "1" list.
			allBrands.addAll(chainBrands);
			firstTabView = new KeyWordsListView(KeyWordsDetialActivity.this,
					chainBrands, "hotel");
			secondTabView = new KeyWordsListView(KeyWordsDetialActivity.this,
					allBrands, "hotel");
			
		} else if (keyword.endsWith("交通")) {
			// For traffic the tab bar is hidden, so only the first tab's list can be reached; both
			// lists are fetched for the current city's ctripId in ConstantUtils.cityItem.
			tabsLayout.setVisibility(View.GONE);
			titleView.setText("选择交通");
			firstTab.setText("交通枢纽");
			secondTab.setText("市内交通");
			intercityTrafficList = TrafficDao.getInstance(this)
					.getByCityId(ConstantUtils.cityItem.ctripId);
			cityTrafficList = TrafficDao.getInstance(this).getByCityId(
					ConstantUtils.cityItem.ctripId);
			firstTabView = new KeyWordsListView(KeyWordsDetialActivity.this,
					intercityTrafficList);
			secondTabView = new KeyWordsListView(KeyWordsDetialActivity.this,
					cityTrafficList);
		} else if (keyword.endsWith("地点")) {
			titleView.setText("选择地点");
			firstTab.setText("商圈");
			secondTab.setText("行政区");
			// Both location lists are keyed on the current city's ctripId; the first tab shows the
			// TradeDao list and the second the RegionDao list.
			districts = RegionDao.getInstance(this).getByCityId(
					ConstantUtils.cityItem.ctripId);
			businessAreas = TradeDao.getInstance(this).getByCityId(
					ConstantUtils.cityItem.ctripId);
			firstTabView = new KeyWordsListView(KeyWordsDetialActivity.this,
					businessAreas);
			secondTabView = new KeyWordsListView(KeyWordsDetialActivity.this,
					districts);
		}

		// Whichever branch ran, the first tab's view is shown first, matching the first tab
		// highlighted above.
		bodyLayout = (LinearLayout) findViewById(R.id.body_layout);
		bodyLayout.addView(firstTabView.getView());
		selectedTab = 1;
		returnButton.setOnClickListener(this);
		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
	}
}
