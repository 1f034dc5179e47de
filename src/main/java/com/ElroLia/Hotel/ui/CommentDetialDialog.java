/*
 * Shows one review's full text, time and source from the "data" extra, which is a ContactInfo. If
 * the extra is missing, it shows the string resource R.string.term in a smaller font and hides the
 * time and source rows. The panel's size and padding are fractions of the screen size stored in
 * ConstantUtils. The return button's listener is built with this activity.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.ContactInfo;

public class CommentDetialDialog extends Activity {
	
	TextView titleView;
	TextView timeView;
	TextView originView;
	RelativeLayout layout;
	Button returnButton;
	ContactInfo commentData;
	
	/**
	 * Computed when the activity object is constructed, so ConstantUtils.ScreenHeight must already
	 * be set by then. For example, a height of 800 gives a margin of 100, so the top padding is 20
	 * and the bottom padding is 10.
	 */
	int margin = ConstantUtils.ScreenHeight / 8;
	
	@Override 
	public void onConfigurationChanged(Configuration newConfig) { 
		try{ 
		    super.onConfigurationChanged(newConfig); 
		    if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){//横屏        
		    }else if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){//竖屏  
		    } 
		}catch(Exception ex){} 
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                                  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.comment_dialog);
        commentData = (ContactInfo)this.getIntent().getSerializableExtra("data");
        
		titleView = (TextView) findViewById(R.id.title);
		timeView = (TextView) findViewById(R.id.time);
		originView = (TextView) findViewById(R.id.origin);
		layout = (RelativeLayout) findViewById(R.id.layout);
		returnButton = (Button) this.findViewById(R.id.return_btn);
		
		// For a 720×1280 screen, the panel is 1120 pixels high and 648 pixels wide.
		layout.getLayoutParams().height = ConstantUtils.ScreenHeight*7/8;
		layout.getLayoutParams().width = ConstantUtils.ScreenWidth*9/10;
		// Narrow screens get proportionally less left padding. For example, a width of 480 gives
		// 16 pixels, while 720 takes the else branch and gives 36.
		if(ConstantUtils.ScreenWidth <= 700)
			layout.setPadding(ConstantUtils.ScreenWidth / 30, margin / 5, 0, margin / 10);
		else
			layout.setPadding(ConstantUtils.ScreenWidth / 20, margin / 5, 0, margin / 10);
		
		if(commentData != null) {
			// The content may contain HTML markup, so it is rendered through Html.fromHtml instead
			// of being set as plain text.
			titleView.setText(Html.fromHtml(commentData.content));
			timeView.setText("评论时间：" + commentData.time);
			originView.setText("来源：" + commentData.origin);
		}
		else {
			// With no review passed in, the same dialog shows only the text from R.string.term.
			String term = this.getResources().getString(R.string.term);
			timeView.setVisibility(View.GONE);
			originView.setVisibility(View.GONE);
			titleView.setText(term);
			titleView.setTextSize(14);
		}
		
		returnButton.setOnClickListener(new CommentDetailCloseListener(this));
	}
}
