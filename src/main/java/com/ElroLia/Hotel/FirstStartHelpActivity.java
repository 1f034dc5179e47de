package com.ElroLia.Hotel;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.ElroLia.Hotel.ui.GuideHelper;

/**
 * The guide shown on a first start: GuideHelper fills the help pages, and its 立即体验 button on
 * the third page ends the guide.
 */
public class FirstStartHelpActivity extends Activity {
	private GuideHelper guideHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.first_start_help);
		guideHelper = new GuideHelper(this, false);
	}
}
