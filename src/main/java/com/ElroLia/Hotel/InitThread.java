/*
 * Background worker that loads saved settings and the current city into shared static state. It
 * refreshes the bundled database when needed, then loads the city's lookup lists from it. With a
 * network it also registers, logs in and starts a location request. It runs alongside the
 * data-loading worker. Both read the version code the activity recorded before either started, and
 * both raise the shared completion count; the second to finish sends message 1 to the handler.
 */
package com.ElroLia.Hotel;

import android.content.SharedPreferences;
import android.os.Message;

import com.ElroLia.Hotel.ToolKit.DataManager;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.NetUtils;
import com.ElroLia.Hotel.dao.KeywordDao;
import com.ElroLia.Hotel.dao.PoiDao;
import com.ElroLia.Hotel.dao.RegionDao;
import com.ElroLia.Hotel.dao.TradeDao;
import com.ElroLia.Hotel.dao.TrafficDao;
import com.ElroLia.Hotel.model.CityItem;
import com.ElroLia.Hotel.model.UserInfo;

import java.io.IOException;
import java.util.HashMap;

class InitThread extends Thread {
	
	final LoadingActivity activity;
	
	InitThread(LoadingActivity act){
		this.activity = act;
	}
	
	@Override
	public void run() {
		super.run();
		ConstantUtils.ManngerIndex = activity.prefs.getInt("mannger",4);
		ConstantUtils.mAccessToken=activity.prefs.getString("weibo", "");
		// A fresh city object is built from prefs, with the defaults shown when nothing was saved;
		// the DAO lookups below use its ctripId.
		ConstantUtils.cityItem=new CityItem();
		ConstantUtils.cityItem.name=activity.prefs.getString("cityName", "北京");
		ConstantUtils.cityItem.ctripId=activity.prefs.getString("CityID", "1");
		ConstantUtils.cityItem.countryId=activity.prefs.getString("CountryID", "1");
		ConstantUtils.cityItem.initial=activity.prefs.getString("Start", "当前");
	/*
		 * 初始化数据库
		 * */

		boolean initDbFlg = activity.prefs.getBoolean("initDb", true);
		// Set only when the asset copy throws. It is written back as initDb after registration, so
		// a failed copy keeps the flag set.
		boolean dbCopyFailed = false;

		// Read once before either thread starts, so both hasVersionChanged calls below and the
		// other thread's compare against the old value and give the same answer, even though the
		// first call overwrites it.
		int recordedVersionCode=activity.recordedVersionCode;
		// A version change clears the chat database before the working database is replaced.
		if(activity.hasVersionChanged(recordedVersionCode)){
			activity.clearCachedData();
		}
		// Copies foundation.db from assets over the working database on first run or after an
		// update. An IOException is logged and leaves initDb set, so the copy is retried next start.
		if (initDbFlg||activity.hasVersionChanged(recordedVersionCode)) {
			String path = activity.getApplicationContext().getFilesDir().getParent()
					+ "/databases/foundation.db";
			try {
				CommonUtils.tranfDB(activity.getResources().getAssets().open("foundation.db"), path);
			} catch (IOException e) {
				e.printStackTrace();
				dbCopyFailed = true;
				activity.prefs.edit().putBoolean("initDb", true).commit();
			}

		}
		// These lookups run whether or not the copy succeeded.
		ConstantUtils.hotelTxt1 = KeywordDao.getInstance(activity).getAll();
		ConstantUtils.traffic1 = TrafficDao.getInstance(activity).getByCityId(ConstantUtils.cityItem.ctripId);
		ConstantUtils.place2 = RegionDao.getInstance(activity).getByCityId(ConstantUtils.cityItem.ctripId);
		ConstantUtils.place1 = TradeDao.getInstance(activity).getByCityId(ConstantUtils.cityItem.ctripId);
		ConstantUtils.poi = PoiDao.getInstance(activity).getByCityId(ConstantUtils.cityItem.ctripId);
		
		if(NetUtils.isNetAvailable(activity)){
			// Registration runs only when this start began with initDb set. Afterwards initDb
			// becomes false unless the copy failed. Without a network the flag keeps its value, so
			// registration is tried again on a later start.
			if(initDbFlg){
				DataManager.getInstance(activity).UnUserRegister();
	        	SharedPreferences.Editor editor = activity.prefs.edit();
	    		editor.putBoolean("initDb", dbCopyFailed);
	    		boolean result = editor.commit();
			}	
	    	String userName=activity.prefs.getString("userName", "");
			String password=activity.prefs.getString("password", "");
			// A saved mobile number triggers an automatic login. userInfo is set only when
			// errorCode is "00000"; any other reply leaves it unchanged.
			if(!userName.equals("")){
				HashMap param= new HashMap();
				param.put("mobile", userName);
				param.put("password", password);
				HashMap data = DataManager.getInstance(activity).Login(param);
				if (data != null
						&& data.get("errorCode") != null) {
					 if(data.get("errorCode").equals("00000")){
						 ConstantUtils.userInfo=(UserInfo)data.get("body");
					 }
					}
				}
			// These run on every start that has a network, logged in or not, and the location
			// callback may later overwrite the city fields set above.
			DataManager.getInstance(activity).UnUserSignin();
			activity.startLocationRequest();
		}
		// Same completion handshake as the data loader: the second of the two workers to get here
		// sends message 1.
		synchronized(activity){
			activity.completedTasks++;
			if(activity.completedTasks == activity.requiredTasks){
				Message msg = new Message();
				msg.what=1;
				activity.handler.sendMessage(msg);
			}
		}
	}
}
