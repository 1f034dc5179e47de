/*
 * Keeps all navigation in the order page inside the app's own WebView.
 */
package com.ElroLia.Hotel.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OrderWebViewClient extends WebViewClient{
	final DomesticHotelOrderFillingInActivity activity;

	OrderWebViewClient(DomesticHotelOrderFillingInActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		
	}

	/**
	 * Loading the URL in this view and returning true keeps the page out of an external browser.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		
	}
	
}
