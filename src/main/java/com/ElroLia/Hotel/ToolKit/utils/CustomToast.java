package com.ElroLia.Hotel.ToolKit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * One shared toast: a new message replaces the text of the one showing, and ToastCancelTask
 * hides it after the given number of milliseconds.
 */
public class CustomToast {
	static Toast mToast;
	private static Handler mHandler = new Handler(Looper.getMainLooper());
	private static Runnable cancelTask = new ToastCancelTask();

	public static void showToast(Context context, String text, int duration) {
		mHandler.removeCallbacks(cancelTask);
		if (mToast != null) {
			mToast.setText(text);
		} else {
			mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
		}
		mHandler.postDelayed(cancelTask, duration);
		mToast.show();
	}
}
