/*
 * Shows the about screen: a full-screen menu list of five entries whose clicks go to
 * AboutItemClickListener, plus a return button handled by AboutClickListener. While help is shown,
 * Back hides it and restores the about view instead of leaving the screen.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ElroLia.Hotel.R;

public class AboutActivity extends Activity 
{
	private ListView listView;
	TextView titleView;
	private Button returnBtn;
	private ImageView bottomLine;
	/**
	 * Rows appear in this array's order: announcement, version check, FAQ, feedback, recommend to
	 * friends.
	 */
	private String[] items = {"App公告", "版本检测", "常见问题", "意见反馈","推荐给好友"};
	ScrollView scrollView;
	/**
	 * Nothing in this class sets this true; it is package-visible, and onKeyDown resets it.
	 */
	boolean helpShown = false;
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
		// Title removal must be requested before setContentView, or Android throws when the
		// feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.about);
	    listView = (ListView)findViewById(R.id.about_list);
	    listView.setAdapter(new UserMenuAdapter(this, items));
	    listView.setDivider(null);
	    scrollView = (ScrollView)findViewById(R.id.mainview);
	    titleView = (TextView)findViewById(R.id.title);
	    returnBtn = (Button)findViewById(R.id.return_btn);
	    bottomLine = (ImageView)findViewById(R.id.bottom_line);
	    bottomLine.setVisibility(View.GONE);
	    listView.setOnItemClickListener(new AboutItemClickListener(this));
		returnBtn.setOnClickListener(new AboutClickListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back while help is showing is consumed: it restores the title and the scroll view and
		// returns true, so the activity stays open.
		if(keyCode==KeyEvent.KEYCODE_BACK&&helpShown)
		{
			helpShown = false;
			findViewById(R.id.help).setVisibility(View.GONE);
			titleView.setText("关于");
			scrollView.setVisibility(View.VISIBLE);
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

}
