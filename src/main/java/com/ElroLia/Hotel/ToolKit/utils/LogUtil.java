package com.ElroLia.Hotel.ToolKit.utils;

import android.content.Context;

/**
 * Debug log of network traffic. The context form names the screen or component that logs.
 */
public class LogUtil {
	private static final String TAG = "HOTEL-NET";

	public static void Log(String msg) {
		Logger.d(TAG, msg);
	}

	public static void Log(String msg, Context context) {
		Logger.d(TAG, (context == null ? "" : context.getClass().getSimpleName() + ": ") + msg);
	}
}
