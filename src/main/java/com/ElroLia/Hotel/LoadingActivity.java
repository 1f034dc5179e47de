/*
 * Splash screen that, when a network is available, caches screen and device details in static
 * fields and starts two background workers. A message posted to its handler then moves the app to
 * the main screen. The workers share the activity's prefs, the recorded version code, hotelList
 * and the completion counter. The activity also receives location updates and switches the shared
 * current city when the reported city code matches a known city. Back must be pressed twice within
 * two seconds to exit.
 */
package com.ElroLia.Hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.ToolKit.utils.Logger;
import com.ElroLia.Hotel.ToolKit.utils.NetUtils;
import com.ElroLia.Hotel.ToolKit.utils.PhoneMessage;
import com.ElroLia.Hotel.dao.CityDao;
import com.ElroLia.Hotel.db.ChatDatabase;
import com.ElroLia.Hotel.model.CityItem;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

import java.util.ArrayList;
import java.util.Random;

public class LoadingActivity extends Activity implements AMapLocationListener{

	/**
	 * Starts at 0, so the first back press always only shows the toast.
	 */
	private long lastBackPressTime = 0;
	SharedPreferences prefs;
	private LocationManagerProxy locationManager;
	
	/**
	 * Finished-worker count. It is changed only inside synchronized(activity) blocks, and reaching
	 * requiredTasks triggers the hand-off to the main screen.
	 */
	Integer completedTasks = 0;
	int requiredTasks = 2;
	
	/**
	 * Sent to the next screen as the "hotel" extra; the data loader may replace it.
	 */
	public ArrayList hotelList = new ArrayList();
	
	private Random random = new Random();

	/** The versionCode saved by the last start, read before either thread can overwrite it. */
	int recordedVersionCode;

	/**
	 * Starts the two workers counted by requiredTasks. They run concurrently and may finish in
	 * either order.
	 */
	private void startBackgroundTasks(){
		ConstantUtils.CollectList = new ArrayList<Integer>();
		recordedVersionCode = prefs.getInt("versionCode", 0);
		
		Thread dataLoader = new DataLoaderThread(this);
		dataLoader.start();
		
		Thread initWorker = new InitThread(this);
		initWorker.start();
	}
	
	/**
	 * Stores the installed versionCode in prefs on every call, then compares it with the value the
	 * caller read earlier. Callers pass recordedVersionCode, read before either thread starts, or
	 * they would compare against the new value. If the package lookup fails, 0 is stored and
	 * compared.
	 */
	boolean hasVersionChanged(int recorded){
		PackageManager manager = this.getPackageManager();
		int current = 0;
		try {
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			current = info.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		} 
		prefs.edit().putInt("versionCode", current).commit();
		Log.d("ZH","currentVersionCode--"+current+"---"+"versionCode--"+recorded);
		// E.g. recorded 0 after a fresh install and installed 12 gives true, and a second call
		// with the same recorded 0 still gives true, even though 12 is now stored.
		return current != recorded;
	}
	
	/**
	 * Wipes the whole chat database; in this code it is called from InitThread only when the
	 * version changed.
	 */
	void clearCachedData(){
		ChatDatabase chatDatabase=ChatDatabase.getInstance(this);
		chatDatabase.clearAll();
	}
	
	/**
	 * 异步请求地理位置
	 */
	void startLocationRequest() {
		locationManager = LocationManagerProxy.getInstance(LoadingActivity.this);
		locationManager.setGpsEnable(false);
		// Removing this listener first keeps a repeated call from leaving two registrations
		// active.
		locationManager.removeUpdates(this);
		int index = random.nextInt(1000);
		locationManager.requestLocationData("lbs", -1, 15, this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		try {
			super.onConfigurationChanged(newConfig);

			// Both orientation branches are empty, so in effect this only forwards to the
			// superclass.
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			}

		} catch (Exception e) {
		}
	}

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // All setup, including prefs, happens only with a network. Without one the activity shows
        // a toast and finishes before any worker starts, so prefs stays null.
        if(NetUtils.isNetAvailable(this)){ 
        	
        	// Version and screen metrics are stored in static fields for later screens.
        	ConstantUtils.VERSION=this.getString(R.string.app_version);
        	DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        	
        	ConstantUtils.ScreenWidth=dm.widthPixels;
        	ConstantUtils.ScreenHeight = dm.heightPixels;
        	ConstantUtils.StatusBarHeight=CommonUtils.getStatusHeight(this);
        	
            setContentView(R.layout.loading);
        	
        	ConstantUtils.IMG_CACHE_PATH = this.getApplicationContext().getFilesDir().getParent();
    	 	prefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    	 	// The channel id comes from manifest meta-data.
    	 	ConstantUtils.chlNO=CommonUtils.readManifestMetaData(this, "snailChannelId");
    	 	PhoneMessage.getSysInfo(this);
    	 	// The sale city list and, in startBackgroundTasks, CollectList start empty on each
    	 	// launch.
    	 	ConstantUtils.saleCityList =  new ArrayList<CityItem>();
        	startBackgroundTasks();
        }
        else{
        	Toast.makeText(getApplicationContext(),"请检查网络", Toast.LENGTH_LONG).show();
        	finish();
        }
    }

    @Override
    protected void onDestroy(){
    	super.onDestroy();
    	// locationManager stays null unless InitThread reached startLocationRequest, which needs a
    	// network, hence the check.
    	if(locationManager != null) {
    		locationManager.removeUpdates(this);
    		locationManager.destroy();
    	}
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		long currentTime = System.currentTimeMillis();
    		// E.g. a press at 0 ms shows the toast, one at 1500 ms exits the process, but one at
    		// 2500 ms only shows the toast again and resets the timer.
    		if (currentTime - lastBackPressTime > 2000) {
    			CustomToast.showToast(LoadingActivity.this,
    					"再按一次退出程序", 1000);
    			lastBackPressTime = currentTime;
    		} else {
    			System.exit(0);
    		}
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    } 
    
    /**
     * Created on the thread that builds the activity, so the workers' messages are handled on the
     * main thread.
     */
    public Handler handler = new MainHandler(this);

	@Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Only a fix with error code 0 is used. If its city code matches a known city, the shared
		// city switches to it with initial "当前", and a reset_city broadcast is sent. Otherwise the
		// saved city stays.
		if (location != null
				&& location.getAMapException().getErrorCode() == 0) {
			ConstantUtils.CURRENT_LATITUDE=location.getLatitude();
			ConstantUtils.CURRENT_LONGITUDE=location.getLongitude();
			/*取得城市信息*/
			Logger.d("BW-TAG", "ConstantUtils.CURRENT_LONGITUDE"+ConstantUtils.CURRENT_LONGITUDE);
			String code=location.getCityCode();
			CityDao cityDao=CityDao.getInstance(getApplicationContext());
			CityItem city=cityDao.getByCitycode(code);
			if(city!=null){
				ConstantUtils.cityItem.setCtripId(city.ctripId);
				ConstantUtils.cityItem.setName(city.name);
				ConstantUtils.cityItem.setCountryId(city.countryId);
				ConstantUtils.cityItem.setInitial("当前");
				Logger.d("BW-TAG", "city"+ConstantUtils.cityItem.name);
				ConstantUtils.cityCode=new String(code);
			
				Intent intent = new Intent("reset_city");
				sendBroadcast(intent);
			}
		}
	
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
}
