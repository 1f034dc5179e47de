/*
 * Shows hotel search results passed in through the launching Intent, and asks the server for them
 * again whenever a sort button is tapped. A tap updates orderBy and the per-criterion direction
 * flags. loadHotels then writes that code into the search parameters and starts an AsyncDataLoader
 * that reports to HotelListReloadListener. Pull-to-refresh and load-more callbacks from the
 * XListView post helper tasks onto the main-thread Handler, and refreshList redraws the adapter
 * and closes both indicators. The ImageLoader is paused in onPause, resumed in onResume and has
 * its cache closed in onDestroy.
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
import android.view.WindowManager;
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

public class HotelListActivity extends FragmentActivity implements OnClickListener, IXListViewListener {
	private Button distanceSortBtn;
	private Button priceSortBtn;
	private Button recommendSortBtn;
	private Button scoreSortBtn;
	private Button returnBtn;
	private Button bwRecommendBtn;
	String checkInDate;
	String checkOutDate;
	XListView listView;
	ArrayList hotelList=new ArrayList();;
	HotelExtras searchParams;
	int currentPage = 0;
	ImageLoader imageLoader;
	HotelListAdapter adapter;
	private Handler handler;
	private boolean isLoading = false;
	int lastPosition = 0;
	private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    ArrayList savedHotels = new ArrayList();
    ArrayList selectedHotels = new ArrayList();
    /**
     * Sort code sent as "orderBy". The default "1" equals RECOMMAND_DESC, and an "orderBy" extra
     * overrides it in onCreate.
     */
    String orderBy = "1";
    /**
     * Each criterion keeps its own direction flag while another criterion is active, so coming
     * back to it picks up the direction it last had.
     */
    private boolean priceAscending = true;
    private boolean distanceAscending = true;
    private boolean recommendAscending = false;
    private boolean scoreAscending = false;
	/**
	 * This field is static, so every instance shares it, and onCreate replaces this default with
	 * the cache path before building the ImageCache.
	 */
	private static String imageDir = "images";
	static int loadCount = 0;
	/**
	 * paras is searchParams' own map, so the values written here stay in searchParams and go with
	 * it to the map screen. The page is reset to "1" on every call. Coordinates are added only
	 * when the longitude is non-zero, and then latitude is sent alongside it.
	 */
	final void loadHotels(String pageCount) {
		HashMap paras = searchParams.params;
		paras.put("pageNo", "1");
		paras.put("orderBy", orderBy);
		if (ConstantUtils.CURRENT_LONGITUDE!=0) {
			paras.put("longitude", ConstantUtils.CURRENT_LONGITUDE+"");
			paras.put("latitude", ConstantUtils.CURRENT_LATITUDE+"");
		}
		// The new loader replaces the task stored in ConstantUtils, and its completion listener is
		// attached only after execute has been called.
		ConstantUtils.task = new AsyncDataLoader(HotelListActivity.this, "hotel_list",
		pageCount);
		ConstantUtils.task.execute(paras);
		ConstantUtils.task.setLoadDataComplete(new HotelListReloadListener(HotelListActivity.this));
	}

	/**
	 * Redraws the rows from the adapter and ends both the pull-to-refresh and load-more
	 * indicators, so whichever gesture started the load is closed.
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
		// The title feature has to be requested before setContentView adds content, otherwise the
		// framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Intent i = getIntent();
		checkInDate = i.getStringExtra("in");
		checkOutDate = i.getStringExtra("out");
		// The "data" extra is required: without it this is null and the addAll below throws. The
		// hotels are appended to the static saleRoomlist rather than replacing what it already
		// holds.
		hotelList = (ArrayList) i.getSerializableExtra("data");
		ConstantUtils.saleRoomlist.addAll(hotelList);
		searchParams = (HotelExtras) i.getSerializableExtra("map");
		if(i.getStringExtra("orderBy")!=null)
			orderBy = i.getStringExtra("orderBy");
		imageDir = ConstantUtils.IMG_CACHE_PATH+"/cache";
		ImageCache ic = new ImageCache(this,imageDir);
		// A quarter of the allowed memory goes to the in-memory image cache. Registering the cache
		// needs getSupportFragmentManager, which comes from FragmentActivity.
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
		// Each of the four sort buttons gets a quarter of the screen width and a height of
		// ScreenHeight*66/800. For example, a 720×1280 screen gives 180 wide and 84480/800 = 105
		// tall after integer division.
		LayoutParams layout2 = distanceSortBtn.getLayoutParams();
		layout2.width = ConstantUtils.ScreenWidth / 4;
		layout2.height = (ConstantUtils.ScreenHeight * 66) / 800;
		LayoutParams layout3 = scoreSortBtn.getLayoutParams();
		layout3.width = ConstantUtils.ScreenWidth / 4;
		layout3.height = (ConstantUtils.ScreenHeight * 66) / 800;
		LayoutParams layout4 = recommendSortBtn.getLayoutParams();
		layout4.width = ConstantUtils.ScreenWidth / 4;
		layout4.height = (ConstantUtils.ScreenHeight * 66) / 800;
		LayoutParams layout6 = priceSortBtn.getLayoutParams();
		layout6.width = ConstantUtils.ScreenWidth / 4;
		layout6.height = (ConstantUtils.ScreenHeight * 66) / 800;
		distanceSortBtn.getPaint().setFakeBoldText(true);
		scoreSortBtn.getPaint().setFakeBoldText(true);
		recommendSortBtn.getPaint().setFakeBoldText(true);
		priceSortBtn.getPaint().setFakeBoldText(true);

		listView = (XListView) findViewById(R.id.xlist);
		// Both pull directions are enabled, and the activity itself receives onRefresh and
		// onLoadMore.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		adapter = new HotelListAdapter(this, HotelListActivity.this, hotelList);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setOnScrollListener(new HotelListScrollListener(
				HotelListActivity.this));
		handler = new Handler();
		distanceSortBtn.setOnClickListener(HotelListActivity.this);
		priceSortBtn.setOnClickListener(HotelListActivity.this);
		scoreSortBtn.setOnClickListener(HotelListActivity.this);
		recommendSortBtn.setOnClickListener(HotelListActivity.this);
		bwRecommendBtn.setOnClickListener(HotelListActivity.this);
		returnBtn.setOnClickListener(HotelListActivity.this);
	}

	@Override
	public void onClick(View v) {
		// Passes at most the first 15 hotels to the map screen: 40 hotels send indices 0–14, and 9
		// hotels send all 9. It uses the same extra keys onCreate reads, then finishes so this
		// list does not stay underneath.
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
			// When another sort is active, the default true flag sends PRICE_DESC "-3" without
			// changing the flag. The next tap sets the flag false and sends "3" labelled 价格↓, and
			// a third tap goes back to "-3" with 价格↑.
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

			loadHotels("");
		} else if (v == distanceSortBtn) {
			// When another sort is active, the default true flag sends DISTANCE_ASC "-4". The next
			// tap sets the flag false and sends "4" labelled 距离↓.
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

			loadHotels("");
		} else if (v == recommendSortBtn) {
			// The default orderBy "1" already counts as a recommend code, so the first tap flips
			// the false flag and sends RECOMMAND_ASC "-1" labelled 推荐↑.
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
		} else if (v == scoreSortBtn) {
			// When another sort is active, the default false flag sends SCORE_ASC "2". The next
			// tap sets the flag true and sends "-2" labelled 评分↑.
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
	 * Each criterion uses a code and its negation for its two directions, and loadHotels sends the
	 * chosen string unchanged.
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
		 // A zero delay still queues the task, so it runs on the main thread after this XListView
		 // callback returns rather than inside it.
		 handler.postDelayed(new HotelListLoadMoreTask(HotelListActivity.this), 0);
	}

	@Override
	public void onPause() {
		super.onPause();
		// While paused, pending image work is told to stop early and the cache is flushed;
		// onResume clears the flag again.
		imageLoader.setExitTasksEarly(true);
		imageLoader.flushCache();
	}

	@Override
	public void onRefresh() {
		handler.postDelayed(new HotelListRefreshTask(HotelListActivity.this), 0);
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
