/*
 * Shows a full-screen list of notices passed in by the caller. It reuses the about layout, sets
 * the title text, and binds the serializable "list" extra to an AboutTextAdapter. The return
 * button is handled by a separate listener that receives this activity.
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

import java.util.ArrayList;

/**
 * App公告界面
 */
public class PublicNoticeActivity extends Activity {
	private TextView titleText;
	private Button returnButton;
	private ListView noticeList;
	private ArrayList notices;
	private AboutTextAdapter noticeAdapter;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			// 竖屏
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			}
			// 横屏
			else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			}
		} catch (Exception ex) {

		}
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// 隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 隐藏状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The shared about layout supplies the title, the list and the return button used here.
		setContentView(R.layout.about);
		returnButton = (Button) findViewById(R.id.return_btn);
		returnButton.setOnClickListener(new PublicNoticeCloseListener(this));
		noticeList = (ListView) findViewById(R.id.about_list);
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText("App公告");
		// There is no check for a missing "list" extra. Whatever the extra holds, null included,
		// goes straight to the adapter.
		notices = (ArrayList) getIntent().getSerializableExtra("list");
		noticeAdapter = new AboutTextAdapter(this, notices, 1);
		noticeList.setAdapter(noticeAdapter);
	}
}
