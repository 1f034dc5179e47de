/*
 * Shows a general confirm dialog whose title, text, type and force-update flag come from the
 * launching intent. Clicks on both buttons go to one MsgDialogClickListener built with this
 * activity. The cancel button is hidden unless the type is 1 and no forced update is requested,
 * and a forced update replaces the text with a fixed string resource. Back closes the dialog, and
 * during a forced update it first broadcasts "finish", one of the actions the main screen's
 * receiver listens for.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;

/**
 * 提示确认框通用界面
 */
public class MsgDialogActivity extends Activity {
	
	Button okButton;
	
	private Button cancelButton;
	
	private TextView titleView;
	
	private LinearLayout bodyLayout;

	private TextView contentView;

	/** 提示框类型：只有类型为 1 且非强制更新时显示“取消”按钮 */
	int dialogType = -1;

	/** 强制更新标志 */
	boolean forceUpdate = false;
	
	private View.OnClickListener clickListener = new MsgDialogClickListener(this);
	
	@Override  
	public void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);  
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.msg_dialog);
		
		bodyLayout = (LinearLayout) findViewById(R.id.body_layout);
		Intent intent = getIntent();
		forceUpdate =  intent.getBooleanExtra("forceUpdate", false);
		titleView = (TextView)findViewById(R.id.title);
		contentView = (TextView)findViewById(R.id.content);
		dialogType = intent.getIntExtra("type", -1);
		titleView.setText(intent.getStringExtra("title"));
		contentView.setText(intent.getStringExtra("content"));
		okButton = (Button)findViewById(R.id.ok_btn);
		cancelButton = (Button)findViewById(R.id.cancel_btn);
		cancelButton.setOnClickListener(clickListener);
		okButton.setOnClickListener(clickListener);
		// Example: type 1 without a forced update shows both buttons. Type 1 with a forced update,
		// or any other type, shows only OK.
		if(dialogType != 1 || forceUpdate){
			cancelButton.setVisibility(View.GONE);
		}
		if(forceUpdate){
			// Set after the content extra has been applied, so a forced update always overrides
			// the passed text.
			contentView.setText(getString(R.string.note_force_2update));
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

			}
		} catch (Exception ex) {

		}
	}
	
	@Override    
	public boolean onKeyDown(int keyCode, KeyEvent event) {    
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The "finish" broadcast is sent only for forced updates, before this dialog closes.
			// Back is consumed in both cases.
			if (forceUpdate) {
				sendBroadcast(new Intent("finish"));
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

  

	
}
