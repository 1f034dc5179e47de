/*
 * Lists hotel search results taken from the launching Intent, and reloads them from the server in
 * a new order when a sort tab is tapped. A tap updates orderBy and that criterion's direction
 * flag. The price, distance and score tabs also repaint their colors, and then loadHotels starts
 * an AsyncDataLoader that reports to FirstPageLoadListener. Pull-to-refresh and load-more from the
 * XListView post HotelListReloadRunnable and LoadNextPageRunnable onto the main-thread Handler.
 * refreshList redraws the adapter and closes both indicators. Image loading pauses with the
 * activity, resumes with it and has its cache closed on destroy.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.XListView.XListView;
import com.ElroLia.Hotel.ToolKit.UI.XListView.XListView.IXListViewListener;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.image.ImageCache;
import com.ElroLia.Hotel.image.ImageLoader;
import com.ElroLia.Hotel.model.HotelExtras;

import java.util.ArrayList;
import java.util.HashMap;

public class HotelListActivity_1_9 extends FragmentActivity implements
		OnClickListener, IXListViewListener {
	private Button distanceSortBtn;
	private Button priceSortBtn;
	private Button recommendSortBtn;
	private Button scoreSortBtn;
	private Button returnBtn;
	private Button bwRecommendBtn;
	String checkInDate;
	String checkOutDate;
	XListView listView;
	ArrayList hotelList = new ArrayList();
	;
	HotelExtras searchParams;
	int currentPage = 0;
	ImageLoader imageLoader;
	HotelListAdapter19 adapter;
	private Handler handler;
	private boolean isLoading = false;
	int lastPosition = 0;
	private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
	ArrayList savedHotels = new ArrayList();
	ArrayList selectedHotels = new ArrayList();
	/**
	 * Sort code sent with every reload. The default "1" matches RECOMMAND_DESC, and it is replaced
	 * when the Intent carries "orderBy".
	 */
	String orderBy = "1";
	/**
	 * The direction flags are kept per criterion and are not reset when another tab is chosen, so
	 * a later tap on this tab starts from its old direction.
	 */
	private boolean priceAscending = true;
	private boolean distanceAscending = true;
	private boolean recommendAscending = false;
	private boolean scoreAscending = false;
	/**
	 * Static, so every instance shares it, and onCreate overwrites it with the cache path.
	 */
	private static String imageDir = "images";
	static int loadCount = 0;

	/**
	 * Writes into searchParams' own parameter map, so page "1", the sort code and any coordinates
	 * stay in searchParams afterwards. Coordinates are added only when a non-zero longitude is
	 * known.
	 */
	final void loadHotels(String pageCount) {
		HashMap paras = searchParams.params;
		paras.put("pageNo", "1");
		paras.put("orderBy", orderBy);
		if (ConstantUtils.CURRENT_LONGITUDE != 0) {
			paras.put("longitude", ConstantUtils.CURRENT_LONGITUDE + "");
			paras.put("latitude", ConstantUtils.CURRENT_LATITUDE + "");
		}
		// The new loader takes the place of the task held in ConstantUtils, and its listener is
		// set only after execute.
		ConstantUtils.task = new AsyncDataLoader(HotelListActivity_1_9.this,
				"hotel_list", pageCount);
		ConstantUtils.task.execute(paras);
		ConstantUtils.task.setLoadDataComplete(new FirstPageLoadListener(HotelListActivity_1_9.this));
	}

	/**
	 * Redraws the list and stops both the refresh and load-more indicators, whichever one started
	 * the load.
	 */
	final void refreshList() {
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView below, or the framework
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent i = getIntent();
		checkInDate = i.getStringExtra("in");
		checkOutDate = i.getStringExtra("out");
		// The "data" extra must be present: a null list here makes the addAll below throw. The
		// hotels are appended to the static saleRoomlist and do not replace what it held.
		hotelList = (ArrayList) i.getSerializableExtra("data");
		ConstantUtils.saleRoomlist.addAll(hotelList);
		searchParams = (HotelExtras) i.getSerializableExtra("map");
		if (i.getStringExtra("orderBy") != null)
			orderBy = i.getStringExtra("orderBy");
		imageDir = ConstantUtils.IMG_CACHE_PATH + "/cache";
		ImageCache ic = new ImageCache(this, imageDir);
		// Gives a quarter of the allowed memory to in-memory images, and registers the cache
		// through the support FragmentManager, which this FragmentActivity provides.
		ic.setMemCacheSizePercent(this, .25f);
		imageLoader = new ImageLoader(this, 400, true);
		imageLoader.addImageCache(getSupportFragmentManager(), ic);
		imageLoader.setImageFadeIn(false);

		setContentView(R.layout.hotel_list);
		distanceSortBtn = (Button) findViewById(R.id.distance_sort_btn);
		priceSortBtn = (Button) findViewById(R.id.price_sort_btn);
		scoreSortBtn = (Button) findViewById(R.id.score_sort_btn);
		returnBtn = (Button) findViewById(R.id.return_btn);
		recommendSortBtn = (Button) findViewById(R.id.recommend_sort_btn);
		bwRecommendBtn = (Button) findViewById(R.id.bw_recommand_btn);
		// Only the distance, score and price tabs are resized, each to a third of the width; on a
		// 720-wide screen that is 240. Height is ScreenHeight*66/800, so 1280 gives 105 after
		// integer division. The recommend button keeps its layout size.
		LayoutParams layout2 = distanceSortBtn.getLayoutParams();
		layout2.width = ConstantUtils.ScreenWidth / 3;
		layout2.height = (ConstantUtils.ScreenHeight * 66) / 800;
		LayoutParams layout3 = scoreSortBtn.getLayoutParams();
		layout3.width = ConstantUtils.ScreenWidth / 3;
		layout3.height = (ConstantUtils.ScreenHeight * 66) / 800;
		LayoutParams layout6 = priceSortBtn.getLayoutParams();
		layout6.width = ConstantUtils.ScreenWidth / 3;
		layout6.height = (ConstantUtils.ScreenHeight * 66) / 800;
		this.distanceSortBtn.getPaint().setFakeBoldText(true);
		this.scoreSortBtn.getPaint().setFakeBoldText(true);
		this.recommendSortBtn.getPaint().setFakeBoldText(true);
		this.priceSortBtn.getPaint().setFakeBoldText(true);

		listView = (XListView) findViewById(R.id.xlist);
		// Both pull directions are on, and the activity receives onRefresh and onLoadMore.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		adapter = new HotelListAdapter19(HotelListActivity_1_9.this, HotelListActivity_1_9.this,
				hotelList);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setOnScrollListener(new HotelListScrollListener2(
				HotelListActivity_1_9.this));
		handler = new Handler();
		distanceSortBtn.setOnClickListener(HotelListActivity_1_9.this);
		priceSortBtn.setOnClickListener(HotelListActivity_1_9.this);
		scoreSortBtn.setOnClickListener(HotelListActivity_1_9.this);
		recommendSortBtn.setOnClickListener(HotelListActivity_1_9.this);
		bwRecommendBtn.setOnClickListener(HotelListActivity_1_9.this);
		returnBtn.setOnClickListener(HotelListActivity_1_9.this);
	}

	@Override
	public void onClick(View v) {
		// Sends at most the first 15 hotels, using the extra keys onCreate reads, to the map
		// screen. For example, 20 hotels send indices 0–14 and 6 send all six. It then finishes
		// this screen.
		if (v == bwRecommendBtn) {
			Intent intent = new Intent(this, HotelSearchingByMapActivity.class);
			ArrayList hotels = new ArrayList();
			if (hotelList.size() > 15) {
				for (int i = 0; i < 15; i++) {
					hotels.add(hotelList.get(i));
				}
			} else {
				hotels.addAll(hotelList);
			}
			intent.putExtra("data", hotels);
			intent.putExtra("map", searchParams);
			intent.putExtra("in", checkInDate);
			intent.putExtra("out", checkOutDate);
			intent.putExtra("orderBy", orderBy);
			startActivity(intent);
			finish();
		} else if (v == returnBtn) {
			finish();
		} else if (v == priceSortBtn) {
			// From another sort, the default true flag sends PRICE_DESC "-3" and leaves the flag
			// unchanged. The following tap flips the flag false and sends "3" labelled 价格↓, and
			// the tap after that returns to "-3" with 价格↑.
			if (orderBy.equals(PRICE_ASC) || orderBy.equals(PRICE_DESC))
				if (priceAscending) {
					priceAscending = false;
					orderBy = PRICE_ASC;
					priceSortBtn.setText("价格↓");
				} else {
					priceAscending = true;
					orderBy = PRICE_DESC;
					priceSortBtn.setText("价格↑");
				}
			else if (priceAscending)
				orderBy = PRICE_DESC;
			else
				orderBy = PRICE_ASC;
			// The chosen tab gets the blue_grey background and blue_white text, and the other two
			// colored tabs get the title background and tab text color.
			this.priceSortBtn.setBackgroundColor(this.getResources().getColor(
					R.color.blue_grey));
			this.distanceSortBtn
					.setBackgroundColor(this.getResources().getColor(
							R.color.title_bg_color));
			this.scoreSortBtn.setBackgroundColor(this.getResources().getColor(
					R.color.title_bg_color));
			this.priceSortBtn.setTextColor(this.getResources().getColor(
					R.color.blue_white));
			this.distanceSortBtn.setTextColor(this.getResources().getColor(
					R.color.hotel_list_tab_text_color));
			this.scoreSortBtn.setTextColor(this.getResources().getColor(
					R.color.hotel_list_tab_text_color));
			loadHotels("");
		} else if (v == distanceSortBtn) {
			// From another sort, the default true flag sends DISTANCE_ASC "-4". The next tap flips
			// the flag false and sends "4" labelled 距离↓.
			if (orderBy.equals(DISTANCE_ASC) || orderBy.equals(DISTANCE_DESC))
				if (distanceAscending) {
					distanceAscending = false;
					orderBy = DISTANCE_DESC;
					distanceSortBtn.setText("距离↓");
				} else {
					distanceAscending = true;
					orderBy = DISTANCE_ASC;
					distanceSortBtn.setText("距离↑");
				}
			else if (distanceAscending)
				orderBy = DISTANCE_ASC;
			else
				orderBy = DISTANCE_DESC;
			// 设置按钮的背景以及文字颜色
			this.distanceSortBtn.setBackgroundColor(this.getResources()
					.getColor(R.color.blue_grey));
			this.priceSortBtn.setBackgroundColor(this.getResources().getColor(
					R.color.title_bg_color));
			this.scoreSortBtn.setBackgroundColor(this.getResources().getColor(
					R.color.title_bg_color));
			this.distanceSortBtn.setTextColor(this.getResources().getColor(
					R.color.blue_white));
			this.priceSortBtn.setTextColor(this.getResources().getColor(
					R.color.hotel_list_tab_text_color));
			this.scoreSortBtn.setTextColor(this.getResources().getColor(
					R.color.hotel_list_tab_text_color));
			loadHotels("");
		}
		else if (v == recommendSortBtn) {
			// The initial orderBy "1" is already a recommend code, so the first tap flips the
			// false flag and sends "-1" labelled 推荐↑. This branch leaves every tab color as it
			// was.
			if (orderBy.equals(RECOMMAND_ASC) || orderBy.equals(RECOMMAND_DESC))
				if (recommendAscending) {
					recommendAscending = false;
					orderBy = RECOMMAND_DESC;
					recommendSortBtn.setText("推荐↓");
				} else {
					recommendAscending = true;
					orderBy = RECOMMAND_ASC;
					recommendSortBtn.setText("推荐↑");
				}
			else if (recommendAscending)
				orderBy = RECOMMAND_ASC;
			else
				orderBy = RECOMMAND_DESC;

			loadHotels("");
		}
		else if (v == scoreSortBtn) {
			// From another sort, the default false flag sends SCORE_ASC "2". The next tap flips
			// the flag true and sends "-2" labelled 评分↑.
			if (orderBy.equals(SCORE_ASC) || orderBy.equals(SCORE_DESC))
				if (scoreAscending) {
					scoreAscending = false;
					orderBy = SCORE_ASC;
					scoreSortBtn.setText("评分↓");
				} else {
					scoreAscending = true;
					orderBy = SCORE_DESC;
					scoreSortBtn.setText("评分↑");
				}
			else if (scoreAscending)
				orderBy = SCORE_DESC;
			else
				orderBy = SCORE_ASC;
			// 设置按钮的背景以及文字颜色
			this.scoreSortBtn.setBackgroundColor(this.getResources().getColor(
					R.color.blue_grey));
			this.priceSortBtn.setBackgroundColor(this.getResources().getColor(
					R.color.title_bg_color));
			this.distanceSortBtn.setBackgroundColor(this.getResources()
					.getColor(R.color.title_bg_color));
			this.scoreSortBtn.setTextColor(this.getResources().getColor(
					R.color.blue_white));
			this.priceSortBtn.setTextColor(this.getResources().getColor(
					R.color.hotel_list_tab_text_color));
			this.distanceSortBtn.setTextColor(this.getResources().getColor(
					R.color.hotel_list_tab_text_color));
			loadHotels("");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ConstantUtils.CancelTask();
		imageLoader.closeCache();
	}

	/**
	 * Every criterion pairs a code with its negation, and the selected string is sent unchanged as
	 * "orderBy".
	 */
	private static final String DISTANCE_DESC = "4";
	private static final String DISTANCE_ASC = "-4";
	private static final String PRICE_DESC = "-3";
	private static final String PRICE_ASC = "3";
	private static final String SCORE_DESC = "-2";
	private static final String SCORE_ASC = "2";
	private static final String RECOMMAND_DESC = "1";
	private static final String RECOMMAND_ASC = "-1";

	@Override
	public void onLoadMore() {
		// A zero delay still queues the runnable, so it runs on the main thread after this
		// callback returns.
		handler.postDelayed(new LoadNextPageRunnable(
				HotelListActivity_1_9.this), 0);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pending image work is told to exit early and the cache is flushed while paused; onResume
		// clears that flag.
		imageLoader.setExitTasksEarly(true);
		imageLoader.flushCache();
	}

	@Override
	public void onRefresh() {
		handler.postDelayed(
				new HotelListReloadRunnable(HotelListActivity_1_9.this), 0);
	}

	@Override
	public void onResume() {
		super.onResume();
		imageLoader.setExitTasksEarly(false);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			} else {

			}
		} catch (Exception ex) {
		}
	}
}
