/*
 * Shows one hotel's details as four swipeable pages under a tab bar, with a favorite toggle and a
 * return button. onCreate takes the hotel, type, from, room list and stay dates from the saved
 * Bundle when the activity is recreated, and otherwise from the launching Intent;
 * onSaveInstanceState writes them back. A type of "normal" puts HotelDetailFragment on the fourth
 * page, and any other type puts RoomListFragment there and hides the favorite button. Favorites go
 * to the server when a user ID is set and to CollectDatabase otherwise. Background loads share the
 * ConstantUtils.task slot, which onDestroy cancels.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.ToolKit.utils.Logger;
import com.ElroLia.Hotel.db.CollectDatabase;
import com.ElroLia.Hotel.image.ImageCacheParams;
import com.ElroLia.Hotel.image.ImageLoader;
import com.ElroLia.Hotel.model.HotelInfo2;
import com.ElroLia.Hotel.model.TagItem;

import java.util.ArrayList;

/**
 * 酒店详情主
 * 
 * 
 */
@SuppressWarnings("unused")
public class HotelDetialActivity extends FragmentActivity implements
		View.OnClickListener {
	/**
	 * Holds the Bundle passed to onCreate, which is null on a fresh launch.
	 */
	private Bundle savedState;
	/**
	 * Set in onCreate, so getInstance returns the most recently created instance, or null before
	 * any onCreate has run or after that instance is destroyed.
	 */
	private static HotelDetialActivity instance;

	public static HotelDetialActivity getInstance() {
		return instance;
	}

	/**
	 * 图片缓存目录
	 */
	private static String imageCacheDir = "images";

	private Button returnButton;

	// 底部菜单
	Button loveButton, descriptionButton, detailButton, commentButton,
			roomButton;

	/**
	 * Chooses the fourth page: "normal" means HotelDetailFragment and anything else means
	 * RoomListFragment. It must be non-null, because onCreate and setStayDates call equals on it.
	 */
	private String type;
	/**
	 * Read from the Intent extra "from" (default 0) or from the saved Bundle, and saved again in
	 * onSaveInstanceState.
	 */
	private int from = 0;

	// 菜单底部图片

	ImageView detailNavi, commentNavi, roomNavi;

	/**
	 * descriptionFragment, commentFragment and infoFragment supply pages 0, 1 and 2, and
	 * detailFragment or roomFragment supplies page 3.
	 */
	HotelDescriptionView descriptionFragment;
	/**
	 * Only one of detailFragment and roomFragment is built, chosen by type; the other stays null.
	 */
	private HotelDetailFragment detailFragment;
	private RoomListFragment roomFragment;
	HotelCommentFragment commentFragment;
	CommentPanel infoFragment;
	HotelInfo2 hotel;
	/**
	 * 是否收藏
	 */
	boolean collected = false;
	/**
	 * 记录当前是哪一个tab
	 */
	int currentTab = 0;
	/**
	 * 页面
	 */
	ArrayList pages = null;
	/**
	 * Rooms passed in by the caller for non-"normal" types; stored under "list" in the saved state
	 * even when null.
	 */
	private ArrayList roomList;
	/**
	 * 滑动分页
	 */
	private ViewPager viewPager = null;
	/**
	 * 标签列表
	 */
	public ArrayList comments = new ArrayList();

	/**
	 * Built in onCreate around the cache parameters made there; paused and resumed with the
	 * activity and closed in onDestroy.
	 */
	private ImageLoader imageLoader;
	/**
	 * 精品推荐列表
	 */
	public ArrayList recommendList = new ArrayList();
	/**
	 * 标题layout
	 */
	private RelativeLayout titleLayout;
	/**
	 * 标题显示
	 */
	private TextView titleView;
	/**
	 * 分数view
	 */
	private TextView scoreView;
	/**
	 * 星级显示
	 */
	private RatingBar ratingBar;

	/**
	 * 异步加载精品推荐
	 */
	private void loadRecommendation() {
		if (hotel == null) {
			Logger.w("ZH", "hotel is null......");
		}
		// Replaces any task held in the shared ConstantUtils.task slot; the result goes to
		// DetailLoadListener.
		ConstantUtils.task = new AsyncDataLoader(this, "get_recommendation");
		ConstantUtils.task.execute(hotel);
		ConstantUtils.task.setLoadDataComplete(new DetailLoadListener(this));
	}

	/**
	 * 根据精品标签加载评论
	 */
	final void loadComments() {
		// Joins the tag ids with commas: each tag adds "," and then its id, so tags 3 and 7 give
		// ",3,7", and substring(1) trims that to "3,7". comments must hold at least one TagItem,
		// because substring(1) of "" throws StringIndexOutOfBoundsException.
		String ids = "";
		for (Object tag : comments) {
			ids = ids + ",";
			ids = ids + ((TagItem) tag).id;
		}
		// 去除逗号
		String id = ids.substring(1);
		ConstantUtils.task = new AsyncDataLoader(this, "comment_list_bytags");
		// Asks for comments on this hotel filtered by the joined tag ids, passing "1" as the last
		// argument.
		ConstantUtils.task.execute(hotel.id, id, "1");
		ConstantUtils.task.setLoadDataComplete(new MoreCommentsLoadListener(this));
	}

	/**
	 * 收藏酒店
	 */
	private void collectHotel() {
		// 判断是否已经登录
		if (ConstantUtils.userInfo != null && !ConstantUtils.userInfo.userId.equals("")
				&& !ConstantUtils.userInfo.userId.equals("null")) {
			// 已经登录
			ConstantUtils.task = new AsyncDataLoader(this, "add_collect");
			// The user counts as logged in when userInfo exists and userId is neither "" nor
			// "null". This branch sends id and score and does not change collected or the button
			// itself; the result goes to CollectListener.
			ConstantUtils.task.execute(hotel.id, hotel.score);
			ConstantUtils.task.setLoadDataComplete(new CollectListener(this));
		} else {
			// 没有登录,收藏至本地
			boolean is = CollectDatabase.getInstance(this).isCollected(hotel.id);
			// Offline, the hotel is stored only if CollectDatabase does not already have it, so a
			// repeat tap changes nothing.
			if (!is) {
				CollectDatabase.getInstance(this).addHotel(hotel);
				collected = true;
				loveButton.setBackgroundResource(R.drawable.collected);
				CustomToast.showToast(this, "收藏至本地", 1000);
			}
		}
	}

	/**
	 * 取消收藏
	 */
	private void uncollectHotel() {
		// 判断是否已经登录
		if (ConstantUtils.userInfo != null && !ConstantUtils.userInfo.userId.equals("")
				&& !ConstantUtils.userInfo.userId.equals("null")) {
			// The server removal sends only the id and, as in collectHotel, leaves the flag and
			// icon to the listener.
			ConstantUtils.task = new AsyncDataLoader(this, "delete_collect");
			ConstantUtils.task.execute(hotel.id);
			ConstantUtils.task
					.setLoadDataComplete(new UncollectListener(this));
		} else {
			// 没有登录,取消收藏
			boolean is = CollectDatabase.getInstance(this).isCollected(hotel.id);
			// Only an existing local record is removed; when there is none, nothing happens.
			if (is) {
				CollectDatabase.getInstance(this).removeHotel(hotel.id);
				collected = false;
				loveButton.setBackgroundResource(R.drawable.uncollect);
				CustomToast.showToast(this, "取消收藏", 1000);
			}
		}
	}

	/**
	 * 入住、离店日期
	 */
	private String checkInTime;
	/**
	 * The parameters of setStayDates shadow these fields. The fields keep the values read in
	 * onCreate or last passed to setStayDates, and those are what onSaveInstanceState stores.
	 */
	private String checkOutTime;

	/** 设置入住和离店日期 */
	public void setStayDates(String checkInTime, String checkOutTime) {
		// The dates are stored before they are forwarded so that onSaveInstanceState keeps them.
		// They are forwarded to whichever fragment type chose in onCreate, so this must run after
		// onCreate.
		this.checkInTime = checkInTime;
		this.checkOutTime = checkOutTime;
		if (type.equals("normal")) {
			detailFragment.setDateRange(checkInTime, checkOutTime);
		} else {
			roomFragment.setDateRange(checkInTime, checkOutTime, true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode and resultCode are not checked. Any result that carries an Intent replaces
		// both dates with its "in" and "out" extras, which may be null.
		if (data != null) {
			String in = data.getStringExtra("in");
			String out = data.getStringExtra("out");
			setStayDates(in, out);
		}
	}

	@Override
	public void onClick(View v) {
		// Each tab button selects a fixed pager index: description 0, detail 1, comment 2 and room
		// 3. Tapping the tab that is already active does nothing.
		if (v == loveButton) {
			if (collected) {
				// 取消收藏
				uncollectHotel();
			} else {
				// 收藏
				collectHotel();
			}

		} else if (v == descriptionButton) {
			// Switching tabs gives the chosen button the pressed background and white text, and
			// resets the other three to the normal background and blue text. Each tab also sets
			// its own visibility for the three navi images.
			if (currentTab != 0) {
				currentTab = 0;
				viewPager.setCurrentItem(currentTab);
				descriptionButton
						.setBackgroundResource(R.drawable.menu_detial_bg_pressed);
				commentButton
						.setBackgroundResource(R.drawable.menu_detial_bg_normal);
				detailButton
						.setBackgroundResource(R.drawable.menu_detial_bg_normal);
				roomButton
						.setBackgroundResource(R.drawable.menu_detial_bg_normal);
				descriptionButton.setTextColor(getResources().getColor(
						android.R.color.white));
				commentButton.setTextColor(getResources().getColor(
						R.color.menu_detial_blue));
				detailButton.setTextColor(getResources().getColor(
						R.color.menu_detial_blue));
				roomButton.setTextColor(getResources().getColor(
						R.color.menu_detial_blue));
				detailNavi.setVisibility(View.GONE);
				commentNavi.setVisibility(View.VISIBLE);
				roomNavi.setVisibility(View.VISIBLE);
			}
		} else if (v == detailButton) {
			if (currentTab != 1) {
				currentTab = 1;
				viewPager.setCurrentItem(currentTab);
				descriptionButton
						.setBackgroundResource(R.drawable.menu_detial_bg_normal);
				commentButton
						.setBackgroundResource(R.drawable.menu_detial_bg_normal);
				detailButton
						.setBackgroundResource(R.drawable.menu_detial_bg_pressed);
				roomButton
						.setBackgroundResource(R.drawable.menu_detial_bg_normal);
				descriptionButton.setTextColor(getResources().getColor(
						R.color.menu_detial_blue));
				commentButton.setTextColor(getResources().getColor(
						R.color.menu_detial_blue));
				detailButton.setTextColor(getResources().getColor(
						android.R.color.white));
				roomButton.setTextColor(getResources().getColor(
						R.color.menu_detial_blue));
				detailNavi.setVisibility(View.GONE);
				commentNavi.setVisibility(View.GONE);
				roomNavi.setVisibility(View.VISIBLE);
			}

		} else if (v == commentButton) {
			if (currentTab != 2) {
				currentTab = 2;
				viewPager.setCurrentItem(currentTab);
				descriptionButton
						.setBackgroundResource(R.drawable.menu_detial_bg_normal);
				commentButton
						.setBackgroundResource(R.drawable.menu_detial_bg_pressed);
				detailButton
						.setBackgroundResource(R.drawable.menu_detial_bg_normal);
				roomButton
						.setBackgroundResource(R.drawable.menu_detial_bg_normal);
				descriptionButton.setTextColor(getResources().getColor(
						R.color.menu_detial_blue));
				commentButton.setTextColor(getResources().getColor(
						android.R.color.white));
				detailButton.setTextColor(getResources().getColor(
						R.color.menu_detial_blue));
				roomButton.setTextColor(getResources().getColor(
						R.color.menu_detial_blue));
				detailNavi.setVisibility(View.VISIBLE);
				commentNavi.setVisibility(View.GONE);
				roomNavi.setVisibility(View.GONE);
			}

		} else if (v == roomButton) {
			if (currentTab != 3) {
				currentTab = 3;
				viewPager.setCurrentItem(currentTab);
				descriptionButton
						.setBackgroundResource(R.drawable.menu_detial_bg_normal);
				commentButton
						.setBackgroundResource(R.drawable.menu_detial_bg_normal);
				detailButton
						.setBackgroundResource(R.drawable.menu_detial_bg_normal);
				roomButton
						.setBackgroundResource(R.drawable.menu_detial_bg_pressed);
				descriptionButton.setTextColor(getResources().getColor(
						R.color.menu_detial_blue));
				commentButton.setTextColor(getResources().getColor(
						R.color.menu_detial_blue));
				detailButton.setTextColor(getResources().getColor(
						R.color.menu_detial_blue));
				roomButton.setTextColor(getResources().getColor(
						android.R.color.white));
				detailNavi.setVisibility(View.VISIBLE);
				commentNavi.setVisibility(View.VISIBLE);
				roomNavi.setVisibility(View.GONE);
			}

		} else if (v == returnButton) {
			// The comment page's map view is destroyed and the pager hidden before finish() starts
			// teardown.
			commentFragment.mapView.onDestroy();
			viewPager.setVisibility(View.GONE);
			finish();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Both orientation branches are empty, so only the superclass call has any effect, and any
		// exception it throws is caught and dropped.
		try {
			super.onConfigurationChanged(newConfig);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				/**
				 * 当前为横向屏幕
				 */

			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				/**
				 * 当前为竖向屏幕
				 */

			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, which runs further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Set first, so getInstance returns this activity from here until onDestroy clears it.
		instance = this;
		savedState = savedInstanceState;
		// Overwrites the static default "images", which also affects every later instance.
		imageCacheDir = ConstantUtils.IMG_CACHE_PATH + "/cache";
		ImageCacheParams mImageCache = null;
		{
			mImageCache = new ImageCacheParams(HotelDetialActivity.this, imageCacheDir);
			mImageCache.setMemCacheSizePercent(HotelDetialActivity.this, 0.25f);
		}
		imageLoader = new ImageLoader(HotelDetialActivity.this, 180, true);
		imageLoader.addImageCache(getSupportFragmentManager(), mImageCache);
		imageLoader.setImageFadeIn(false);
		imageLoader.setLoadingImage(R.drawable.default_icon);
		// A saved Bundle takes precedence over the Intent so that a recreated activity shows the
		// same hotel. The keys differ between the two: "hotel_item" in the Intent and "hotel" in
		// the Bundle.
		if (savedInstanceState != null) {
			hotel = (HotelInfo2) savedInstanceState.get("hotel");
			type = savedInstanceState.getString("type");
			from = savedInstanceState.getInt("from");
		} else {
			Intent intent = getIntent();
			hotel = (HotelInfo2) intent.getSerializableExtra("hotel_item");
			type = intent.getStringExtra("type");
			from = intent.getIntExtra("from", 0);
		}

		setContentView(R.layout.hotel_detial_1_4);
		// 标题布局
		titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
		ViewGroup.LayoutParams params = titleLayout.getLayoutParams();
		// The title bar takes one eighth of ConstantUtils.ScreenHeight; for example, 1280 gives
		// 160. The existing params object is changed in place.
		params.height = ConstantUtils.ScreenHeight / 8;
		titleView = (TextView) findViewById(R.id.title);
		scoreView = (TextView) findViewById(R.id.score);
		ratingBar = (RatingBar) findViewById(R.id.rt_hotel_level);
		// 初始化控件数据
		loveButton = (Button) findViewById(R.id.love_btn);
		returnButton = (Button) findViewById(R.id.return_btn);
		descriptionButton = (Button) findViewById(R.id.menu_description);
		detailButton = (Button) findViewById(R.id.menu_detial);
		commentButton = (Button) findViewById(R.id.menu_comment);
		roomButton = (Button) findViewById(R.id.menu_room);
		detailNavi = (ImageView) findViewById(R.id.menu_detial_navi);
		commentNavi = (ImageView) findViewById(R.id.menu_comment_navi);
		roomNavi = (ImageView) findViewById(R.id.menu_room_navi);
		// hotel must be non-null here. starLevel must parse as an integer, so "4" gives four
		// stars, or Integer.valueOf throws NumberFormatException.
		titleView.setText(hotel.name);
		ratingBar.setRating(Integer.valueOf(hotel.starLevel));
		scoreView.setText(hotel.score);

		pages = new ArrayList();
		descriptionFragment = new HotelDescriptionView(this, hotel);
		// The dates come from the Bundle keys "inTime"/"outTime" or from the Intent extras
		// "in"/"out".
		if (savedInstanceState != null) {
			checkInTime = savedInstanceState.getString("inTime");
			checkOutTime = savedInstanceState.getString("outTime");
		} else {
			checkInTime = getIntent().getStringExtra("in");
			checkOutTime = getIntent().getStringExtra("out");
		}

		if (type.equals("normal")) {
			detailFragment = new HotelDetailFragment(this, hotel, imageLoader,
					checkInTime, checkOutTime);
		} else {
			if (savedInstanceState != null) {
				roomList = (ArrayList) savedInstanceState.get("list");
			} else {
				roomList = (ArrayList) getIntent().getSerializableExtra("list");
			}
			// Room-list mode has no favorite button, although the favorite setup below still runs.
			loveButton.setVisibility(View.GONE);
			roomFragment = new RoomListFragment(HotelDetialActivity.this, hotel,
					roomList, checkInTime, checkOutTime);
		}
		// The comment page receives the saved Bundle so it can restore its own state.
		commentFragment = new HotelCommentFragment(this, hotel, savedInstanceState);
		infoFragment = new CommentPanel(HotelDetialActivity.this, hotel);

		// The order here fixes the pager indexes used by onClick: 0 description, 1
		// commentFragment, 2 infoFragment, 3 detail or room.
		pages.add(descriptionFragment.getRootView());
		pages.add(commentFragment.getRootView());
		pages.add(infoFragment.getView());

		if (type.equals("normal")) {
			pages.add(detailFragment.getRootView());
		} else {
			pages.add(roomFragment.getRootView());
		}
		viewPager = (ViewPager) findViewById(R.id.slide_page);
		// Keeps two pages alive on each side, so from index 1 or 2 all four stay built, and from
		// index 0 or 3 only the far end is dropped.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new DetailPagerAdapter(this));
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		// 收藏设置
		if (hotel.collected.equals("true")) {
			collected = true;
			loveButton.setBackgroundResource(R.drawable.collected);
		} else {
			// 收藏与否
			boolean is = CollectDatabase.getInstance(this).isCollected(hotel.id);
			if (is) {
				collected = true;
				loveButton.setBackgroundResource(R.drawable.collected);
			} else {
				loveButton.setBackgroundResource(R.drawable.uncollect);
			}
		}

		// The listeners are registered last, after every view and fragment they touch exists.
		loveButton.setOnClickListener(this);
		descriptionButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		roomButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		// 异步加载精品推荐
		loadRecommendation();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the static reference only if it still points here, so a newer instance that was
		// already created keeps its entry.
		if (instance == this) {
			instance = null;
		}
		// Cancels the task in the shared ConstantUtils.task slot, which the load methods in this
		// class fill.
		ConstantUtils.CancelTask();
		imageLoader.closeCache();
		viewPager.destroyDrawingCache();
		viewPager.removeAllViews();
		viewPager = null;
		comments = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The early-exit flag is set true on pause and back to false in onResume, and pending
		// cache data is flushed while the activity is paused.
		imageLoader.setExitTasksEarly(true);
		imageLoader.flushCache();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Logger.w("ZH", "进入onRestoreInstanceState");
	}

	@Override
	public void onResume() {
		super.onResume();
		imageLoader.setExitTasksEarly(false);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the reads in onCreate: hotel, type, from, list, inTime and
		// outTime.
		outState.putSerializable("hotel", hotel);
		outState.putString("type", type);
		outState.putInt("from", from);
		outState.putSerializable("list", roomList);
		outState.putString("inTime", checkInTime);
		outState.putString("outTime", checkOutTime);
		Logger.w("ZH", "进入onSaveInstanceState");
	}
}
