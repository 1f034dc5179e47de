/*
 * Shows the details of one hotel passed in the launching intent under "hotel_item": a scrolling
 * title summary, a description text and a list of its traffics. A ScrollView holds the page. Two
 * tab buttons switch the lower area between the description (trafficButton, tab 0, shown first)
 * and the traffic list (hotelButton, tab 1) by toggling visibility rather than replacing views.
 * onCreate fixes all sizes from the ConstantUtils screen dimensions and fills in the texts.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.HotelInfo2;

public class HotelContentDetialActivity extends Activity implements View.OnClickListener{
	private Button trafficButton,hotelButton,returnButton;
	private TextView contentText, titleContentText, titleText;//contentText当前酒店的概述
	
	/**
	 * 0 means contentText is visible and trafficList is gone, matching the state onCreate sets up;
	 * 1 is the reverse.
	 */
	private int selectedTab=0;
	
	private ListView trafficList;
	
	private ScrollView mainView;
	
	
	private String[] trafficStations=new String[]{
		"南苑机场",
		"首都国际机场",
		"北京站",
		"北京北站",
		"北京南站",
		"北京西站",
		"北京东站",
		"四惠长途汽车站",
		"六里桥长途汽车站",
		"永定门长途汽车站",
		"莲花池长途汽车站"
	};
	
	@Override
	public void onClick(View v) {
		if(v==trafficButton){
			// Re-clicking the active tab returns before touching visibility or backgrounds.
			if(selectedTab==0){
				return;
			}			
			selectedTab=0;
			contentText.setVisibility(View.VISIBLE);
			trafficList.setVisibility(View.GONE);
			
			trafficButton.setBackgroundResource(R.drawable.comment_selected_bg);
			hotelButton.setBackgroundColor(getResources().getColor(R.color.table_grey));
			
		}
		else if(v==hotelButton){
			if(selectedTab==1){
				return;
			}
			
			selectedTab=1;
			contentText.setVisibility(View.GONE);
			trafficList.setVisibility(View.VISIBLE);
				
			trafficButton.setBackgroundColor(getResources().getColor(R.color.table_grey));
			hotelButton.setBackgroundResource(R.drawable.comment_selected_bg);
		}
		else if(v==returnButton){
			finish();		
		}		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig){
		
		try{
			super.onConfigurationChanged(newConfig);		
			if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){			
			
			}
			else if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
				
			}		
		}catch(Exception ex){}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.hotel_content);	
		
		//获得酒店对象
		HotelInfo2 hotelInfo = (HotelInfo2)this.getIntent().getSerializableExtra("hotel_item");
		
		trafficButton=(Button) findViewById(R.id.traffic_btn);
		hotelButton=(Button) findViewById(R.id.hotel_btn);
		returnButton=(Button) findViewById(R.id.return_btn);		
		contentText=(TextView) findViewById(R.id.content);
		titleText = (TextView)findViewById(R.id.title_txt);
		titleContentText = (TextView)findViewById(R.id.title_content);
		mainView = (ScrollView)findViewById(R.id.mainview);
		
		trafficButton.setOnClickListener(this);
		hotelButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		
		// The caller must put a HotelInfo2 under "hotel_item". Its description, traffics and
		// titleContent are read with no null check, so a missing extra throws
		// NullPointerException. The four spaces indent the first line.
		contentText.setText("    "+hotelInfo.description);
		
		trafficList=(ListView) findViewById(R.id.traffic_list);
		// The adapter receives the hotel's traffics list directly; the list starts hidden until
		// tab 1 is chosen.
		TrafficAdapter trafficAdpt = new TrafficAdapter(this, hotelInfo.traffics);
		trafficList.setAdapter(trafficAdpt);
		
		contentText.setVisibility(View.VISIBLE);
		//TextView格式
		contentText.setPadding(ConstantUtils.ScreenWidth/30, 0, ConstantUtils.ScreenWidth/30, 0);//设置padding
		
		trafficList.setVisibility(View.GONE);
		
		trafficList.setFocusable(false);
		
		mainView.smoothScrollTo(0, 20);
		
		ViewGroup.LayoutParams params;
		params=trafficButton.getLayoutParams();
		// Each tab button is half the screen width and 8% of the screen height, so at 720x1280 it
		// is 360 by 102.
		params.width=ConstantUtils.ScreenWidth/2;
		params.height=ConstantUtils.ScreenHeight*8/100;		
		
		params=hotelButton.getLayoutParams();
		params.width=ConstantUtils.ScreenWidth/2;
		params.height=ConstantUtils.ScreenHeight*8/100;	
		
		
		// Both param sets fill the parent width, with side margins of ScreenWidth/40 (18 pixels at
		// 720 wide); params3 also adds that margin on top, for the title.
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params2.setMargins(ConstantUtils.ScreenWidth/40, 0, ConstantUtils.ScreenWidth/40, 0);
		
		
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params3.setMargins(ConstantUtils.ScreenWidth/40, ConstantUtils.ScreenWidth/40, ConstantUtils.ScreenWidth/40, 0);
		
		// setLayoutParams replaces the view's params with these WRAP_CONTENT ones, so the fixed
		// heights below must be set afterwards or they would be lost.
		titleContentText.setLayoutParams(params2);
		// Together with the fixed height below, the movement method lets a long summary scroll
		// inside its own box instead of being cut off.
		titleContentText.setMovementMethod(ScrollingMovementMethod.getInstance());
		
		titleText.setLayoutParams(params3);
		
		// Heights scale from an 800-pixel-tall design: on a 1280-high screen the summary box is
		// 1280*120/800 = 192 pixels and the title is 1280*50/800 = 80 pixels.
		titleContentText.getLayoutParams().height = ConstantUtils.ScreenHeight*120/800;
		
		titleText.getLayoutParams().height = ConstantUtils.ScreenHeight*50/800;
		
		titleContentText.setText("    "+hotelInfo.titleContent);
	}
}
