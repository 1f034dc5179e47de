/*
 * Runs the user home screen: a six-entry menu list, a manager button and a UserInfoView that shows
 * either the user's details or a login view. onCreate makes that choice from
 * ConstantUtils.userInfo, and onActivityResult makes it again when a launched screen returns. Menu
 * clicks go to UserMenuItemClickListener; the manager button opens HotelManngerActivity and the
 * return button finishes.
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
import android.widget.ListView;
import android.widget.ScrollView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

public class BaseUserActivity extends Activity implements View.OnClickListener
{
	private ScrollView scrollView;
	private Button returnBtn;
	private Button managerBtn;
	private ListView userDataList;
	/**
	 * Public, and null until onCreate creates it.
	 */
	public UserInfoView userInfoView;
	private LinearLayout userInfoBody;
	private String[] menuItems = {"已确认订单", "未点评订单", "历史订单", "我的收藏", "设置","关于"};

	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		try
		{
			super.onConfigurationChanged(newConfig);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) 
			{
				
			} 
			else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) 
			{
				
			}
		}
		catch(Exception e)
		{}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Title removal must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.user_index);
	    userInfoBody = (LinearLayout)findViewById(R.id.user_info_body);
		returnBtn = (Button)findViewById(R.id.return_btn);
		managerBtn = (Button)findViewById(R.id.mannger_btn);
		managerBtn.setBackgroundResource(CommonUtils.getManngerHeader());
		// The button's existing LayoutParams are set to 60 by 60 pixels in place; onCreate runs
		// before the first layout, which picks them up.
		ViewGroup.LayoutParams para = managerBtn.getLayoutParams();
		int length = 60;
		para.height = length;
		para.width = length;
		userDataList = (ListView)findViewById(R.id.user_data_list);
		userDataList.setAdapter(new UserMenuAdapter(this, menuItems));
		scrollView = (ScrollView)findViewById(R.id.scroll);
		userDataList.setFocusable(false);
		scrollView.smoothScrollTo(0, 20);
		userInfoView = new UserInfoView(this);
		userInfoBody.addView(userInfoView.getView());
		// A user counts as logged in when userInfo exists and its userId is not the empty string;
		// otherwise the login view is shown.
		if(ConstantUtils.userInfo!=null&&!ConstantUtils.userInfo.userId.equals(""))
		{
			userInfoView.showUserInfo();
		}
		else
		{
			userInfoView.showLoginView();
		}
		managerBtn.setOnClickListener(this);
		returnBtn.setOnClickListener(this);
		userDataList.setOnItemClickListener(new UserMenuItemClickListener(this));
	}
	
	@Override
	public void onClick(View view) 
	{
		if(managerBtn == view)
		{ 
			Intent intent = new Intent(this, HotelManngerActivity.class);
			intent.putExtra("type", "user");
			startActivity(intent);
		}
		else if(returnBtn == view)
		{
			finish();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Requests 1 and 3 act only on result code 1, request 2 refreshes on any result, and other
		// codes are ignored; for example, request 2 with result 0 still shows the user info, while
		// request 3 with result 0 changes nothing.
		if(requestCode==1)
		{
			if(resultCode==1)
			{
				userInfoView.showUserInfo();
			}
		}
		else if(requestCode==2)
		{
			userInfoView.showUserInfo();
		}
		else if(requestCode==3)
		{
			if(resultCode==1)
				userInfoView.showLoginView();
		}
	}

}
