/*
 * Lists discounted rooms for a check-in and check-out date pair, optionally filtered by city, with
 * pull-to-refresh and load-more paging. onCreate takes an optional first page and sort order from
 * the Intent, sets default dates from DateUtils, prepares the image loader and wires the views. A
 * date chosen in DateSelectingActivity returns through onActivityResult into updateDates(true),
 * which resets the static city list and reloads page 1. loadSaleList builds request parameters
 * from cityId, the dates and the page, and stores a new AsyncDataLoader in the static
 * ConstantUtils.task with a SaleListLoadListener for completion. The image loader is paused,
 * flushed and closed along with onPause, onResume and onDestroy.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.XListView.XListView;
import com.ElroLia.Hotel.ToolKit.UI.XListView.XListView.IXListViewListener;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;
import com.ElroLia.Hotel.image.ImageCache;
import com.ElroLia.Hotel.image.ImageLoader;
import com.ElroLia.Hotel.model.CityItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 精选特价房
 */
public class HotelSaleRoomActivity extends FragmentActivity implements
		View.OnClickListener, IXListViewListener {

	/**
	 * Reassigned in onCreate to the cache directory under ConstantUtils.IMG_CACHE_PATH before
	 * ImageCacheParams uses it, so the initial value is never passed to the cache.
	 */
	private static String imageCachePath = "images";
	private XListView listView;
	SaleRoomAdapter2 adapter;
	TextView cityView;
	private TextView timeView;
	ListView cityList;
	private Button returnButton;
	private LinearLayout cityBtnLayout;
	/**
	 * Starts as an empty list and is replaced by the "data" extra when one is given; the adapter
	 * is built over whichever list is current at that point.
	 */
	ArrayList data = new ArrayList();
	ArrayList saleList = new ArrayList();
	int currentPage = 0;
	private String orderBy = "1";
	RelativeLayout cityLayout;
	/**
	 * The meaning is inverted: true means the city dropdown is hidden and the next tap on the city
	 * button will open it.
	 */
	boolean cityListVisible = true;
	/**
	 * An empty id means no city filter, because loadSaleList then leaves out the cityId parameter.
	 */
	String cityId = "";
	private LinearLayout contentLayout;
	String checkinDate, checkoutDate;
	private TextView timeCountView;
	private RelativeLayout changeTimeLayout;
	ImageLoader imageFetcher;
	private Handler handler;

	static int loadCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Intent it = getIntent();
		// Started on its own (by the manifest) there is no first page: the list starts empty.
		if (it.hasExtra("data")) {
			data = (ArrayList) it.getSerializableExtra("data");
		}

		checkinDate = DateUtils.getDate(2);
		checkoutDate = DateUtils.getDate(3);

		// Runs before SaleCityAdapter is attached further down, so the dropdown always finds the
		// "全部" entry at index 0.
		addAllCitiesEntry();

		// getStringExtra returns null when the extra is absent, which keeps the default sort
		// order.
		if (it.getStringExtra("orderBy") != null) {
			orderBy = it.getStringExtra("orderBy");
		}

		// 初始化图片
		imageCachePath = ConstantUtils.IMG_CACHE_PATH + "/cache";
		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(
				this, imageCachePath);
		cacheParams.setMemoryCachePercent(this, 0.25f);
		imageFetcher = new ImageLoader(this, 400, true);
		imageFetcher.initCache(getSupportFragmentManager(), cacheParams);
		imageFetcher.setExitTasksEarly(false);

		setContentView(R.layout.sale_room_list);

		returnButton = (Button) findViewById(R.id.return_btn);
		cityBtnLayout = (LinearLayout) findViewById(R.id.city_btn_layout);
		cityLayout = (RelativeLayout) findViewById(R.id.city_layout);
		cityList = (ListView) findViewById(R.id.city_list);
		listView = (XListView) findViewById(R.id.xlist);
		listView.setPullLoadEnable(true);

		adapter = new SaleRoomAdapter2(this, this, data);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);

		changeTimeLayout = (RelativeLayout) findViewById(R.id.change_time);
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		timeCountView = (TextView) findViewById(R.id.time_count);
		cityView = (TextView) findViewById(R.id.city);
		timeView = (TextView) findViewById(R.id.time);
		cityView.setText("城市");
		listView.setOnScrollListener(new SaleRoomScrollListener(
				HotelSaleRoomActivity.this));
		cityList.setAdapter(new SaleCityAdapter(HotelSaleRoomActivity.this));
		handler = new Handler();

		// With false this only fills the date labels; no request is sent, so the list shows
		// whatever the "data" extra carried.
		updateDates(false);

		cityBtnLayout.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		changeTimeLayout.setOnClickListener(this);
		contentLayout.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent it) {
		super.onActivityResult(requestCode, resultCode, it);
		// Any non-null result is accepted whatever the request or result code; a picker closed
		// without data returns null and the dates stay unchanged.
		if (it != null) {
			checkinDate = it.getStringExtra("in");
			checkoutDate = it.getStringExtra("out");
			updateDates(true);

		}
	}

	/***
	 * 方向变化
	 * 
	 * @param newConfig
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

			}
		} catch (Exception ex) {

		}
	}

	/**
	 * saleCityList is static and outlives this screen; it is empty until the cities are loaded.
	 * The check adds the "全部" entry, whose ctripId is empty, only once across repeated openings.
	 */
	private static void addAllCitiesEntry() {
		if (ConstantUtils.saleCityList.isEmpty()
				|| !((CityItem) ConstantUtils.saleCityList.get(0)).name.equals("全部")) {
			// 添加全部
			CityItem all = new CityItem();
			all.ctripId = "";
			all.name = "全部";
			ConstantUtils.saleCityList.add(0, all);
		}
	}

	public void updateDates(boolean refresh) {

		String checkinDayMonth = checkinDate;
		String checkoutDayMonth = checkoutDate;

		// Days are counted from the unmodified strings, because the reformatting below changes
		// them: replaceFirst twice turns the first two '-' into '/', so a-b-c becomes a/b/c.
		int days = DateUtils.DateMannger().getCountDays(checkinDayMonth,
				checkoutDayMonth);

		checkinDayMonth = checkinDayMonth.replaceFirst("-", "/").replaceFirst(
				"-", "/");
		checkoutDayMonth = checkoutDayMonth.replaceFirst("-", "/").replaceFirst(
				"-", "/");

		timeView.setText("入住 " + checkinDayMonth + "   离开  "
				+ checkoutDayMonth);
		timeCountView.setText(" (共" + days + "天)");

		if (refresh) {
			// Clearing and re-adding leaves only "全部", so the next tap on the city button sees
			// size 1 and fetches the cities again for the new dates.
			ConstantUtils.saleCityList.clear();
			addAllCitiesEntry();
			loadSaleList("1", true);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == cityBtnLayout) {
			if (cityListVisible) {
				// A size of 1 means only "全部" is present, so the cities for the current dates have
				// not been fetched yet.
				if (ConstantUtils.saleCityList.size() == 1) {
					// 加载城市
					ConstantUtils.task = new AsyncDataLoader(this, "sale_city");
					HashMap params = new HashMap();
					params.put("checkinTime", ""
							+ DateUtils.getDayAfter1970(checkinDate));
					params.put("checkoutTime", ""
							+ DateUtils.getDayAfter1970(checkoutDate));
					ConstantUtils.task.execute(params);
					ConstantUtils.task
							.setLoadDataComplete(new SaleCityLoadListener(this));
				} else {
					cityLayout.setVisibility(View.VISIBLE);
					cityListVisible = false;
				}
			} else {
				cityLayout.setVisibility(View.GONE);
				cityListVisible = true;
			}

		} else if (v == contentLayout) {
			cityLayout.setVisibility(View.GONE);
			cityListVisible = true;

		} else if (v == returnButton) {
			finish();
		} else if (v == changeTimeLayout) {
			// 选择入住日期
			Intent intent = new Intent(this, DateSelectingActivity.class);
			intent.putExtra("type", "+2");
			intent.putExtra("in", checkinDate);
			intent.putExtra("out", checkoutDate);
			// Request code 1; the reply is handled in onActivityResult.
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * 上拉刷新
	 */
	@Override
	public void onLoadMore() {
		// Queued rather than run inline, so the XListView callback returns before the page load
		// starts.
		handler.postDelayed(new SaleRoomLoadMoreRunnable(HotelSaleRoomActivity.this), 0);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		handler.postDelayed(new SaleRoomRefreshRunnable(
				HotelSaleRoomActivity.this), 0);
	}
	
	/**
	 * 加载精选特价房
	 * @param page
	 * @param refresh
	 */
	void loadSaleList(String page, boolean refresh) {
		// Empties saleList before every request.
		saleList.removeAll(saleList);
		HashMap params = new HashMap();
		params.put("astId", CommonUtils.getManngerID());
		if (!cityId.equals("")) {
			params.put("cityId", "" + cityId);
		}
		params.put("checkinTime", "" + DateUtils.getDayAfter1970(checkinDate));
		params.put("checkoutTime", "" + DateUtils.getDayAfter1970(checkoutDate));
		params.put("pageNo", page);
		params.put("pageSize", "15");

		// A refresh uses the two-argument loader, while paging passes the extra "not" argument;
		// the listener is given the same refresh flag and page.
		if (refresh) {
			ConstantUtils.task = new AsyncDataLoader(this, "get_sale_list");
		} else {
			ConstantUtils.task = new AsyncDataLoader(this, "get_sale_list",
					"not");
		}
		ConstantUtils.task.execute(params);
		ConstantUtils.task
				.setLoadDataComplete(new SaleListLoadListener(
						HotelSaleRoomActivity.this, refresh, page));
	}
	
	/**
	 * 完成加载
	 */
	final void finishLoading() {
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 取消异步线程
		ConstantUtils.CancelTask();
		imageFetcher.closeCache();
	}

	/**
	 * 暂停程序
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Loader work is held while the screen is hidden and the cache is flushed; onResume lifts
		// the hold again.
		imageFetcher.setPauseWork(true);
		imageFetcher.flushCache();
	}

	/**
	 * 继续运行
	 */
	@Override
	public void onResume() {
		super.onResume();
		imageFetcher.setPauseWork(false);
	}
}
