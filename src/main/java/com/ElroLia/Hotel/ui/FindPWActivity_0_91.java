/*
 * Shows a password-recovery screen with two tabs, phone and email, each backed by a FindPwView
 * built once in onCreate and kept for the activity's life. bodyLayout holds one tab view at a
 * time. onClick swaps it by clearing bodyLayout, calling showEditPage on the chosen tab and adding
 * that tab's view, then recolours the tab buttons so the selected one is orange and the other
 * grey. selectedTab records which tab is shown so a repeated click is ignored, and the return
 * button closes the activity.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

public class FindPWActivity_0_91 extends Activity implements View.OnClickListener{
	private Button phoneButton,emailButton,returnButton;
	private LinearLayout bodyLayout;
	private RelativeLayout phoneLayout,emailLayout;
	private FindPwView phoneTab,emailTab;
	/**
	 * -1 until onCreate shows the phone tab and sets it to 0; after that, 0 means phone and 1
	 * means email.
	 */
	private int selectedTab=-1;
	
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
	public void onClick(View v) {
		if(v==phoneButton){
			//select the phone option at the top of the screen	
			if(selectedTab==0){
				return;
			}			
			selectedTab=0;
			// Clearing first detaches whichever tab view is showing, so the body never holds both
			// tabs at once.
			bodyLayout.removeAllViews();
			phoneTab.showEditPage();
			bodyLayout.addView(phoneTab.getView());
			phoneButton.setBackgroundColor(getResources().getColor(R.color.table_orange));
			emailButton.setBackgroundColor(getResources().getColor(R.color.table_grey));
			
		}
		else if(v==emailButton){
			//select the mail option at the top of the screen	
			if(selectedTab==1){
				return;
			}
			
			selectedTab=1;
			bodyLayout.removeAllViews();
			emailTab.showEditPage();
			bodyLayout.addView(emailTab.getView());		
			phoneButton.setBackgroundColor(getResources().getColor(R.color.table_grey));
			emailButton.setBackgroundColor(getResources().getColor(R.color.table_orange));
		}
		else if(v==returnButton){
			finish();		
		}
		
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.find_password);	
		
		phoneLayout=(RelativeLayout) findViewById(R.id.phone_layout);
		emailLayout=(RelativeLayout) findViewById(R.id.email_layout);
		bodyLayout=(LinearLayout) findViewById(R.id.body_layout);
		
		phoneButton=(Button) findViewById(R.id.phone_btn);
		emailButton=(Button) findViewById(R.id.email_btn);
		returnButton=(Button) findViewById(R.id.return_btn);
		
		ViewGroup.LayoutParams params;
		// Each tab area and button takes half the screen width, and the buttons take 8% of the
		// height: on a 720x1280 screen that is 360 wide and 1280*8/100 = 102 high after integer
		// division.
		phoneLayout.getLayoutParams().width=ConstantUtils.ScreenWidth/2;
		emailLayout.getLayoutParams().width=ConstantUtils.ScreenWidth/2;
		
		params=phoneButton.getLayoutParams();
		params.width=ConstantUtils.ScreenWidth/2;
		params.height=ConstantUtils.ScreenHeight*8/100;
		
		params=emailButton.getLayoutParams();
		params.width=ConstantUtils.ScreenWidth/2;
		params.height=ConstantUtils.ScreenHeight*8/100;
		
		phoneTab=new FindPwView(this,true);
		emailTab=new FindPwView(this,false);
		
		// The first display adds the phone view without calling showEditPage, unlike a tab switch
		// in onClick.
		bodyLayout.addView(phoneTab.getView());
		selectedTab=0;
		phoneButton.setBackgroundColor(getResources().getColor(R.color.table_orange));
		emailButton.setBackgroundColor(getResources().getColor(R.color.table_grey));
		
		phoneButton.setOnClickListener(this);
		emailButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);		
	}

}
