/*
 * Browser-chrome callbacks for the web view on the order-cancel screen. Location prompts are
 * answered with a refusal. Progress and favicon events go straight to the inherited handling.
 */
package com.ElroLia.Hotel.ui;

import android.graphics.Bitmap;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CancelWebChromeClient extends WebChromeClient {
	
	final OrderCancelActivity activity;
	
	CancelWebChromeClient(OrderCancelActivity activity){
	   	this.activity = activity;
	}

	  
    @Override  
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {  
        // Each requesting origin is denied location access. The last false argument means the
        // decision is not retained.
        callback.invoke(origin, false, false);  
        super.onGeolocationPermissionsShowPrompt(origin, callback);  
    }  
    
    @Override  
    public void onProgressChanged(WebView view, int newProgress) { 
        // Both this override and the icon one below only delegate, so page loading behaves exactly
        // as with the default client.
        super.onProgressChanged(view, newProgress);  
    }
    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {  
        super.onReceivedIcon(view, icon);  
    }  
    
	 
}
