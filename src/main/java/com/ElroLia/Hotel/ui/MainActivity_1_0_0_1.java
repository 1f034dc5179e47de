/*
 * Hosts the home screen, a two-sided sliding layout: the hotel search panel on the left, the user
 * view on the right and the home content in the middle, built from the hotel list in the launching
 * intent. onCreate sets up the two image loaders and the screen metrics before inflating the
 * layout, because the panel widths depend on the screen width. It then starts the home data load
 * and the version check, registers a broadcast receiver and runs the first-launch check. Search
 * state such as selected tags, recent records, dates, city and price lives in public fields here,
 * and onActivityResult updates it by request code.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.BidirSlidingLayout;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.ToolKit.utils.NetUtils;
import com.ElroLia.Hotel.image.ImageCache;
import com.ElroLia.Hotel.image.ImageLoader;
import com.ElroLia.Hotel.model.CityItem;
import com.iflytek.cloud.SpeechUtility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class MainActivity_1_0_0_1 extends FragmentActivity implements View.OnClickListener {
	/**
	 * Set in onCreate and never cleared here, so getInstance returns the most recently created
	 * activity, or null before any has been created.
	 */
	private static MainActivity_1_0_0_1 instance = null;
	private boolean loaded = false;
	
	/** 首图图片缓存目录 */
	private static String cacheDirPrimary = "images";
	/** 次图图片缓存目录 */
	private static String cacheDirSecondary = "images";
	/** 首图缓存器 */
	private ImageLoader imageLoader;
	/** 次图缓存器 */
	private ImageLoader secondImageLoader;
	
	// 首页异步数据获取
	private AsyncDataLoader mainDataLoader = null;
	private AsyncDataLoader collectLoader = null;
	// 退出
	private long lastBackPressTime = 0;
	
	private LinearLayout leftMenuLayout;
	private LinearLayout rightMenuLayout;
	private LinearLayout contentLayout;
	
	
	public Handler m_MainHandler = new MainRopeHandler(this);
	
	Handler uiHandler = new MainTabHandler(this);
	// 左滑面版
	HotelSearchPanel leftMenu;
	// 右滑面版
	UserIndexView rightMenu;
	// 首页 
	SlideMidLayout_1_3 midLayout;
	// 广播接收器
	private MainBroadcastReceiver actionReceiver;
	/**
	 * recordList keeps tags with the newest at index 0, and selectedSet holds the currently chosen
	 * tags. toggledSet holds tags whose state flips when request 9 returns result 1. Tags are
	 * matched by comparing id in loops, while the add and remove calls use the objects themselves.
	 */
	public ArrayList recordList = new ArrayList();
	public HashSet selectedSet = new HashSet();
	public HashSet toggledSet = new HashSet();
	
	public ArrayList cityList = new ArrayList();
	public ArrayList dateList = new ArrayList();
	public ArrayList starList = new ArrayList();
	public ArrayList priceList = new ArrayList();
	public ArrayList keywordList = new ArrayList();
	
	/**
	 * These are filled from the "in" and "out" extras of a request 4 result; they stay empty
	 * strings until then.
	 */
	public String checkInDate = "";
	public String checkOutDate = "";
	
	public BidirSlidingLayout slidingLayout;
	/**
	 * Read from the launching intent's "hotel" extra in initConfig. It is null when that extra is
	 * absent and is handed to the middle layout as is.
	 */
	public ArrayList hotelList;
	
	public static MainActivity_1_0_0_1 getInstance(){
		return instance;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		requestWindowFeature(Window.FEATURE_NO_TITLE);    
		instance = this;
		// Must run before setContentView and the width calculations below, because on first start
		// it fills in ConstantUtils.ScreenWidth.
		initConfig();
		setContentView(R.layout.main_1001);
		
		slidingLayout = (BidirSlidingLayout) findViewById(R.id.bidir_sliding_layout);
		leftMenuLayout = (LinearLayout)findViewById(R.id.left_menu);
		rightMenuLayout = (LinearLayout)findViewById(R.id.right_menu);
		contentLayout = (LinearLayout)findViewById(R.id.content);
		
		// Each side panel is 17/20 of the screen width plus 12 pixels. Example: on a 1080-pixel
		// screen, 1080 * 17 / 20 + 12 = 918 + 12 = 930.
		leftMenuLayout.getLayoutParams().width =  (ConstantUtils.ScreenWidth * 17 / 20) + 12;
		rightMenuLayout.getLayoutParams().width =(ConstantUtils.ScreenWidth * 17 / 20) + 12;
	
		leftMenu = new HotelSearchPanel(this);
		rightMenu = new UserIndexView(this);
		midLayout = new SlideMidLayout_1_3(this,hotelList);
		
		leftMenuLayout.addView(leftMenu.getView());
		rightMenuLayout.addView(rightMenu.getView());
		contentLayout.addView(midLayout.getRootView());
		
		// 初始化页面数据
		loadData();
		
		// 检查更新
		checkVersion();
		// 广播
		registerActionReceiver();
		
		checkFirstLaunch();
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
	
	private void loadData() {
		// The home data result goes to MainDataLoadListener. The favourites load runs only for a
		// logged-in user with a non-empty user id, and no completion listener is attached to it
		// here.
		mainDataLoader = new AsyncDataLoader(this, "tag2_main", "not");
		mainDataLoader.execute();
		mainDataLoader.setLoadDataComplete(new MainDataLoadListener(this));
		
		if(ConstantUtils.userInfo != null && ConstantUtils.userInfo.userId != null && !ConstantUtils.userInfo.userId.equals("")){
			collectLoader = new AsyncDataLoader(this, "collect_loading", "not");
			collectLoader.execute();
		}
		
		
	}
	
	private void initConfig() {
		// 图片缓存目录
		cacheDirPrimary = ConstantUtils.IMG_CACHE_PATH + "/cache";
		// 一级缓存
		ImageCache cache = new ImageCache(this, cacheDirPrimary);
		// Each loader has its own cache, in the cache and cache1 subdirectories under the image
		// path, and each passes 1/4f as its memory-cache share.
		cache.setMemCacheSizePercent(this, 1 / 4f);
		
		imageLoader = new ImageLoader(this, 400, true);
		imageLoader.addImageCache(getSupportFragmentManager(), cache);
		imageLoader.setImageFadeIn(false);
		// Only the primary loader gets a placeholder image while loading; the secondary one has
		// none.
		imageLoader.setLoadingImage(R.drawable.default_img);
		
		// 图片缓存目录
		cacheDirSecondary = ConstantUtils.IMG_CACHE_PATH + "/cache1";
		// 一级缓存
		ImageCache secondCache = new ImageCache(this, cacheDirSecondary);
		secondCache.setMemCacheSizePercent(this, 1 / 4f);
		
		secondImageLoader = new ImageLoader(this, 400, false);
		secondImageLoader.addImageCache(getSupportFragmentManager(), secondCache);
		secondImageLoader.setImageFadeIn(false);
		
		hotelList = (ArrayList) this.getIntent().getSerializableExtra("hotel");
		// -1 means the screen metrics and the stored "mannger" value are not loaded yet.
		// Afterwards the field holds the stored value, or 3 when none is stored, so this block is
		// skipped later unless -1 itself was stored.
		if(ConstantUtils.ManngerIndex == -1){
			DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
			ConstantUtils.ScreenWidth = dm.widthPixels;
			ConstantUtils.ScreenHeight = dm.heightPixels;
			ConstantUtils.StatusBarHeight = CommonUtils.getStatusHeight(this);
			SharedPreferences pr = this.getSharedPreferences("userInfo", MODE_PRIVATE);
			ConstantUtils.ManngerIndex = pr.getInt("mannger", 3);
		}
	}
	
	private void checkFirstLaunch(){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The flag defaults to true, so a fresh install counts as a first launch. It is written as
		// false before the check, so the manager screen opens at most once, and only when
		// ManngerIndex is 4.
		boolean isFirst = sharedPreferences.getBoolean("isFirst", true);
		if (isFirst) {//第一次
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("isFirst", false);
			editor.commit();
			if(ConstantUtils.ManngerIndex == 4){
				Intent intent = new Intent(MainActivity_1_0_0_1.this, HotelManngerActivity.class);
				intent.putExtra("type", "loading");
				startActivity(intent);
			}
		}
	}
	
	private void registerActionReceiver() {
		actionReceiver = new MainBroadcastReceiver(this);
		IntentFilter itFilter = new IntentFilter();
		// Every action in this filter is delivered to MainBroadcastReceiver, so a new action name
		// must be added here as well. onDestroy removes the receiver again.
		itFilter.addAction("reset_city");
		itFilter.addAction("reset_date");
		
		itFilter.addAction("koala_show_conditions");
		itFilter.addAction("change_to_up");
		itFilter.addAction("change_to_down");
		
		itFilter.addAction("newManagerSayHi");
		
		itFilter.addAction("clearRecord");
		itFilter.addAction("clearRecordConditions");
		itFilter.addAction("clearMenuConditions");
		
		itFilter.addAction("update_purpId");
		itFilter.addAction("update_price_stars");
		itFilter.addAction("update_keyword");
		
		itFilter.addAction("finish");
		itFilter.addAction("updateUserInfo");
		registerReceiver(actionReceiver, itFilter);
	}
	
	private void unregisterActionReceiver() {
		// The field is cleared after unregistering, so a second call does nothing.
		if (actionReceiver != null) {
			unregisterReceiver(actionReceiver);
			actionReceiver = null;
		}
	}
	
	private void checkVersion() {
		// 检查网络
		if (!NetUtils.isNetAvailable(this))
			return;
		
		// With no network the version check is skipped entirely. Otherwise this task replaces
		// ConstantUtils.task and reports to VersionCheckListener.
		ConstantUtils.task = new AsyncDataLoader(this, "check_version",
				"not");
		ConstantUtils.task.execute();
		
		// 监听返回
		ConstantUtils.task.setLoadDataComplete(new VersionCheckListener(this));
	}
	
	final void startBackgroundTask() {
		// Each call starts a new DelayedMessageThread bound to this activity.
		Thread m_Thread = new DelayedMessageThread(this);
		m_Thread.start();
	}
	
	public void mergeHotelList(ArrayList list){
		// For each tag in list, adds it to selectedSet unless a tag with the same id is already
		// there, then removes the first record with that id from recordList. Example: list [A],
		// selectedSet {} and recordList [A, B] give selectedSet {A} and recordList [B].
		Iterator it = list.iterator();
		while (it.hasNext()) {
			boolean isEntry = false;
			com.ElroLia.Hotel.model.TagItem tagItem = (com.ElroLia.Hotel.model.TagItem) it.next();
			
			Iterator selectedIt = selectedSet.iterator();
			while (selectedIt.hasNext()) {
				com.ElroLia.Hotel.model.TagItem selectedItem = (com.ElroLia.Hotel.model.TagItem) selectedIt.next();
				if(selectedItem.id.equals(tagItem.id)){
					isEntry = true;
					break;
				}
			}
			if (!isEntry) {
				selectedSet.add(tagItem);
			}
			
			Iterator recordIt = recordList.iterator();
			com.ElroLia.Hotel.model.TagItem recordTem = null;
			while (recordIt.hasNext()) {
				recordTem = (com.ElroLia.Hotel.model.TagItem) recordIt.next();
				
				if(recordTem.id.equals(tagItem.id)){
					recordList.remove(recordTem);
					// The break is required: going on with this iterator after removing directly
					// from the list would throw ConcurrentModificationException.
					break;
				}
			}
		}
		leftMenu.refreshAdapter();
	}
	
	public ImageLoader getImageLoader() {
		return imageLoader;
	}
	
	public ImageLoader getSecondImageLoader() {
		return secondImageLoader;
	}
	
	@Override
	public void onResume() {
		super.onResume();//不能去除
		imageLoader.setPauseWork(false);//取消暂停
		// RefreshUserStatus is a one-shot flag. It is cleared first, then the right panel shows
		// the user info or the login view, depending on whether ConstantUtils.userInfo is set.
		if(ConstantUtils.RefreshUserStatus){
			ConstantUtils.RefreshUserStatus = false;
			if(ConstantUtils.userInfo != null){
				System.out.println("&*&*&*&*11111");
				rightMenu.userInfoView.showUserInfo();
			}else{
				System.out.println("&*&*&*&*22222");
				rightMenu.userInfoView.showLoginView();
			}
		}
		// 检查讯飞语音是否安装完成
		SpeechUtility.getUtility().checkServiceInstalled();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Image loading is paused and the cache is flushed whenever the screen leaves the
		// foreground; onResume lifts the pause.
		imageLoader.setPauseWork(true);
		imageLoader.flushCache();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Cancels the shared task, closes both image caches, removes the receiver and then ends
		// the whole process with System.exit.
		ConstantUtils.CancelTask();
		imageLoader.closeCache();
		secondImageLoader.closeCache();
		unregisterActionReceiver();
		System.exit(0);
	}
	
	/** Called when a view has been clicked. */
	@Override
	public void onClick(View v) {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("requestCode:" + requestCode + "resultCode:" + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		
		// Results are handled by request code: 1 for login, 2 and 3 for user screens, 4 for dates,
		// 5 for city, 6 for goal, 7 for keywords, 8 for price and star, and 9 for tag toggles.
		if(requestCode == 1){
			if(resultCode == 1){
				// 登陆成功
				rightMenu.userInfoView.showUserInfo();
			}
		}else if(requestCode == 2){
			// 2: the password or mobile was changed there and the user logged out; onResume shows the login view
			if(resultCode != 2){
				rightMenu.userInfoView.showUserInfo();
			}
		}else if(requestCode == 3){
			// the password and mobile screens answer 2 when the change went through
			if(resultCode == 2){
				// 注销
				rightMenu.userInfoView.showLoginView();
			}
		}else if(requestCode == 4){
			if(resultCode == 1){
				// Copies the new check-in and check-out strings, then redraws the date fields in
				// the left panel.
				checkInDate = data.getStringExtra("in");
				checkOutDate = data.getStringExtra("out");
				leftMenu.refreshDates();
			}
		}else if(requestCode == 5){
			if(data != null){
				CityItem city = (CityItem) data.getSerializableExtra("city");
				// Keywords are cleared only when the chosen city's id differs from the current
				// one, so picking the same city again keeps them.
				if(!ConstantUtils.cityItem.ctripId.equals(city.ctripId)){
					ConstantUtils.cityItem = city;
					leftMenu.clearKeywords();
				}
			}
			
		}else if(requestCode == 6){
			if(data != null){
				// A missing goal extra gives 0.
				int goal = data.getIntExtra("goal", 0);
				leftMenu.setGoal(goal);
			}
			
		}else if(requestCode == 7){
			leftMenu.updateKeywordText();
		}else if(requestCode == 8){
			if(data != null){
				if(resultCode == 1){
					// Result 1 resets price and star. Result 2 passes max and min (each -1 when
					// absent) and the star list, with 1 as the first argument.
					leftMenu.resetPriceAndStar();
				}else if(resultCode == 2){
					int max = data.getIntExtra("max", -1);
					int min = data.getIntExtra("min", -1);
					ArrayList stars = data.getStringArrayListExtra("star");
					
					leftMenu.setPriceAndStar(1, max, min, stars);
				}
			}
		}else if(requestCode == 9){
			if(resultCode == 1){
				// Each toggled tag flips between selected and recent. If a tag with its id is
				// selected, it leaves selectedSet and goes to the front of recordList; otherwise
				// it leaves recordList and joins selectedSet. Example: toggledSet {A} and
				// selectedSet {A} give selectedSet {} and recordList [A, ...].
				Iterator toggledSetIt = toggledSet.iterator();
				while (toggledSetIt.hasNext()) {
					com.ElroLia.Hotel.model.TagItem tagItem = (com.ElroLia.Hotel.model.TagItem) toggledSetIt.next();
					boolean isEntry = false;
					Iterator selectItr = selectedSet.iterator();
					while (selectItr.hasNext()) {
						com.ElroLia.Hotel.model.TagItem tagItemTmp = (com.ElroLia.Hotel.model.TagItem) selectItr.next();
						if (tagItemTmp.id.equals(tagItem.id)) {
							isEntry = true;
							break;
						}
					}
					if (isEntry) {
						selectedSet.remove(tagItem);
						recordList.add(0, tagItem);
					} else {
						recordList.remove(tagItem);
						selectedSet.add(tagItem);
					}
				}
				leftMenu.refreshAdapter();
			}
		}
	}
	
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		if (keyCode == KeyEvent.KEYCODE_BACK) {  
			// 退出
			if(System.currentTimeMillis() - lastBackPressTime > 2000){
				CustomToast.showToast(this,"再按一次退出程序",1000);
				lastBackPressTime = System.currentTimeMillis();
				return true;
			}else{
				System.exit(0);
			}
		} 
		return super.onKeyDown(keyCode, event);  
	}
	
	
}
