/*
 * Opens a fixed mobile web page for cancelling orders inside an embedded WebView with JavaScript
 * and DOM storage turned on. Its own WebViewClient and WebChromeClient keep navigation inside the
 * view, and CancelBackClickListener handles the back button.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.ElroLia.Hotel.R;

/**
 * 已提交订单取消
 */
public class OrderCancelActivity extends Activity{

	// 控件们
	private TextView titleView;
	private WebView webView;
	private WebSettings webSettings;
	private Button backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.domestic_hotel_order_filling_in);
		initView();
	}
	
	private void initView() {
		titleView = (TextView) findViewById(R.id.txt_title);
		titleView.setText("携程订单取消");
		backButton = (Button) findViewById(R.id.return_btn);
		webView = (WebView) findViewById(R.id.wv_domestic_order);
		
		backButton.setOnClickListener(new CancelBackClickListener(this));
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		//默认的编码
		webSettings.setDefaultTextEncodingName("utf-8");
		//设置H5标签的优先级
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		//设置dom缓存
		webSettings.setDomStorageEnabled(true);
		
		// getSdkVersion returns 0 when the version string is not a number, and in that case the
		// plugin and file-access settings are skipped.
		if (getSdkVersion() >= 14) {
			webSettings.setPluginState(WebSettings.PluginState.ON);
			webSettings.setAllowFileAccess(false);
		}

		// 防止内部网页跳转至外部浏览器
		webView.setWebViewClient(new CancelWebViewClient(this));
		
		// 设置WebChromeClient类
		webView.setWebChromeClient(new CancelWebChromeClient(this));

		webView.loadUrl("https://m.ctrip.com/webapp/myctrip/index.html#account/unlogincheck?busurl=myctrip/index.html%23orders/hotelorderlist");
	}
	
	/**
	 * Parses the SDK level from the string field Build.VERSION.SDK. A parse failure is printed and
	 * 0 is returned.
	 */
	private int getSdkVersion() {
		int sdkVersion = 0;
		try {
			sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return sdkVersion;
	}

}
