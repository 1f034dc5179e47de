/*
 * Opens a booking page for one hotel room inside a WebView. onCreate must call initViews first: it
 * finds the views and enables JavaScript and DOM storage, plus plugins and file access on newer
 * systems. loadOrderUrl then builds the page address from the intent extras, the shared city and
 * user in ConstantUtils and the partner ids in ConfigData. Bad input closes the screen with a
 * short message instead of loading the page.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ElroLia.Hotel.OpenApi.xiecheng.utils.ConfigData;
import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.HotelInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DomesticHotelOrderFillingInActivity extends Activity{
	private WebView orderWebView;//下单页面webview
	private TextView titleText;//标题
	private Button returnButton;//返回按钮
	private String url;
	private HotelInfo orderInfo;//酒店信息
	private String orderId = "";//订单id
	private WebSettings webSettings;

	/**
	 * 计算时间间隔.
	 * 
	 * @param preDay
	 *            开始时间 yyyy-mm-dd
	 * @param nowDay
	 *            结束时间 yyyy-mm-dd
	 * @return 相差天数，解析失败时为空串
	 */
	private String getDaysBetween(String preDay, String nowDay) {
		String day = "";
		SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");

		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(myFormat.parse(preDay));
			long time1 = calendar.getTimeInMillis();
			calendar.setTime(myFormat.parse(nowDay));
			long time2 = calendar.getTimeInMillis();

			// The millisecond difference is divided by 86,400,000, so 172,800,000 ms gives "2";
			// integer division drops any part of a day.
			day = String.valueOf((time2 - time1) / (1000 * 3600 * 24));
		} catch (ParseException e) {
			// On a parse failure day stays empty, which loadOrderUrl treats as an error.
			e.printStackTrace();
		}
		return day;
	}
	
	/**
	 * 初始化View
	 */
	private void initViews(){
		titleText = (TextView)findViewById(R.id.txt_title);
		titleText.setText("携程酒店下单");
		returnButton = (Button)findViewById(R.id.return_btn);
		orderWebView = (WebView)findViewById(R.id.wv_domestic_order);
		
		returnButton.setOnClickListener(new FinishClickListener(this));
		
		webSettings = orderWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setRenderPriority(RenderPriority.HIGH);
		webSettings.setDomStorageEnabled(true);
		// getSdkVersion returns 0 when parsing fails, which keeps these two settings off.
		if (getSdkVersion() >= 14) {
			// 设置插件的状态
			webSettings.setPluginState(PluginState.ON);
			webSettings.setAllowFileAccess(true);
		}
		orderWebView.setWebViewClient(new OrderWebViewClient(this));
		orderWebView.setWebChromeClient(new OrderWebChromeClient(this));
	}
	
	/**
	 * 下单页加载url
	 */
	private void loadOrderUrl(){
		Intent intent = getIntent();
		if(intent!=null){
			orderId = intent.getStringExtra("bwOrderId");
			orderInfo = (HotelInfo)intent.getSerializableExtra("data");
			String start = intent.getStringExtra("start");
			String end = intent.getStringExtra("end");
			String type = "";
			// Only four nameCn values are accepted: 14 or 16 give pay type 1, 501 or 502 give 0,
			// and anything else leaves type empty.
			if(orderInfo.nameCn.equals("14")||orderInfo.nameCn.equals("16")){
				type = "1";
			}else if(orderInfo.nameCn.equals("501")||orderInfo.nameCn.equals("502")){
				type = "0";
			}
			String days = getDaysBetween(start,end);
			// An empty type or day count means the order cannot be built, so the screen shows a
			// message and closes without loading anything.
			if(type.equals("")||"".equals(days)){
				Toast.makeText(getApplicationContext(), "参数错误", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			// Values are appended as they are, with no encoding step here. The ouid part is
			// userId,hotelCode, plus ,orderId only when orderId is not null, not empty and not the
			// text null; for user 5 and hotel 10 with no order it is 5,10.
			url = "https://u.ctrip.com/union/CtripRedirect.aspx?TypeID=643&"
					+ "hotelid=" + orderInfo.hotelCode
					+ "&roomid=" + orderInfo.roomTypeCode
					+ "&paytype=" + type
					+ "&cityid=" + ConstantUtils.cityItem.ctripId
					+ "&indate=" + start
					+ "&outdate=" + end
					+ "&days=" + days
					+ "&allianceid=" + ConfigData.AllianceId
					+ "&sid=" + ConfigData.SId
					+ "&ouid=" + getOuid()
					+ "&sourceid=1";
			Log.d("ZH", "url--" + url);
			orderWebView.loadUrl(url);
		}
	}
	
	/**
	 * 得到第三方媒体定制的一个用户唯一标识
	 * @return 用户ID,酒店ID[,订单ID]
	 */
	private String getOuid() {
		//用户ID
		return ConstantUtils.userInfo.userId+","+orderInfo.hotelCode+(orderId==null||"".equals(orderId)||"null".equals(orderId)?"":","+orderId);
	}
	
	/** 
     * 获取android当前系统版本号 
     *  
     * @return 版本号，解析失败时为0
     */  
    private int getSdkVersion() {  
        int version = 0;  
        try {  
            // Build.VERSION.SDK is a string, so it is parsed; a value that is not a number leaves
            // version at 0.
            version = Integer.valueOf(android.os.Build.VERSION.SDK);  
        } catch (NumberFormatException e) {  
            e.printStackTrace();  
        }  
  
        return version;  
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.domestic_hotel_order_filling_in);
		initViews();
		// Must follow initViews, because loadOrderUrl loads into the WebView that initViews finds.
		loadOrderUrl();
	}
}
