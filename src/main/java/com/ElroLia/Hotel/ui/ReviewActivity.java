/*
 * Shows a list of hotel reviews received through the "data" intent extra, under a fixed title,
 * with a return button. The list adapter is built with this activity, while reviews and rowHeight
 * are package-private fields that classes in the same package can read.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

import java.util.ArrayList;

public class ReviewActivity extends Activity {
	
	private TextView titleView;
	private Button returnButton;
	private ListView listView;
	/**
	 * Holds whatever ArrayList arrived as the "data" extra; a missing extra leaves it null.
	 */
	ArrayList reviews;
	
	/**
	 * An eighth of ConstantUtils.ScreenHeight, e.g. 1920 px gives 240 px. It is computed at field
	 * initialisation, so the screen height must already be set when this activity is created.
	 */
	int rowHeight=ConstantUtils.ScreenHeight/8;
	
	 
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			int orientation = getResources().getConfiguration().orientation;
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

			} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {

			}
		} catch (Exception ex) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.review);
		reviews=(ArrayList)getIntent().getSerializableExtra("data");
	returnButton=(Button)findViewById(R.id.return_btn);
		listView=(ListView)findViewById(R.id.list);
		titleView=(TextView)findViewById(R.id.title);
		titleView.setText("酒店评论");
		// The adapter is created after reviews has been read from the intent.
		listView.setAdapter(new CommentListAdapter4(this) );
		  
		returnButton.setOnClickListener(new ReviewBackClickListener(this));
		
	}
}
