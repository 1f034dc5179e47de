/*
 * Builds a device identifier once, keeps it in shared preferences and exposes it in PHONE_IDENTIFY
 * after getSysInfo runs. The identifier is the lowercase hex MD5 of the joined telephony device
 * ID, ANDROID_ID, Wi-Fi MAC, Bluetooth address and several Build fields.
 */
package com.ElroLia.Hotel.ToolKit.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PhoneMessage {
	
	/**
	 * Stays empty until getSysInfo is called.
	 */
	public static String PHONE_IDENTIFY = "";
	
	private static String STATISTICS_IDENTIFICATION = "STATISTICS_IDENTIFICATION";
	
	private static String getDeviceId(Context context){
		String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		
		if(deviceId == null || "".equals(deviceId))
			deviceId = "0000000000000000";
		
		StringBuffer uniqueID = new StringBuffer();
		uniqueID.append(deviceId);
		uniqueID.append(Settings.Secure.getString(context.getContentResolver(), 
                Settings.Secure.ANDROID_ID));
		uniqueID.append(((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress());
		try{
		    // Any exception here, such as when there is no Bluetooth adapter, appends a fixed
		    // string instead so the hash can still be built.
		    uniqueID.append(BluetoothAdapter.getDefaultAdapter().getAddress());
		}catch(Exception e){
			uniqueID.append("00:00:00:00:00:00");
		}
		uniqueID.append(Build.BOARD).append(Build.BRAND).append(
				Build.CPU_ABI).append(Build.DEVICE);
		uniqueID.append(Build.DISPLAY).append(Build.HOST).append(
				Build.ID).append(Build.MANUFACTURER);
		uniqueID.append(Build.MODEL).append(Build.PRODUCT)
				.append(Build.TAGS).append(Build.TYPE).append(Build.USER);
		
		return getMD5Str(uniqueID.toString());
	}
	
	private static String getMD5Str(String str) {
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		
		md5.update(str.getBytes(), 0, str.length());
		byte[] md5Bytes = md5.digest();
		
		String md5Str = new String();

		for (int i = 0; i < md5Bytes.length; i++) {
			// Masking maps each byte to 0 to 255, and values up to 0xf get a leading zero so every
			// byte gives two hex digits. For example, 0x0a becomes 0a, and the 16-byte digest
			// always yields 32 characters.
			int a = md5Bytes[i] & 0xFF;
			if (a <= 0xf)
				md5Str += "0";
			md5Str += Integer.toHexString(a);
		}
	  
		return md5Str.toLowerCase();
	}
	
	public static void getSysInfo(Context context)
	{
		PHONE_IDENTIFY = getUniqueID(context);
	}
	
	private static String getUniqueID(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences(STATISTICS_IDENTIFICATION, Context.MODE_PRIVATE);
		String statistics_info = preferences.getString("statistics_info", "");
		
		// A new hash is built only when the stored value is empty, so later calls return the saved
		// value even if the hardware fields change.
		if(statistics_info.equals("")) {
			statistics_info = getDeviceId(context);
			preferences.edit().putString("statistics_info", statistics_info).commit();
		}
		
		return statistics_info;
	}
	
}
