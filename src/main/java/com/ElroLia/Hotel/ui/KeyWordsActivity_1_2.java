/*
 * Lets the user pick filter keywords from grouped lists in a pinned-header expandable list, plus a
 * hotel name chosen separately. onCreate must call initViews before initData, because initData
 * hands the list view found by initViews to the header and the adapter. The groups are the shared
 * lists in ConstantUtils, so reordering them here changes what other code reading those lists
 * sees. sortSelectedFirst reorders one group against the matching selection list held by
 * MainActivity_1_0_0_1. The hotel name travels through ConstantUtils.hotelName: onActivityResult
 * writes it, and onResume decides whether its row is shown.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.PinnedHeaderExpandableListView;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.FilterItem;

import java.util.ArrayList;

public class KeyWordsActivity_1_2 extends Activity{
	
	KeywordExpandableAdapter adapter;
	private Button searchButton;
	private Button clearButton;
	private Button returnButton;
	/**
	 * Read from the "from" int extra, defaulting to 0; 0 loads all five groups, any other value
	 * only the first.
	 */
	private int from;
	
	private LinearLayout hotelNameLayout;
	private PinnedHeaderExpandableListView expandableListView;
	
	private View.OnClickListener clickListener = new KeyWords12ClickListener(this);

	/**
	 * Holds the ConstantUtils lists themselves, in the same order as groupNames, so group i is
	 * labelled groupNames[i].
	 */
	ArrayList groups = new ArrayList();
	private String[] groupNames = {"酒店品牌","行政区","商圈","交通","热门地点"};
	
	private int selectedGroup = -1;
	
	TextView hotelNameView;
	
	private void initViews(){
		
		expandableListView = (PinnedHeaderExpandableListView)findViewById(R.id.explistview);
		
		searchButton = (Button)findViewById(R.id.btn_search_keyword);
		
		clearButton = (Button)findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(clickListener);
		
		returnButton = (Button)findViewById(R.id.return_btn);
		returnButton.setOnClickListener(clickListener);
		
		searchButton.setOnClickListener(clickListener);
		hotelNameView = (TextView) findViewById(R.id.txt_hotel_name);
		hotelNameView.setOnClickListener(clickListener);
		
		hotelNameLayout = (LinearLayout) findViewById(R.id.ll_keyword_name);
		
	}
	
	// 将该组中已选中的项移到最前面
	final void sortSelectedFirst(int index) {
		// Splits the group into items found in its selection list and the rest, then refills the
		// shared list with the selected items followed by the unselected ones, keeping the
		// relative order within each half; for example [A, B, C] with only C selected becomes [C,
		// A, B]. Index 0 pairs with keywordList, 1 with dateList, 2 with cityList, 3 with starList
		// and 4 with priceList; any other index changes nothing but still invalidates the adapter.
		MainActivity_1_0_0_1 act = MainActivity_1_0_0_1.getInstance();  
		ArrayList<FilterItem> selected = new ArrayList<FilterItem>();
		ArrayList<FilterItem> unselected = new ArrayList<FilterItem>();

		switch (index) {
		case 0:
			for (FilterItem item : (ArrayList<FilterItem>) ConstantUtils.hotelTxt1) {
				if (act.keywordList.contains(item)) {
					selected.add(item);
				} else
					unselected.add(item);
			}
			// Clearing and refilling in place keeps the same list object, which groups and the
			// adapter still reference.
			ConstantUtils.hotelTxt1.clear();
			ConstantUtils.hotelTxt1.addAll(selected);
			ConstantUtils.hotelTxt1.addAll(unselected);
			break;
		case 1:
			for (FilterItem item : (ArrayList<FilterItem>) ConstantUtils.place2) {
				if (act.dateList.contains(item)) {
					selected.add(item);
				} else
					unselected.add(item);
			}
			ConstantUtils.place2.clear();
			ConstantUtils.place2.addAll(selected);
			ConstantUtils.place2.addAll(unselected);
			break;
			
		case 2:
			for (FilterItem item : (ArrayList<FilterItem>) ConstantUtils.place1) {
				if (act.cityList.contains(item)) {
					selected.add(item);
				} else
					unselected.add(item);
			}
			ConstantUtils.place1.clear();
			ConstantUtils.place1.addAll(selected);
			ConstantUtils.place1.addAll(unselected);
			break;
		case 3:
			for (FilterItem item : (ArrayList<FilterItem>) ConstantUtils.traffic1) {
				if (act.starList.contains(item)) {
					selected.add(item);
				} else
					unselected.add(item);
			}
			ConstantUtils.traffic1.clear();
			ConstantUtils.traffic1.addAll(selected);
			ConstantUtils.traffic1.addAll(unselected);
			break;
		case 4:
			for (FilterItem item : (ArrayList<FilterItem>) ConstantUtils.poi) {
				if (act.priceList.contains(item)) {
					selected.add(item);
				} else
					unselected.add(item);
			}
			ConstantUtils.poi.clear();
			ConstantUtils.poi.addAll(selected);
			ConstantUtils.poi.addAll(unselected);
			break;
		}
		// Invalidating makes the list rebuild its rows from the reordered data.
		adapter.notifyDataSetInvalidated();
	}
	
   private void initData(){
	   Intent fromact = getIntent();
	   if(fromact != null){
		    from = fromact.getIntExtra("from", 0);
		   
	   }	
	   // The brand group is always first; for any other from value, groupNames is cut to one entry
	   // so the names and groups keep the same length.
	   groups.add(ConstantUtils.hotelTxt1);
	   if (from == 0) {
		   groups.add(ConstantUtils.place2);
		   groups.add(ConstantUtils.place1);
		   groups.add(ConstantUtils.traffic1);
		   groups.add(ConstantUtils.poi);
	   }else{
		   groupNames = new String[1];
		   groupNames[0] = "酒店品牌";
	   }
	   
		     //用来固定Group位置
	   LayoutInflater inflater = LayoutInflater.from(this);
	   View head = inflater.inflate(R.layout.keyword_group_head, null);
	   TextView groupSelect = (TextView) head.findViewById(R.id.groupSelect);
	   LayoutParams params = groupSelect.getLayoutParams();
	   // The header's selector cell is one fifth of the screen width, for example 144 px on a 720
	   // px screen.
	   params.width = ConstantUtils.ScreenWidth/5;
	   expandableListView.setHeaderView(head);
	   
	   
	   adapter = new KeywordExpandableAdapter(groups, groupNames, getApplicationContext(), expandableListView);
	   expandableListView.setAdapter(adapter);
	   
	   expandableListView.setOnGroupClickListener(new KeyWords12GroupClickListener(this));
	   expandableListView.setOnChildClickListener(new KeyWords12ChildClickListener(this));
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled; the chosen name is both shown and stored in the shared
		// field that onResume reads.
		if(requestCode==1 && data != null){
			String hotelName = data.getStringExtra("keywords");
			hotelNameView.setText(hotelName);
			ConstantUtils.hotelName = hotelName;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try{
			super.onConfigurationChanged(newConfig);
			if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			}else if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			}
		}catch (Exception e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.keyword_1_2);
		
		initViews();
		initData();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The row is hidden when the stored name is an empty string and shown with that name
		// otherwise; equals is called on the shared field, so it must be non-null when this runs.
		if(ConstantUtils.hotelName.equals("")){
			hotelNameLayout.setVisibility(View.GONE);
		}
		else{
			hotelNameView.setText(ConstantUtils.hotelName);
			hotelNameLayout.setVisibility(View.VISIBLE);
		}
	}

}
