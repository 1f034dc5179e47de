/*
 * Lets the user pick a travel purpose from five image tiles and hands the choice back to the
 * calling activity. onCreate inflates the layout and finds the clear and return buttons, then
 * calls initViews. initViews sizes each tile relative to a 720-pixel-wide design and registers
 * this activity as the click listener. Each tile click puts an integer code under the "goal"
 * extra, sets result code 1 and finishes. The clear button does the same with code 0, while the
 * return button finishes without setting a result.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class GoalActivity extends Activity implements View.OnClickListener{
	private ArrayList goalNames;//未调用了该列表
	private ImageView businessImage,couplesImage,friendImage,familyImage,aloneImage;
	private LinearLayout goalLayout1,goalLayout2;
	private RelativeLayout businessLayout,couplesLayout,friendLayout,familyLayout,aloneLayout;
	private Button returnButton, clearButton;
	
	/**
	 * Must run after onCreate has assigned returnButton, since it registers the click listener on
	 * it; calling it earlier would hit a null field.
	 */
	private void initViews(){
		int padding;
		
		businessImage=(ImageView) findViewById(R.id.img1);
		couplesImage=(ImageView) findViewById(R.id.img2);
		friendImage=(ImageView) findViewById(R.id.img4);
		familyImage=(ImageView) findViewById(R.id.img5);
		aloneImage=(ImageView) findViewById(R.id.img6);
		
		businessLayout=(RelativeLayout) findViewById(R.id.img_layout1);
		couplesLayout=(RelativeLayout) findViewById(R.id.img_layout2);
		friendLayout=(RelativeLayout) findViewById(R.id.img_layout4);
		familyLayout=(RelativeLayout) findViewById(R.id.img_layout5);
		aloneLayout=(RelativeLayout) findViewById(R.id.img_layout6);
		
		// Every size here is ScreenWidth scaled from the 720-wide design, multiplying before
		// dividing so integer division drops only the final fraction: at 1080 pixels wide the
		// padding is 1080*15/720 = 22 (22.5 truncated) and the business tile is 1080*256/720 = 384
		// by 1080*334/720 = 501.
		padding=ConstantUtils.ScreenWidth*15/720; 
		businessLayout.setPadding(padding, padding, padding, 0);
		couplesLayout.setPadding(padding, padding, padding, 0);
		familyLayout.setPadding(padding, padding, padding, 0);
		friendLayout.setPadding(padding, padding, 0, 0);
		aloneLayout.setPadding(padding, padding, 0, 0);
		
		ViewGroup.LayoutParams params;
		params=businessImage.getLayoutParams();
		params.width=ConstantUtils.ScreenWidth*256/720;
		// Heights are also derived from ScreenWidth, so every tile keeps its design aspect ratio
		// whatever the screen height.
		params.height=ConstantUtils.ScreenWidth*334/720;
		businessImage.setImageResource(R.drawable.goal_travel_business);
		
		params=couplesImage.getLayoutParams();
		params.width=ConstantUtils.ScreenWidth*419/720;
		params.height=ConstantUtils.ScreenWidth*334/720;
		couplesImage.setImageResource(R.drawable.goal_travel_couples);
		
		params=friendImage.getLayoutParams();
		params.width=ConstantUtils.ScreenWidth*419/720;
		params.height=ConstantUtils.ScreenWidth*334/720;
		friendImage.setImageResource(R.drawable.goal_travel_friend);
		
		params=familyImage.getLayoutParams();
		params.width=ConstantUtils.ScreenWidth*689/720;
		params.height=ConstantUtils.ScreenWidth*234/720;
		familyImage.setImageResource(R.drawable.goal_travel_family);
		
		params=aloneImage.getLayoutParams();
		params.width=ConstantUtils.ScreenWidth*256/720;
		params.height=ConstantUtils.ScreenWidth*334/720;
		aloneImage.setImageResource(R.drawable.goal_travel_alone);
		
		businessImage.setOnClickListener(this);
		couplesImage.setOnClickListener(this);
		friendImage.setOnClickListener(this);
		familyImage.setOnClickListener(this);
		aloneImage.setOnClickListener(this);
		returnButton.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		// The codes are fixed per tile and do not follow the field order: business 1, family 2,
		// couples 3, friend 4, alone 5, and clear 0. The caller reads them from the "goal" extra
		// under result code 1.
		if(businessImage==v){
			Intent intent=new Intent();
			
			intent.putExtra("goal", 1);
			setResult(1, intent);
			finish();
		}
		else if(couplesImage==v){
			Intent intent=new Intent();
			
			intent.putExtra("goal", 3);
			setResult(1, intent);			
			finish();
		}
		else if(friendImage==v){
			Intent intent=new Intent();
			
			intent.putExtra("goal", 4);
			setResult(1, intent);
			finish();
		}
		else if(familyImage==v){
			Intent intent=new Intent();
			
			intent.putExtra("goal", 2);
			setResult(1, intent);
			finish();
		}
		else if(aloneImage==v){
			Intent intent=new Intent();
			
			intent.putExtra("goal", 5);
			setResult(1, intent);
			finish();
		}
		else if(returnButton==v){
			//return to the previous page
			finish();
		}else if(v.equals(clearButton)){
			// Clear still reports result code 1, with goal 0, so the caller can tell it apart from
			// the return button. The return button finishes without setResult, so the caller gets
			// the default cancelled result.
			Intent intent=new Intent();
			
			intent.putExtra("goal", 0);
			setResult(1, intent);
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
		setContentView(R.layout.goal);	
		clearButton = (Button)findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(this);
		goalLayout1=(LinearLayout) findViewById(R.id.goal_layout1);
		goalLayout2=(LinearLayout) findViewById(R.id.goal_layout2);			
		returnButton=(Button) findViewById(R.id.return_btn);
		goalNames=new ArrayList();
		goalNames.addAll(Arrays.asList("商旅出差","情侣出游","约会","朋友出游","家庭亲子","独自出游"));
		
		initViews();		
	}

}
