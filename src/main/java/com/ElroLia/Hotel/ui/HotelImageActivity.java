/*
 * Full-screen host for HotelImageGridFragment, fed with the image list from the Intent extra
 * "data", or with an empty list when that extra is absent. The fragment is added under the tag
 * "HotelImageListActivity" only when the fragment manager has none, so a recreated activity reuses
 * the restored fragment instead of stacking a second one.
 */
package com.ElroLia.Hotel.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

/**
 * 酒店全景图，标签图Activity
 * 
 */

public class HotelImageActivity extends FragmentActivity {

	/**
	 * Stays null when a restored fragment is reused.
	 */
	HotelImageGridFragment listFragment;
	private ArrayList imageList;


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Both orientation branches are empty, and any exception from the superclass call is
		// caught and dropped.
		try{
			super.onConfigurationChanged(newConfig);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				/**
				 * 当前为横向屏幕
				 */
	
			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				/**
				 * 当前为竖向屏幕
				 */

			}
		}catch(Exception e){
			
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 无头
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		imageList = (ArrayList) this.getIntent().getSerializableExtra("data");
		if (imageList == null) {
			imageList = new ArrayList();
		}
		if (getSupportFragmentManager().findFragmentByTag(
				"HotelImageListActivity") == null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			listFragment = new HotelImageGridFragment(imageList,
					HotelImageActivity.this);
			ft.add(
					android.R.id.content, listFragment,
					"HotelImageListActivity");
			ft.commit();
		}
	}
}
