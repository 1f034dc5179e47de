/*
 * Shows version-check results in the about layout, switched into version mode: the title becomes
 * the version-check text, the refresh button and version block are shown, and the passed list of
 * VersionInfo fills an AboutTextAdapter list. The first entry's version is shown as the new
 * version beside the installed ConstantUtils.VERSION. Refresh clicks go to
 * CheckVersionClickListener and download clicks to UpdateDialogClickListener.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.VersionInfo;

import java.util.ArrayList;

public class CheckNewVersionActivity extends Activity 
{
	private Button returnBtn;
	private TextView titleView;
	ListView aboutList;
	AboutTextAdapter adapter;
	String version = "";
	ArrayList versions;
	private LinearLayout versionLayout;
	private Button refreshBtn;
	private Button downloadBtn;
	private TextView latestVersionView;
	TextView newVersionView;
	private TextView baseVersionView;
	private TextView currentVersionView;
	private TextView featuresView;
	private ImageView bottomLine;
	private TextView companyView;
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
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// This reuses the about layout, so the views below are found there and changed to fit
		// version checking.
		setContentView(R.layout.about);
		returnBtn = (Button)findViewById(R.id.return_btn);
		returnBtn.setOnClickListener(new FinishClickListener3(this));
		latestVersionView = (TextView)findViewById(R.id.txt_latest_version);
		currentVersionView = (TextView)findViewById(R.id.txt_current_version);
		featuresView = (TextView)findViewById(R.id.txt_features);
		aboutList = (ListView)findViewById(R.id.about_list);
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText("版本检测");
		// Callers must put an ArrayList under "list"; an empty one is allowed and means there are
		// no entries to list.
		versions = (ArrayList)(getIntent().getSerializableExtra("list"));
    	bottomLine = (ImageView)findViewById(R.id.bottom_line);
		// An empty list hides the bottom line and leaves the list blank.
		if(versions.size() == 0)
		{
			bottomLine.setVisibility(View.GONE);
		}
		adapter = new AboutTextAdapter(this, versions, 2);
		aboutList.setAdapter(adapter);
		versionLayout = (LinearLayout)findViewById(R.id.version_layout);
		refreshBtn = (Button)findViewById(R.id.refresh_btn);
		downloadBtn = (Button)findViewById(R.id.downlaod_btn);
		refreshBtn.setVisibility(View.VISIBLE);
		// Horizontal padding is a twentieth of the screen width; for a ScreenWidth of 720 that is
		// 36 on each side of every text block.
		int margin = ConstantUtils.ScreenWidth / 20;
		latestVersionView.setPadding(margin, 0, margin, 0);
		currentVersionView.setPadding(margin, 0, margin, 0);
		aboutList.setPadding(margin, 0, margin, 0);
		versionLayout.setVisibility(View.VISIBLE);
		companyView = (TextView)findViewById(R.id.app_company);
		companyView.setPadding(margin, 0, margin, 0);
		newVersionView = (TextView)findViewById(R.id.new_version);
		newVersionView.setPadding(margin, 0, margin, 0);
		featuresView.setPadding(margin, 0, margin, 0);
		// The first entry's version is shown as the new one; with no entries the installed version
		// is used, so both views read ConstantUtils.VERSION.
		if(versions.size()>0)
		{
			version = ((VersionInfo)(versions.get(0))).version;
		}
		else
		{
			version = ConstantUtils.VERSION;
		}
		newVersionView.setText(version);
		baseVersionView = (TextView)findViewById(R.id.base_version);
		baseVersionView.setText(ConstantUtils.VERSION);
		baseVersionView.setPadding(margin, 0, margin, 0);
		refreshBtn.setOnClickListener(new CheckVersionClickListener(this));
		downloadBtn.setOnClickListener(new UpdateDialogClickListener(this));
	}

	
}
