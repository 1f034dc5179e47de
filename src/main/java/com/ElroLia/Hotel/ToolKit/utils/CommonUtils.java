/*
 * Static helpers used across the app: dp, sp and pixel conversion, bitmap scaling and saving,
 * device and network identity packed into an XML request header, contact reading, text validation,
 * MD5 hex digests and file copying. The largest part decides whether a hotel offer can be booked:
 * isFitDateRestriction walks the facility tags of a HotelInfo and hands the time windows to the
 * four private isFitRestrictionDateCode checks, which build those windows from today's and
 * tomorrow's date strings. The four getMannger helpers all read the shared static
 * ConstantUtils.ManngerIndex, so it must be set before they are called. isFitLaterReserveTime and
 * isFitMinAdvancedBookingOffset also write hi.favorite as a side effect.
 */
package com.ElroLia.Hotel.ToolKit.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.model.AttributeMap;
import com.ElroLia.Hotel.model.HotelInfo;
import com.ElroLia.Hotel.model.KeyValue;
import com.ElroLia.Hotel.model.ReviewInfo;
import com.ElroLia.Hotel.model.TagMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用工具类
 * @ClassName: CommonUtils 
 */
public class CommonUtils {
	
	/**
	 * Mutable process-wide static that starts as an empty string; any code that assigns it changes
	 * the value for every later reader.
	 */
	public static String TRIP_PURPOSE = "";
	
	/**
	 * Writes the bitmap as a PNG to the given path and replaces any file already there. A null
	 * bitmap or an empty path returns without touching the disk. Open and write failures are only
	 * printed, so callers get no signal that the save failed.
	 */
	public static void SaveBitmap(Bitmap bitmap, String url) {
		if (bitmap == null) {
			return;
		}

		if (url == null || url.equals("")) {
			return;
		}

		FileOutputStream fOut = null;
		File file = new File(url);
		File pFile = file.getParentFile();
		// The parent directories are created first, because FileOutputStream cannot create missing
		// folders.
		if (!pFile.exists()) {
			pFile.mkdirs();
		}

		if (file.exists()) {
			file.delete();
		}

		try {
			fOut = new FileOutputStream(file);
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
			LogUtil.Log("save bmp:" + url);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on both success and failure, so the stream is released even when compress or
			// flush throws.
			NetUtils.closeQuietly(fOut);
		}
	}
	
	/**
	 * Turns each byte into two lowercase hex digits. The & 0xFF masks the sign, so byte -1 becomes
	 * 255 and then "ff". Single-digit values get a leading zero, so 0x0A becomes "0a". The result
	 * is always twice the array length.
	 */
	private static String bytes2Hex(byte[] bts) {  
        String des = "";  
        String tmp = null;  
        for (int i = 0; i < bts.length; i++) {  
            tmp = (Integer.toHexString(bts[i] & 0xFF));  
            if (tmp.length() == 1) {  
                des += "0";  
            }  
            des += tmp;  
        }  
        return des;  
    }
	
	/**
	 * 根据执行程序的屏幕动态更换界面的大小
	 * @Title: changeScreen 
	 * @param bitmap
	 * @return Bitmap
	 */
	public static Bitmap changeScreen(Bitmap bitmap) {
		// Scales the bitmap by 0.8 times ScreenWidth divided by the bitmap width. The same factor
		// goes on both axes, so the aspect ratio is kept. Example: ScreenWidth 1080 and a 540x300
		// bitmap give 2 x 0.8 = 1.6, so the result is 864x480.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float scaleWidth = (float) ConstantUtils.ScreenWidth / width;
		float scaleHeight = (float) ConstantUtils.ScreenWidth / width;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth * 0.8f, scaleHeight * 0.8f);
		Bitmap btm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
				true);
		return btm;
	}
	
	/**
	 * 根据手机的分辨率从 dp-->px
	 * @Title: dip2px 
	 * @param context
	 * @param dpValue
	 * @return int
	 */
	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the int cast rounds to the nearest pixel. Example: 7dp at density 1.5
		// gives 10.5 + 0.5 = 11px.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	
	/**
	 * 获取订单中的房型信息
	 * @Title: getBedType 
	 * @param bedType
	 * @return String
	 */
	public static String getBedType(int bedType) {
		// Codes without a case, such as 0 or 13, fall through and return an empty string, never
		// null.
		String type = "";
		switch (bedType) {
		case 1:
			type = "双床";
			break;
		case 2:
			type = "日式床垫";
			break;
		case 3:
			type = "大床";
			break;
		case 4:
			type = "折叠床";
			break;
		case 5:
			type = "床1.5米";
			break;
		case 6:
			type = "沙发床";
			break;
		case 7:
			type = "日式榻榻米";
			break;
		case 8:
			type = "2张单人床";
			break;
		case 9:
			type = "单人床";
			break;
		case 10:
			type = "床1.3米";
			break;
		case 11:
			type = "不限房型";
			break;
		case 12:
			type = "宿舍床";
			break;

		case 501:
			type = "大/双床";
			break;
		case 502:
			type = "大/单床";
			break;
		case 503:
			type = "单/双床";
			break;
		}
		return type;
	}
	
	/**
	 * 获取Http请求的图片名称
	 * @Title: getHttpImgName 
	 * @param url
	 * @return String
	 */
	public static String getHttpImgName(String url) {
		// Returns the text between the last slash and the last dot. Example: "a/b/photo.png" gives
		// begin 4 and end 9, so the result is "photo". If the last dot comes before the last
		// slash, as in "a.b/photo", the end moves to the string length. A URL without a slash
		// starts at index 0.
		int end = url.lastIndexOf(".");
		int begin = url.lastIndexOf("/") + 1;
		if (end < begin)
			end = url.length();
		return url.substring(begin, end);
	}
	
	/**
	 * 获取手机IMEI串号
	 * @Title: getImei 
	 * @param context
	 * @return String
	 */
	public static String getImei(Context context) {
		// Joins the telephony device id and the Wi-Fi MAC from getMac with an underscore. A null
		// part shows up as the text "null".
		Context applicationContext = context.getApplicationContext();
		DisplayMetrics dm = applicationContext.getResources().getDisplayMetrics();
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = telephonyManager.getDeviceId();
		String mac = getMac(context);
		imei = imei + "_" + mac;
		return imei;
	}
	
	/**
	 * Turns Wi-Fi on if it is off, then reads the connection IP at once and formats it with
	 * intToIp.
	 */
	public static String getLocalIpAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
		WifiInfo connectionInfo = wifiManager.getConnectionInfo();
		return intToIp(connectionInfo.getIpAddress());
	}
	
	public static String getMac(Context context) {
		// MAC为空时先启动wifi再读取
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// Each lookup guards against a null service or connection info, so the method returns null
		// instead of throwing when Wi-Fi is not available.
		WifiInfo info = (wm == null) ? null : wm.getConnectionInfo();
		String val = (info != null) ? info.getMacAddress() : null;
		// The retry runs only when connection info exists but the MAC is empty.
		if (info != null && TextUtils.isEmpty(val)) {
			if (wm != null) {
				// Records whether Wi-Fi was already on, so it can be turned back off after the
				// read.
				boolean enableed = wm.isWifiEnabled();
				wm.setWifiEnabled(true);
				if (!enableed) {
					// When Wi-Fi had been off, the calling thread blocks for 15 seconds before
					// Wi-Fi is switched off again, so this path should not be reached on the UI
					// thread.
					try {
						// 在第一次等待，保证wifi有效
						Thread.sleep(15000L);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					wm.setWifiEnabled(false);
				}
				// The service and connection info are fetched again after the toggle, so the MAC
				// is read from fresh state.
				wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				info = (wm == null) ? null : wm.getConnectionInfo();
				if (info != null)
					val = info.getMacAddress();
			}
		}
		return val;
	}
	
	/**
	 * 根据经理人的ID获取经理人名称
	 * @Title: getManagerName 
	 * @param managerId
	 * @return String
	 */
	public static String getManagerName(String managerId) {
		// Ids are 1-based: "1" maps to the first name and "18" to the last. A non-numeric id
		// throws NumberFormatException, and one outside 1 to 18 throws
		// ArrayIndexOutOfBoundsException.
		String[] managers = new String[] { 
				"卫生管家", 
				"服务管家", 
				"娱乐管家", 
				"视觉管家",
				"经济管家", 
				"睡眠管家", 
				"白羊座管家", 
				"金牛座管家", 
				"双子座管家", 
				"巨蟹座管家", 
				"狮子座管家",
				"处女座管家", 
				"天平座管家", 
				"天蝎座管家", 
				"射手座管家", 
				"摩羯座管家", 
				"水瓶座管家",
				"双鱼座管家" 
				};
		
		return managers[Integer.valueOf(managerId) - 1];
	}
	
	public static int getManngerHeader() {
		Integer[] managerHeaders = new Integer[] { R.drawable.header1, R.drawable.header2, R.drawable.header3, R.drawable.header4, R.drawable.header5, R.drawable.header6, R.drawable.header7 };
		// Indexes above 6 all share the seventh header. Example: index 10 returns header7, while
		// index 3 returns header4.
		return ConstantUtils.ManngerIndex > 6 ? managerHeaders[6] : managerHeaders[ConstantUtils.ManngerIndex];
	}
	
	public static String getManngerID() {
		String[] mannagersID = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18" }; 
		// Index 0 to 17 maps to the text "1" to "18", matching the ids accepted by getManagerName.
		return mannagersID[ConstantUtils.ManngerIndex];
	}
	
	public static int getManngerIcon() {
		Integer[] managerIcons = new Integer[] { R.drawable.mannger1,
				R.drawable.mannger2,
				R.drawable.mannger3,
				R.drawable.mannger4,
				R.drawable.mannger5,
				R.drawable.mannger6,
				R.drawable.mannger7 };
		
		// Like getManngerHeader, every index past 6 reuses the seventh icon.
		return ConstantUtils.ManngerIndex > 6 ? managerIcons[6] : managerIcons[ConstantUtils.ManngerIndex];
	}
	
	public static String getManngerName() {
		String[] managers = new String[] { "卫生管家", "服务管家", "娱乐管家", "视觉管家",
				"经济管家", "睡眠管家", "白羊座管家", "金牛座管家", "双子座管家", "巨蟹座管家", "狮子座管家",
				"处女座管家", "天平座管家", "天蝎座管家", "射手座管家", "摩羯座管家", "水瓶座管家",
				"双鱼座管家" };

		// Uses the same list as getManagerName but takes the 0-based ManngerIndex directly.
		return managers[ConstantUtils.ManngerIndex];
	}
	
	public static int getPhoneSDKInt() {
		// Parses the string form of the SDK level; if parsing fails the method returns 0.
		int sdkVersion = 0;
		try {
			sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return sdkVersion;
	}
	
	/**
	 * 把手机信息封装成统一格式的请求字符串
	 * @Title: getRequestParam
	 * @param context
	 * @return String
	 */
	public static String getRequestParam(Context context) {
		// Builds the XML envelope by string concatenation, in a fixed element order. ChannelId is
		// always empty.
		Context applicationContext = context.getApplicationContext();
		DisplayMetrics dm = applicationContext.getResources().getDisplayMetrics();
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		String imei = telephonyManager.getDeviceId();
		String mac = getMac(context);
		imei = imei + "_" + mac;
		String version = ConstantUtils.VERSION;
		// Spaces are removed from the model name before it goes into the XML.
		String model = android.os.Build.MODEL.replace(" ", "");
		// Screen size is written as width, a capital X, then height in pixels, for example
		// "1080X1920".
		String screenSize = dm.widthPixels + "X" + dm.heightPixels;
		String platform = android.os.Build.VERSION.RELEASE;

		String request = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		request += "<Request>";
		request += "<MobileInfo>";
		request += "<Imei>" + imei + "</Imei>";
		request += "<Version>" + version + "</Version>";
		request += "<Model>" + model + "</Model>";
		request += "<ScreenSize>" + screenSize + "</ScreenSize>";
		request += "<PlatForm>" + platform + "</PlatForm>";
		request += "<Os>" + "Android" + "</Os>";
		request += "</MobileInfo>";
		request += "<ChannelId>" + "" + "</ChannelId>";
		request += "</Request>";
		return request;
	}

	/**
	 * 查询联系人时使用的列
	 */
	private static final String[] PHONES_PROJECTION = new String[] {
			Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID };

	/**
	 * 联系人显示名称
	 **/
	public static final int PHONES_DISPLAY_NAME_INDEX = 0;

	/**
	 * 电话号码
	 **/
	public static final int PHONES_NUMBER_INDEX = 1;
	
	/**
	 * 获取电话联系人，放入ArrayList <KeyValue<Name,PhoneNO>>
	 * @Title: getPhoneContacts 
	 * @param context
	 * @return ArrayList
	 */
	public static ArrayList getPhoneContacts(Context context) {
		
		// Returns KeyValue entries with the display name as key and the number as value. A null
		// cursor gives an empty list.
		ArrayList list = new ArrayList();
		ContentResolver resolver = context.getContentResolver();

		// 取得电话本中开始一项的光标
		Cursor cursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION,
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				KeyValue kv = new KeyValue();
				// 取得电话号码
				String number = cursor.getString(PHONES_NUMBER_INDEX);
				// Rows with a null or empty number are skipped. Duplicate names or numbers are
				// kept as separate entries.
				if (!TextUtils.isEmpty(number)) {
					kv.value = number;
					// 取得联系人名字
					kv.key = cursor.getString(PHONES_DISPLAY_NAME_INDEX);
					list.add(kv);
				}
			}

			// Closing the cursor after the loop releases the provider query.
			cursor.close();
		}
		return list;
	}
	
	public static ArrayList getSIMContacts(Context context) {
		
		// Same scheme as getPhoneContacts, but reads from the SIM contact URI with the same
		// projection and indexes.
		ArrayList list = new ArrayList();
		ContentResolver resolver = context.getContentResolver();
		// 获取Sims卡联系人
		Uri uri = Uri.parse("content://icc/adn");
		Cursor cursor = resolver.query(uri, PHONES_PROJECTION, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {

				KeyValue kv = new KeyValue();
				// 得到手机号码
				String number = cursor.getString(PHONES_NUMBER_INDEX);
				// 当手机号码为空的或者为空字段 跳过当前循环
				if (!TextUtils.isEmpty(number)) {
					kv.value = number;
					kv.key = cursor.getString(PHONES_DISPLAY_NAME_INDEX);
					list.add(kv);
				}
			}
			cursor.close();
		}
		return list;
	}
	
	public static int getStatusHeight(Activity activity) {
		// The top of the visible window frame is taken as the status bar height. It can be 0
		// before the window is laid out.
		int statusHeight = 0;
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		statusHeight = frame.top;
		// Falls back to reading the internal status_bar_height dimension by reflection. Any listed
		// failure is printed and leaves the height at 0.
		if (0 == statusHeight) {
			Class<?> dimenClass;
			try {
				dimenClass = Class.forName("com.android.internal.R$dimen");
				Object dimenInstance = dimenClass.newInstance();
				int resourceId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimenInstance).toString());
				statusHeight = activity.getResources().getDimensionPixelSize(resourceId);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}
		return statusHeight;
	}
	
	public static String getSuitableDir(Context context) {
		// Prefers the SD card path and uses the app directory when that is null or empty; BASE_DIR
		// is then appended to either one.
		String sdPath = FileUtils.getSDPath();
		
		if (sdPath == null || sdPath.equals(""))
			sdPath = FileUtils.AppDir(context);
		
		String cache = sdPath + ConstantUtils.BASE_DIR;
		return cache;
	}
	
	private static String intToIp(int i) {
		return (i & 0xFF) + ("." + ((i >> 8) & 0xFF)) + ("."
				+ ((i >> 16) & 0xFF)) + ("." + ((i >> 24) & 0xFF));
	}
	
	/**
	 * 判断是否是Email
	 * @Title: isEmail 
	 * @param strEmail
	 * @return boolean
	 */
	public static boolean isEmail(String strEmail) {
		String strPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(strEmail);
		return m.matches();
	}
	
	/**
	 * startTime and endTime are the stay bounds and bookingTime is when the order is placed, all
	 * in the form DateUtils parses to long.
	 */
	public static boolean isFitDateRestriction(long startTime, long endTime, long bookingTime, HotelInfo hi) {
		// 当前时间，格式为 yyyy-MM-dd
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date now = new Date(System.currentTimeMillis());
		String currentTime = dateFormat.format(now);
		// Tomorrow's date string is derived by adding one day to the calendar, so windows that
		// cross midnight can end on the next day.
		Calendar calendar = Calendar.getInstance();
		// date转Calendar
		calendar.setTime(now);
		// Calendar加一天
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		// Calendar转Date
		now = calendar.getTime();
		// date转String
		String TomorrowTime = dateFormat.format(now);
		
		// 如果本身没有限制，直接返回true
		if (null == hi.facilities || null == hi.facilities.items || hi.facilities.items.size() <= 0)
			return true;
		// Stays false when items exist but none is named 1001 or 1002, or when every one of them
		// is skipped.
		boolean fitResult = false;
		// Each matching tag overwrites fitResult, so the last one handled decides the result,
		// unless a passing 1002 tag breaks out first.
		for (int i = 0; i < hi.facilities.items.size(); ++i) {
			TagMap tag = (TagMap) hi.facilities.items.get(i);
			if (tag.name.trim().equals("1002")) {
				// 没有限制不处理
				if (null == tag.tags || tag.tags.size() <= 0)
					continue;
				else {
					// A 1002 tag with no attributes counts as a pass; otherwise the stay must lie
					// strictly inside the attribute's start and end timestamps.
					AttributeMap am = (AttributeMap) tag.tags.get("1002");
					if (null == am || null == am.attributes || am.attributes.size() <= 0)
						fitResult = true;
					else {
						ReviewInfo ri = (ReviewInfo) am.attributes.get("1002");
						
						try {
							long laterBookTimeStartTime = DateUtils
									.transferStringDateToLong(
											"yyyy-MM-dd HH:mm:ss", ri.startTime.trim());
							
							long laterBookTimeEndTime = DateUtils
									.transferStringDateToLong(
											"yyyy-MM-dd HH:mm:ss", ri.endTime.trim());
							
							if (startTime > laterBookTimeStartTime && endTime < laterBookTimeEndTime)
								fitResult = true;
							else
								fitResult = false;
						} catch (ParseException ex) {
							ex.printStackTrace();
						}
						
						if (fitResult)
							break;
					}
				}
			} else if (tag.name.trim().equals("1001")) {
				if (null == tag.tags || tag.tags.size() <= 0)
					continue;
				else {
					AttributeMap am = (AttributeMap) tag.tags.get("1001");
					if (null == am || null == am.attributes || am.attributes.size() <= 0)
						fitResult = true;
					else {
						// The 504, 503 and 501 checks run before the condition below. The 502
						// check runs only after 501 has passed, because && short-circuits.
						boolean isFitRestrictionDateCode504 = isFitRestrictionDateCode504(bookingTime, currentTime, (ReviewInfo) am.attributes.get("504"));
						boolean isFitRestrictionDateCode503 = isFitRestrictionDateCode503(bookingTime, currentTime, TomorrowTime, (ReviewInfo) am.attributes.get("503"));
						boolean isFitRestrictionDateCode501 = isFitRestrictionDateCode501(startTime, endTime, (ReviewInfo) am.attributes.get("501"));
						
						// All four windows must pass. A missing attribute code counts as a pass
						// inside its own helper.
						if (isFitRestrictionDateCode501 && isFitRestrictionDateCode502(bookingTime, currentTime, (ReviewInfo) am.attributes.get("502"))
								&& isFitRestrictionDateCode503 && isFitRestrictionDateCode504)
							fitResult = true;
						else
							fitResult = false;
					}
				}
			}
		}
		
		return fitResult;
	}
	
	/**
	 * hi.type is parsed as an ISO-style timestamp with a literal T. A booking after it fails and
	 * clears hi.favorite, and a null type passes.
	 */
	public static boolean isFitLaterReserveTime(long bookingTime, HotelInfo hi) {
		boolean result = true;
		if (null != hi.type) {
			long laterReserveTime;
			try {
				laterReserveTime = DateUtils
						.transferStringDateToLong(
								"yyyy-MM-dd'T'HH:mm:ss", hi.type.trim());
			} catch (ParseException ex) {
				ex.printStackTrace();
				// On a parse failure the limit becomes 0, so any positive bookingTime is later
				// than it and fails.
				laterReserveTime = 0L;
			}
			if (bookingTime > laterReserveTime) {
				hi.favorite = false;
				result = false;
			}
			
		}
		return result;
	}
	
	public static boolean isFitLengthOfStay(int intervalDays, HotelInfo hi) {
		// True exactly when hi.reviewCount is -1.
		return -1 == hi.reviewCount;
	}
	
	public static boolean isFitMaxAdvancedBookingOffset(int intervalDays, HotelInfo hi) {
		Logger.d("ZH", "intervalDays：" + intervalDays + "    maxAdvancedBookingOffset：" + hi.maxPrice);
		// True exactly when hi.maxPrice is -1; the values are only logged.
		return -1 == hi.maxPrice;
	}
	
	public static boolean isFitMinAdvancedBookingOffset(int intervalDays, HotelInfo hi) {
		boolean result = true;
		
		Logger.d("ZH", "intervalDays：" + intervalDays + "    minAdvancedBookingOffset：" + hi.minPrice);
		
		// Fails when intervalDays is below hi.minPrice. Example: minPrice 3 with 5 days passes and
		// sets favorite, while 2 days fails. With minPrice -1, favorite is left unchanged.
		if (intervalDays >= hi.minPrice) {
			if (-1 != hi.minPrice) {
				hi.favorite = true;
			}
		} else
			result = false;
		
		return result;
	}
	
	public static boolean isFitNightsRequired(int intervalDays, HotelInfo hi) {
		// True exactly when hi.starRating is 0.
		return 0 == hi.starRating;
	}

	/**
	 * 判断入住和离店时间是否在501限制的区间内
	 * @Title: isFitRestrictionDateCode501 
	 * @param startTime
	 * @param endTime
	 * @param ri
	 * @return boolean
	 */
	private static boolean isFitRestrictionDateCode501(long startTime,
			long endTime, ReviewInfo ri) {
		// Stays true when ri is null or a timestamp fails to parse.
		boolean result = true;
		if (null != ri) {
			try {
				long startTime501 = DateUtils.transferStringDateToLong(
						"yyyy-MM-dd HH:mm:ss", ri.startTime.trim());

				long endTime501 = DateUtils.transferStringDateToLong(
						"yyyy-MM-dd HH:mm:ss", ri.endTime.trim());

				// Strict comparison: a stay that begins exactly at the window start fails.
				if (startTime > startTime501 && endTime < endTime501)
					result = true;
				else
					result = false;

			} catch (ParseException ex) {
				ex.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * 判断预订时间是否在当天502限制的时段内
	 * @Title: isFitRestrictionDateCode502
	 * @param bookingTime
	 * @param currentTime
	 * @param ri
	 * @return boolean
	 */
	private static boolean isFitRestrictionDateCode502(long bookingTime,
			String currentTime, ReviewInfo ri) {
		// Both ends are today's date plus ri's HH:mm texts. A null ri or a parse failure leaves
		// the result true.
		boolean result = true;
		if (null != ri) {
			try {
				long startTime502 = DateUtils
						.transferStringDateToLong("yyyy-MM-dd HH:mm",
								currentTime + " " + ri.startTime);

				long endTime502 = DateUtils
						.transferStringDateToLong("yyyy-MM-dd HH:mm",
								currentTime + " " + ri.endTime);
				if (bookingTime > startTime502 && bookingTime < endTime502)
					result = true;
				else
					result = false;
			} catch (ParseException ex) {
				ex.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * 判断预订时间是否在今天开始、明天结束的503限制时段内
	 * @Title: isFitRestrictionDateCode503 
	 * @param bookingTime
	 * @param currentTime
	 * @param TomorrowTime
	 * @param ri
	 * @return boolean
	 */
	private static boolean isFitRestrictionDateCode503(long bookingTime,
			String currentTime, String TomorrowTime, ReviewInfo ri) {
		boolean result = true;
		if (null != ri) {
			try {
				// Starts today and ends tomorrow. Example: start "22:00" and end "06:00" allow
				// bookings after 22:00 today and before 06:00 tomorrow.
				long startTime503 = DateUtils
						.transferStringDateToLong("yyyy-MM-dd HH:mm",
								currentTime + " " + ri.startTime);

				long endTime503 = DateUtils
						.transferStringDateToLong("yyyy-MM-dd HH:mm",
								TomorrowTime + " " + ri.endTime);
				if (bookingTime > startTime503 && bookingTime < endTime503)
					result = true;
				else
					result = false;
			} catch (ParseException ex) {
				ex.printStackTrace();
			}
		}

		return result;
	}
	
	/**
	 * 判断预订时间是否在当天504限制的时段内
	 * @Title: isFitRestrictionDateCode504 
	 * @param bookingTime
	 * @param currentTime
	 * @param ri
	 * @return boolean
	 */
	private static boolean isFitRestrictionDateCode504(long bookingTime,
			String currentTime, ReviewInfo ri) {
		// Built the same way as the 502 check: today's date plus ri's times, with strict bounds on
		// both ends.
		boolean result = true;
		if (null != ri) {
			try {
				long startTime504 = DateUtils
						.transferStringDateToLong("yyyy-MM-dd HH:mm",
								currentTime + " " + ri.startTime);

				long endTime504 = DateUtils
						.transferStringDateToLong("yyyy-MM-dd HH:mm",
								currentTime + " " + ri.endTime);
				if (bookingTime > startTime504 && bookingTime < endTime504)
					result = true;
				else
					result = false;
			} catch (ParseException ex) {
				ex.printStackTrace();
			}
		}

		return result;
	}
	
	/**
	 * 判断是否是手机号码
	 * @Title: isMobileNO 
	 * @param mobileNO
	 * @return 不是返回false，是返回true
	 */
	public static boolean isMobileNO(String mobileNO)
    {
		// Empty or null input is rejected before the regex runs.
		if (TextUtils.isEmpty(mobileNO))
			return false;
		
		// Needs exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits. A number
		// starting with "12" is rejected.
		return mobileNO.matches("[1][3-9]\\d{9}");
	}

	/**
	 * 判断是否是邮编（6位数字）
	 * @Title: isZipNO 
	 * @param zip
	 * @return boolean
	 */
	public static boolean isZipNO(String zip){  
        // Six digits with a non-zero first digit: "100000" passes and "012345" fails.
        Pattern pattern = Pattern.compile("^[1-9][0-9]{5}$");  
        Matcher matcher = pattern.matcher(zip);  
        return matcher.matches();  
    } 
	
	/**
	 * First tries the stock browser activity by class name; if it is missing or refused, it falls
	 * back to a plain ACTION_VIEW intent for the system to resolve. Every failure is only printed.
	 */
	public static void openView(Context context, String url) {
		Uri uri = Uri.parse(url);
		try {
			Intent it = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK is required when the context is not an Activity.
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			it.setClassName("com.android.browser",
					"com.android.browser.BrowserActivity");
			it.setDataAndType(uri, "text/html");
			context.startActivity(it);
		} catch (android.content.ActivityNotFoundException ex) {
			ex.printStackTrace();
			try {
				Intent it = new Intent(Intent.ACTION_VIEW);
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				it.setDataAndType(uri, "text/html");
				context.startActivity(it);
			} catch (android.content.ActivityNotFoundException ext) {
				ext.printStackTrace();
			} catch (java.lang.SecurityException ext) {
				ext.printStackTrace();
			}
		} catch (java.lang.SecurityException ex) {
			ex.printStackTrace();
			try {
				Intent it = new Intent(Intent.ACTION_VIEW);
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				it.setDataAndType(uri, "text/html");
				context.startActivity(it);
			} catch (android.content.ActivityNotFoundException ext) {
				ext.printStackTrace();
			} catch (java.lang.SecurityException ext) {
				ext.printStackTrace();
			}
		}

	}

	/**
	 * Inverse of dip2px with the same rounding. Example: 46px at density 3 gives 15.33 + 0.5, so
	 * 15dp.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
	
	public static int px2sp(Context context, float pxValue) {
		// scaledDensity includes the user's font scale, unlike the density used by px2dip.
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / scale + 0.5f);
	}
	
	public static String readManifestMetaData(Context context, String metaName) {
		// Returns an empty string when the package lookup fails, the key is absent, or the
		// metadata bundle is null; the inner catch covers the null bundle.
		String strReturn = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			String packageName = context.getPackageName();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
					packageName, PackageManager.GET_META_DATA);
			Bundle bundle = applicationInfo.metaData;

			Object value = null;
			try {
				value = bundle.get(metaName);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			if (null != value)
				strReturn = String.valueOf(value);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return strReturn;
	}
	
	public static String rebuildRoomStaticName(HotelInfo hi) {
		String result = "";
		
		// Equal trimmed fields return the fixed label, and a latitude of "[不定]" returns longitude
		// as is.
		if (hi.longitude.trim().equals(hi.latitude.trim())) {
			result = "标准价";
			return result;
		}
		if (hi.latitude.equals("[不定]")) {
			result = hi.longitude;
			return result;
		}
		
		// After the annotations are stripped, the longitude text is removed. Example: latitude
		// "Deluxe King[含早]" and longitude "Deluxe" give " King", which is returned untrimmed.
		String originalRoomName = new String(hi.latitude);
		// 去除早餐、有窗/无窗、支付方式等标注
		originalRoomName = originalRoomName.replace("[含早]", "")
										   .replace("[单早]", "")
										   .replace("[双早]", "")
										   .replace("[无早]", "")
										   .replace("[不含早]", "")
										   .replace("(无窗)", "")
										   .replace("(有窗)", "")
										   .replace("（无窗）", "")
										   .replace("（有窗）", "")
										   .replace("(预付)", "")
										   .replace("(现付)", "")
										   .replace("(担保)", "");
		
		Logger.w("ZH", "originalRoomName：" + originalRoomName);
		String temp = originalRoomName.replace(hi.longitude.trim(), "");
		Logger.w("ZH", "roomName：" + temp + "   staticName：" + hi.longitude);
		// If nothing but whitespace is left, longitude is returned instead.
		if (!temp.trim().equals(""))
			result = temp;
		else
			result = hi.longitude;
		
		return result;
	}
	
	/**
	 * Hashes source with the platform default charset and returns 32 lowercase hex digits. Any
	 * exception, including a null source, yields an empty string.
	 */
	public static String returnPasswordMD5(String source) {
		String strResult = "";
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] results = md5.digest(source.getBytes());
			String md5Code = bytes2Hex(results);
			strResult = md5Code;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return strResult;
	}
	
	/**
	 * 根据手机的分辨率从 sp-->px
	 * @Title: sp2px 
	 * @param context
	 * @param dpValue
	 * @return int
	 */
	public static int sp2px(Context context, float dpValue) {
		// Same rounding as dip2px, but with scaledDensity, so the result follows the user's font
		// size setting.
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (dpValue * scale + 0.5f);
	}
	
	/**
	 * 初始更新或更新数据库
	 * @Title: tranfDB
	 * @param inputStream
	 * @param fileName
	 * @return void
	 */
	public static void tranfDB(InputStream inputStream, String fileName) throws IOException {
		// 如果目录不中存在，创建这个目录
		File file = new File(fileName);
		// Parent directories are created so the output stream can be opened at a new path.
		if (!file.getParentFile().exists())
			file.getParentFile().mkdirs();

		Log.d("ZH", "2 cover the database");

		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(fileName);
			// Copies in 400000-byte chunks until read returns -1.
			byte[] buf = new byte[400000];
			int i = 0;
			while (true) {
				i = inputStream.read(buf);
				if (i > 0)
					fileOutputStream.write(buf, 0, i);
				else
					break;
			}
		} catch (IOException ex) {
			// A failed copy deletes the partial file and rethrows the exception.
			ex.printStackTrace();
			file.delete();
			throw ex;
		} finally {
			// Both streams are closed here, so the caller's input stream is consumed and closed
			// even on success.
			NetUtils.closeQuietly(fileOutputStream);
			NetUtils.closeQuietly(inputStream);
		}

	}
}
