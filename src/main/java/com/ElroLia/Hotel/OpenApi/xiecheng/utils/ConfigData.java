/*
 * Four public static, non-final strings that any class can read or reassign at run time.
 */
package com.ElroLia.Hotel.OpenApi.xiecheng.utils;

public class ConfigData {
	public static String AllianceId = "YOUR_ALLIANCE_ID";
	public static String SId = "YOUR_SID";
	public static String SecretKey = "YOUR_SECRET_KEY";
	public static String RequestType = "OTA_PING";
}
