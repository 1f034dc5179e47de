/*
 * Keeps navigation on the order-cancel screen inside one web view. Each followed link is reloaded
 * into the same view, and page start and finish events do nothing.
 */
package com.ElroLia.Hotel.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CancelWebViewClient extends WebViewClient {
	
	final OrderCancelActivity activity;
	
	CancelWebViewClient(OrderCancelActivity activity){
		this.activity = activity;
	}

    @Override  
    public boolean shouldOverrideUrlLoading(WebView view, String url) {  
        view.loadUrl(url); // 使用当前WebView处理跳转
        // Returning true marks the load as handled here, so the web view does not also route the
        // address anywhere else.
        return true;  
    }  
  
    @Override  
    public void onPageStarted(WebView view, String url, Bitmap favicon) {  
    }  
  
    @Override  
    public void onPageFinished(WebView view, String url) {  
    }  
}
