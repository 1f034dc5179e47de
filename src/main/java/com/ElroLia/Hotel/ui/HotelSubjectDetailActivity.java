/*
 * Shows a topic page in a WebView, loaded from the intent's "subjectDetailUrl" extra, and lets the
 * page's scripts open a hotel through a JavaScript bridge named "KoalaHotelInterface". A call to
 * gotoHotelDetail posts a message with the hotel id to the activity's handler. The handler fetches
 * room data with AsyncDataLoader and, on error code "00000", opens HotelDetialActivity with the
 * hotel and the shared stay dates; any other code shows the returned error text.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.HotelInfo2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 显示专题详情页面的类
 * 
 */
public class HotelSubjectDetailActivity extends Activity {
	private WebView webView;

	private View.OnClickListener backClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The listener is attached only to the return button; the check still limits it to
			// that view.
			if (v.equals(returnButton)) {
				finish();
			}
		}
	};

	Button returnButton;

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_subject_detail);
		context=this;
		initWebView();
	}

	private void initWebView() {
		returnButton = (Button) findViewById(R.id.return_btn);
		returnButton.setOnClickListener(backClickListener);
		webView = (WebView) findViewById(R.id.wv_subject_detail);
		webView.setBackgroundColor(0);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSaveFormData(false);
		webSettings.setSupportZoom(true);
		// 以下的代码可以支持缓存的离线机制
		webSettings.setDomStorageEnabled(true);
		webSettings.setAppCacheEnabled(true);

		// 开启硬件加速
		if (CommonUtils.getPhoneSDKInt() >= 14) {
			this.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}

		// With LOAD_NO_CACHE, the page is requested from the network on each load even though DOM
		// storage and the app cache are enabled.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		if (CommonUtils.getPhoneSDKInt() >= 14) {
			webSettings.setPluginState(WebSettings.PluginState.ON);
			webSettings.setAllowFileAccess(true);
		}
		// 供网页调用的接口
		webView.addJavascriptInterface(new KoalaHotelInterface(this),
				"KoalaHotelInterface");

		Intent intent = getIntent();
		if (intent != null) {
			String subjectDetailUrl = intent.getStringExtra("subjectDetailUrl");
			if (subjectDetailUrl != null && !"".equals(subjectDetailUrl)) {
				webView.loadUrl(subjectDetailUrl);
			}
		}

	}

	static final class KoalaHotelInterface {

		final HotelSubjectDetailActivity activity;

		KoalaHotelInterface(HotelSubjectDetailActivity activity) {
			this.activity = activity;
		}

		/**
		 * 跳转到酒店详细页面
		 * 
		 */
		@JavascriptInterface
		public void gotoHotelDetail(String hotelId) {
			// Bridge methods run off the main thread, so the hotel id is handed to the handler,
			// which runs on the thread that created the activity.
			Message message = activity.handler.obtainMessage();
			message.what = 1;
			message.obj = hotelId;
			activity.handler.sendMessage(message);
		}
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			if (1 == msg.what) {
				String id = (String) msg.obj;
				HotelInfo2 item = new HotelInfo2();
				item.id = id;
				// The result list's first element is a map with "errorCode", "errorDesc" and
				// "body" entries.
				ConstantUtils.task = new AsyncDataLoader(context, "room_list");
				ConstantUtils.task.execute(item);
				ConstantUtils.task
						.setLoadDataComplete(new AsyncDataLoader.isLoadDataListener() {

							@Override
							public void loadComplete(Object obj) {
								ArrayList result = (ArrayList) obj;
								HashMap roomResult = (HashMap) result.get(0);
								if (roomResult.get("errorCode").equals("00000")) {
									HotelInfo2 hotel = (HotelInfo2) roomResult
											.get("body");
									Intent intent = new Intent(context,
											HotelDetialActivity.class).putExtra(
											"from", 1);

									intent.putExtra("type", "normal");
									// Stay dates come from the shared MainActivity_1_0_0_1
									// instance, not from this page.
									intent.putExtra("in",
											MainActivity_1_0_0_1.getInstance().checkInDate);
									intent.putExtra("out",
											MainActivity_1_0_0_1.getInstance().checkOutDate);
									intent.putExtra("hotel_item", hotel);
									startActivity(intent);
								} else {
									CustomToast.showToast(context,
											roomResult.get("errorDesc")
													.toString(), 1000);
								}
							}
						});

			}
		}
	};
}
