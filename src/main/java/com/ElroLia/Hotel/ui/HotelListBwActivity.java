/*
 * Shows a full-screen, untitled image list for the strings passed in the "data" extra, together
 * with the MapInfo passed in the "map" extra. onCreate adds an ImageListFragment into the root
 * content view under the tag "BwImageList". It checks that tag first, so when the activity is
 * recreated, an existing fragment is kept and no second copy is stacked on top.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import com.ElroLia.Hotel.model.MapInfo;

import java.util.ArrayList;

public class HotelListBwActivity extends FragmentActivity {
	public ImageListFragment imageListFragment;

	/**
	 * Overwritten in onCreate by the "map" extra, so this default lasts only until then; if the
	 * intent carries no "map" extra it becomes null.
	 */
	public MapInfo mapInfo=new MapInfo();
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		try {
			super.onConfigurationChanged(newConfig);
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			}
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			}
		} catch (Exception ex) {

		}
	
	}
	/** Called when the activity is first created. */
	@Override 
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is attached, which is why this
		// comes before the fragment is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		Intent intent = getIntent();
		ArrayList<String> list = (ArrayList<String>) intent.getSerializableExtra("data");
		mapInfo=(MapInfo)intent.getSerializableExtra("map");
		
		// 仅在尚未添加时添加图片列表
		if(getSupportFragmentManager().findFragmentByTag("BwImageList")==null){
			FragmentTransaction ix=getSupportFragmentManager().beginTransaction();

			// The list and mapInfo read from the intent are handed straight to the fragment
			// through its constructor, and the field keeps a reference to it.
			imageListFragment = new ImageListFragment(this, list,mapInfo);
			ix.add(android.R.id.content, imageListFragment, "BwImageList");
			ix.commit();
		}
	}

	
}
