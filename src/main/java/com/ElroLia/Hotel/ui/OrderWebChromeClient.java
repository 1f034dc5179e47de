/*
 * Sets browser behaviour for the order web page. It asks the user for geolocation consent through
 * a dialog and passes other events to the default handling.
 */
package com.ElroLia.Hotel.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class OrderWebChromeClient extends WebChromeClient{
	final DomesticHotelOrderFillingInActivity activity;

	OrderWebChromeClient(DomesticHotelOrderFillingInActivity activity) {
		super();
		this.activity = activity;
	}
    /**
     * The dialog cannot be cancelled, so the callback is always answered with a choice. The third
     * invoke argument, false, keeps the answer from being retained, so each request asks again.
     */
    @Override
	public void onGeolocationPermissionsShowPrompt(final String origin,
			final GeolocationPermissions.Callback callback) {
	     //这里设置地位置访问权限
		new AlertDialog.Builder(activity)
				.setTitle("提示")
				.setMessage(origin + " 请求获取您的位置")
				.setCancelable(false)
				.setPositiveButton("允许", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, true, false);
					}
				})
				.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, false, false);
					}
				})
				.show();
		// show() returns at once, so this super call runs before the user answers the dialog.
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}
	/**
	 * Only passes the event to the default handling.
	 */
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		super.onReceivedIcon(view, icon);
	}
}
