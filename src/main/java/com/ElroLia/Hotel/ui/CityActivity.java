/*
 * Lets the user pick a city from one list. The list is built in a fixed order: the current city
 * from ConstantUtils.cityItem if its ctripId is not empty, then the saved history from
 * CityHistoryDao, then a hard-coded set of popular cities, then every city from CityDao.
 * CityListAdapter shows the list, with a letter sidebar beside it. A translucent overlay TextView
 * is added straight to the window manager in onCreate and removed in onDestroy. When a child
 * activity started with request code 3 returns a city, that city is handed back to this activity's
 * caller with result code 1 and this screen closes.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.MyLetterListView;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.CityItem;
import com.ElroLia.Hotel.cache.CityHistoryDao;
import com.ElroLia.Hotel.dao.CityDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityActivity extends Activity {
	/**
	 * Raw list of CityItem objects whose order is the display order, so an entry's index here is
	 * its row position in cityList.
	 */
	ArrayList cities = new ArrayList();
	/**
	 * Created empty in onCreate after the list is filled; nothing in this class writes to it.
	 */
	HashMap<String, Integer> indexMap;
	private Button returnButton;
	ListView cityList;
	private BaseAdapter adapter;
	private TextView searchText;
	
	private MyLetterListView letterListView;
	String[] letters;
	Handler handler;
	HideLetterHintTask letterHandler;
	TextView overlayView;
	
	/**
	 * Adds the current city, the history and the popular cities, in that order, and must run
	 * before loadCities() is appended in onCreate so the database cities come last. The current
	 * city is added only when its ctripId is non-empty.
	 */
	private void initCities(){
		if(!ConstantUtils.cityItem.ctripId.equals(""))
			cities.add(ConstantUtils.cityItem);
		CityHistoryDao dao = CityHistoryDao.getInstance(CityActivity.this);
		ArrayList history = dao.getHistory();
		cities.addAll(history);
		// Every popular city shares the initial 热门 and countryId "1" and differs only in name and
		// ctripId.
		CityItem city = new CityItem();
		city.setName("北京");
		city.setInitial("热门");
		city.setCountryId("1");
		city.setCtripId("1");  
		
		cities.add(city);
		
		// A new CityItem is needed for each entry, because reusing the object already added would
		// change that list entry too and leave several rows holding the same values.
		city = new CityItem();
		city.setName("上海");
		city.setInitial("热门");
		city.setCountryId("1");
		city.setCtripId("2");
		cities.add(city);
		
		city = new CityItem();
		city.setName("天津");
		city.setInitial("热门");
		city.setCountryId("1");
		city.setCtripId("3");
		cities.add(city);		
		
		city = new CityItem();
		city.setName("重庆");
		city.setInitial("热门");
		city.setCountryId("1");
		city.setCtripId("4");
		cities.add(city);
		
		city = new CityItem();
		city.setName("广州");
		city.setInitial("热门");
		city.setCountryId("1");
		city.setCtripId("32");
		cities.add(city);
		
		city = new CityItem();
		city.setName("大连");
		city.setInitial("热门");
		city.setCountryId("1");
		city.setCtripId("6");
		cities.add(city);
		
		city = new CityItem();
		city.setName("青岛");
		city.setInitial("热门");
		city.setCountryId("1");
		city.setCtripId("7");
		cities.add(city);
		
		city = new CityItem();
		city.setName("深圳");
		city.setInitial("热门");
		city.setCountryId("1");
		city.setCtripId("30");
		cities.add(city);
		
		city = new CityItem();
		city.setName("西安");
		city.setInitial("热门");
		city.setCountryId("1");
		city.setCtripId("10");
		cities.add(city);
		
		city = new CityItem();
		city.setName("南京");
		city.setInitial("热门");
		city.setCountryId("1");
		city.setCtripId("12");
		cities.add(city);
		
		city = new CityItem();
		city.setName("苏州");
		city.setInitial("热门");
		city.setCountryId("1");
		city.setCtripId("14");
		cities.add(city);
		
		city = new CityItem();
		city.setName("杭州");
		city.setInitial("热门");
		city.setCountryId("1");
		city.setCtripId("17");
		cities.add(city);
		
		city = new CityItem();
		city.setName("厦门");
		city.setInitial("热门");
		city.setCountryId("1");
		city.setCtripId("25");
		cities.add(city);
		
		city = new CityItem();
		city.setName("成都");
		city.setInitial("热门");
		city.setCountryId("1");
		city.setCtripId("28");
		cities.add(city);
		
		city = new CityItem();
		city.setName("三亚");
		city.setInitial("热门");
		city.setCountryId("1");
		city.setCtripId("43");
		cities.add(city);
		
		city = new CityItem();
		city.setName("香港");
		city.setInitial("热门");
		city.setCountryId("1");
		city.setCtripId("58");
		cities.add(city);
		
		city = new CityItem();
		city.setName("济南");
		city.setInitial("热门");
		city.setCountryId("1");
		city.setCtripId("144");
		cities.add(city);
		
		city = new CityItem();
		city.setName("宁波");
		city.setInitial("热门");
		city.setCountryId("1");
		city.setCtripId("375");
		cities.add(city);
		
		city = new CityItem();
		city.setName("沈阳");
		city.setInitial("热门");
		city.setCountryId("1");
		city.setCtripId("451");
		cities.add(city);
		
		city = new CityItem();
		city.setName("武汉");
		city.setInitial("热门");
		city.setCountryId("1");
		city.setCtripId("477");
		cities.add(city);
	}

	/**
	 * A null list leaves cityList with no adapter and no rows, and the old adapter, if any, stays
	 * in place.
	 */
	private void setupAdapter(List data) {
		if(data!=null){
			adapter = new CityListAdapter(CityActivity.this, CityActivity.this, data);
			cityList.setAdapter(adapter);
		}
	}
	
	/**
	 * Returns the full city table from CityDao, which onCreate appends after the entries from
	 * initCities.
	 */
	private ArrayList loadCities() {
		return CityDao.getInstance(this).getAll();
	}
	
	/**
	 * Inflated with no parent because the view is attached straight to the window, not to this
	 * layout. It starts INVISIBLE, and the not-focusable and not-touchable flags let touches pass
	 * through to the list below. Every view added here must be removed with removeView, which
	 * onDestroy does.
	 */
	private void showOverlay() {
		overlayView = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null); 
    	overlayView.setBackgroundColor(getResources().getColor(R.color.black_color));
    	overlayView.setVisibility(View.INVISIBLE);
    	WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
	    windowManager.addView(overlayView, lp);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data != null) {
			switch(requestCode){
			case 3:
				Intent it = new Intent();
				it.putExtra("city", (CityItem) data.getSerializableExtra("city"));
	    		setResult(1, it);
	    		finish();
	    		break;
			}
		}
	}
	
	@Override 
	public void onConfigurationChanged(Configuration newConfig) { 
		try{ 
		    super.onConfigurationChanged(newConfig); 
		    if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){//横屏        
		    }else if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){//竖屏  
		    } 
		}catch(Exception ex){} 
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.city);
		
        cityList = (ListView) this.findViewById(R.id.city_list);
        letterListView = (MyLetterListView) this.findViewById(R.id.cityLetterListView);
        returnButton = (Button) this.findViewById(R.id.return_btn);
		
		initCities();
		cities.addAll(loadCities());
		letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener(this));
		
		indexMap = new HashMap();
		handler = new Handler();
		letterHandler = new HideLetterHintTask(this);
		// The overlay is created before the adapter is set, so it already exists when the letter
		// listener might need it.
		showOverlay();
		setupAdapter(cities);
		cityList.setOnItemClickListener(new CityItemClickListener(this)); 
		returnButton.setOnClickListener(new CityBackClickListener(this));
		searchText = (TextView) this.findViewById(R.id.txt_search);
		searchText.setOnClickListener(new CitySearchClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		if(overlayView != null) {
			WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
			windowManager.removeView(overlayView);
		}
		super.onDestroy();
	}
}
