/*
 * Full-screen image pager whose page count is the size of the "urls" Intent extra and whose start
 * page is the "id" extra. It owns one ImageLoader, exposed through getImageLoader, whose
 * early-exit flag follows pause and resume. Its cache is flushed on pause and closed on destroy.
 */
package com.ElroLia.Hotel.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.image.ImageCacheParams;
import com.ElroLia.Hotel.image.ImageLoader;

import java.util.ArrayList;

/**
 * 酒店图片显示详情界面
 * 
 * 
 */
public class HotelImageDetialActicity extends FragmentActivity {

	ArrayList imageUrls;
	private HotelImagePagerAdapter pagerAdapter;
	private ViewPager pager;
	private ImageLoader imageLoader;

	/**
	 * Assigned in onCreate, so it returns null before then.
	 */
	public ImageLoader getImageLoader() {
		return imageLoader;
	}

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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 无头
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.image_detail_pager);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int longest = (metrics.heightPixels > metrics.widthPixels) ? metrics.heightPixels
				: metrics.widthPixels;

		// This loader uses the cache directory name "images" directly, while HotelDetialActivity
		// builds its path from ConstantUtils.IMG_CACHE_PATH.
		ImageCacheParams pram = new ImageCacheParams(
				HotelImageDetialActicity.this, "images");
		pram.setMemCacheSizePercent(HotelImageDetialActicity.this, 0.25f);

		imageLoader = new ImageLoader(HotelImageDetialActicity.this, 300, true);
		imageLoader.addImageCache(getSupportFragmentManager(), pram);
		imageLoader.setImageFadeIn(false);

		// -1 marks a missing extra, and in that case the pager stays on page 0.
		int pagerPosition = getIntent().getIntExtra("id", -1);// 待加载图片的编号
		// The "urls" extra is required, because size() on a null list throws NullPointerException.
		imageUrls = (ArrayList) getIntent().getSerializableExtra("urls");
		pagerAdapter = new HotelImagePagerAdapter(HotelImageDetialActicity.this,
				getSupportFragmentManager(), imageUrls.size());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		// ViewPager raises limits below 1 to 1, so one neighbour on each side is still kept.
		pager.setOffscreenPageLimit(0);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (pagerPosition != -1)
			pager.setCurrentItem(pagerPosition);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closing the cache here pairs with addImageCache in onCreate.
		imageLoader.closeCache();
	}

	@Override
	protected void onPause() {
		super.onPause();
		imageLoader.setExitTasksEarly(true);
		imageLoader.flushCache();
	}

	@Override
	public void onResume() {
		super.onResume();
		imageLoader.setExitTasksEarly(false);
	}
}
