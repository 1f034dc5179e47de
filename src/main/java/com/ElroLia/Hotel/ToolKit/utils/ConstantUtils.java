/*
 * Holds public static, non-final fields that screens read and write directly as shared state:
 * server URLs, paging counters for four lists, search and filter choices, the signed-in user,
 * location, screen size and database names. The URLs that add a path to postUrlHeader are joined
 * once, when the class loads, so assigning postUrlHeader later leaves TEST, SUBJECT_RUL and
 * APP_DOWNLOAD_URL on the old address. No field is guarded by synchronization.
 */
package com.ElroLia.Hotel.ToolKit.utils;

import com.ElroLia.Hotel.model.CityItem;
import com.ElroLia.Hotel.model.UserInfo;
import com.ElroLia.Hotel.model.Weather;

import java.util.ArrayList;

/**
 * App-wide settings and shared state. The server addresses are settings: the system property
 * "hotel.server" (the back-end's base URL) overrides the default, which is this machine.
 */
public class ConstantUtils {

	/* 服务器地址 */
	public static String postUrlHeader = System.getProperty("hotel.server", "http://127.0.0.1:8080/hotel-recommends");
	public static String CITY_ICON_HEATER = "/city/";
	/**
	 * For these three URLs to use "hotel.server", the property must be set before ConstantUtils is
	 * first used.
	 */
	public static String TEST = postUrlHeader + "/test";
	public static String SUBJECT_RUL = postUrlHeader + "/subject";
	public static String APP_DOWNLOAD_URL = postUrlHeader + "/download";
	/**
	 * Read from its own property, "hotel.bw", and does not depend on postUrlHeader.
	 */
	public static String BW_URL = System.getProperty("hotel.bw", "http://127.0.0.1:8080/bw");
	public static String SERVER_VERSION = "1.0";
	public static String chlNO = "";
	public static String VERSION = "";
	public static int ManngerIndex = 4;
	/* The latest background loader; CancelTask stops it when its screen closes. */
	public static AsyncDataLoader task;

	/**
	 * Does nothing when no loader is stored; task keeps its value after cancel, so a later call
	 * cancels the same loader again.
	 */
	public static void CancelTask() {
		if (task != null) {
			task.cancel(true);
		}
	}

	/* The signed-in user: null when nobody is signed in (the screens test userInfo == null). */
	public static UserInfo userInfo = null;

	/* 分页 */
	public static int totalPage, pageNO, totalRecord, pageSize;
	/**
	 * Each list has its own four counters, so paging one list does not disturb another; all start
	 * at 0.
	 */
	public static int recTotalPage, recPageNO, recTotalRecord, recPageSize;
	public static int couponTotalPage, couponPageNO, couponTotalRecord, couponPageSize;
	public static int adsTotalPage, adsPageNO, adsTotalRecord, adsPageSize;

	/* 共享状态 */
	public static ArrayList CollectList = new ArrayList();
	public static ArrayList saleCityList = new ArrayList();
	public static ArrayList saleRoomlist = new ArrayList();
	/**
	 * Starts as an empty CityItem rather than null, so reading it before a city is chosen needs no
	 * null check.
	 */
	public static CityItem cityItem = new CityItem();
	public static String cityCode = "";
	/**
	 * Both coordinates read 0 until a location is stored.
	 */
	public static double CURRENT_LATITUDE = 0;
	public static double CURRENT_LONGITUDE = 0;
	public static String CURRENT_KEYWORD = "";
	public static String CURRENT_LEVEL = "";
	public static int CURRENT_TRAVEL_GOAL = 0;
	public static int goleID = 0;
	/**
	 * Index 0 holds an empty string, so the five names sit at indexes 1 to 5.
	 */
	public static String[] goleStr = { "", "商旅出差", "家庭亲子", "情侣出游", "朋友出游", "独自出游" };
	public static String goalName = "";
	public static String prices = "";
	public static ArrayList<String> stars = new ArrayList<String>();
	public static String tag2List = "";
	public static String tag2Names = "";
	public static String hotelName = "";
	public static String keywords = "";
	public static String keywordsId = "";
	public static String keywordsType = "";
	public static boolean keywordsRefresh = false;
	public static ArrayList hotelTxt1 = new ArrayList();
	public static ArrayList place1 = new ArrayList();
	public static ArrayList place2 = new ArrayList();
	public static ArrayList poi = new ArrayList();
	public static ArrayList traffic1 = new ArrayList();
	/**
	 * These four date strings stay empty until a date is chosen; the Detial pair is kept apart
	 * from EnterDate and OutDate.
	 */
	public static String EnterDate = "";
	public static String OutDate = "";
	public static String DetialEnterDate = "";
	public static String DetialOutDate = "";
	/* Set once a weather answer is read; null until then. */
	public static Weather weather = null;
	public static String mAccessToken = "";
	public static boolean MENU_SURE_BUTTON_CLICKED = false;
	public static boolean RefreshUserStatus = false;
	/**
	 * These read 0 until they are set.
	 */
	public static int ScreenWidth, ScreenHeight, StatusBarHeight;
	public static String IMG_CACHE_PATH = "";
	public static String BASE_DIR = "/hotel";

	/* 数据库 */
	public static String DATABASE_NAME = "cache.db";
	public static int DATABASE_VERSION = 6;
	public static String RES_DATABASE_NAME = "foundation.db";
	public static String CHAT_HISTORY_DB = "chat_history";
	public static String CHAT_HOTEL_DB = "chat_hotel";
	public static String CHAT_SEARCHING_CONDITION_DB = "chat_searching_condition";
	public static String CITY_HISTORY_DB = "city_history";
	public static String COLLECT_DB = "collect";
	public static String RECMMEND_DB = "recommend";
	public static String CITY_DB = "city";
	public static String Hotel_KW_DB = "hotel_keyword";
	public static String POI_DB = "poi";
	public static String REGION_DB = "region";
	public static String TRADE_DB = "trade";
	public static String TRAFFIC_DB = "traffic";
	public static String BRAND_DB = "brand";
	public static String ZONE_DB = "zone";
	public static String DISTRICT_DB = "district";
	public static String AUTO_POI_DB = "auto_poi";
}
