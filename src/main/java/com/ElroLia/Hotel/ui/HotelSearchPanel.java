/*
 * Builds and drives the hotel search side menu. It inflates the slide menu layout and fills it
 * with the current city, initial check-in and check-out dates, the trip purpose, price/star and
 * keyword summaries, and a three-column grid of selected and recorded tags. Each row click starts
 * a picker activity for result through the hosting Activity. The public setters and refresh
 * methods redraw the rows and write the shared search state. That state lives in static fields of
 * ConstantUtils and CommonUtils and in the lists of the MainActivity_1_0_0_1 singleton, so other
 * screens read the same values; resetAll returns them to their defaults.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.dao.CityDao;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;
import com.ElroLia.Hotel.ToolKit.utils.Logger;
import com.ElroLia.Hotel.model.CityItem;

import java.util.ArrayList;

/**
 * 这是创建HotelSearchPanel对象
 * 
 */
public class HotelSearchPanel implements View.OnClickListener {

	/**
	 * Must be an Activity: onClick casts it to start pickers for result, and KeywordsLoadListener
	 * reads this field to do the same.
	 */
	Context context;
	/** GridView显示布局 */
	private GridView gridView;
	/** 设置gridView的适配器 */
	private TagGridAdapter gridAdapter;
	private LinearLayout frameLayout;
	private View menuView;
	private LinearLayout cityLayout;
	private LinearLayout timeLayout;
	private LinearLayout goalLayout;
	private LinearLayout priceLayout;
	private LinearLayout keywordLayout;
	private Button submitButton;
	private Button confirmButton;

	/**
	 * Index into ConstantUtils.goleStr; setGoal copies it to ConstantUtils.goleID.
	 */
	private int goalId = 0;
	public String hotelKeyword = "";

	/**
	 * 0 and 9999999 are the unrestricted bounds: setPriceAndStar shows no price text for
	 * "0-9999999" and shows "不限" for a max of 9999999.
	 */
	private int minPrice = 0;
	private int maxPrice = 9999999;
	/**
	 * 酒店显示DATE
	 */
	private TextView enterTimeText;
	private TextView outTimeText;
	/**
	 * Only element 0 of each list is used, as the initial check-in and check-out date.
	 */
	private ArrayList checkInDates;
	private ArrayList checkOutDates;
	private String checkInDate;
	private String checkOutDate;

	/**
	 * 需用填写的关键字
	 */
	private String keyword = "";
	private String keywordId = "";
	private String keywordType = "";
	private String currentKeyword = "";
	private TextView keywordText;
	private TextView priceText;
	private TextView cityText;
	/**
	 * 出行目的
	 */
	private TextView goalText;

	/**
	 * Grid contents: selected tags first, then recorded ones, in the same order initViews and
	 * refreshAdapter use.
	 */
	public ArrayList adapterItems = new ArrayList();

	/**
	 * 构造HotelSearchPanel
	 * 
	 * @param context
	 *            活动
	 */
	public HotelSearchPanel(Context context) {

		this.context = context;
		// Each new panel replaces the shared star list, so stars stored before construction are
		// dropped and later clear() calls have a non-null list.
		ConstantUtils.stars = new ArrayList();
		initViews();
	}

	/**
	 * 设置时间
	 * 
	 * @param in
	 *            入住时间
	 * @param out
	 *            离店时间
	 */
	private void setDates(String in, String out) {
		enterTimeText.setText(DateUtils.dateFormatChinese(in));
		outTimeText.setText(DateUtils.dateFormatChinese(out));
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// Inflated without a parent; getView hands this root to the caller that places the menu.
		menuView = LayoutInflater.from(context).inflate(
				R.layout.slide_menu_layout, null);
		frameLayout = (LinearLayout) menuView.findViewById(R.id.frame);
		// Left, top and right padding are a fortieth of the screen width, with no bottom padding;
		// e.g. a 720 px wide screen gives 18 px.
		frameLayout.setPadding(ConstantUtils.ScreenWidth / 40,
				ConstantUtils.ScreenWidth / 40,
				ConstantUtils.ScreenWidth / 40, 0);
		cityLayout = (LinearLayout) menuView.findViewById(R.id.city_layout);
		timeLayout = (LinearLayout) menuView.findViewById(R.id.time_layout);
		goalLayout = (LinearLayout) menuView.findViewById(R.id.goal_layout);
		priceLayout = (LinearLayout) menuView.findViewById(R.id.price_layout);
		keywordLayout = (LinearLayout) menuView
				.findViewById(R.id.keyword_layout);

		keywordText = (TextView) menuView.findViewById(R.id.keyword);
		priceText = (TextView) menuView.findViewById(R.id.price);
		/**
		 * 城市
		 */
		cityText = (TextView) menuView.findViewById(R.id.city);
		goalText = (TextView) menuView.findViewById(R.id.goal);

		gridView = (GridView) menuView.findViewById(R.id.gridview);
		submitButton = (Button) menuView.findViewById(R.id.submit_btn);
		confirmButton = (Button) menuView.findViewById(R.id.btn_sure);

		enterTimeText = (TextView) menuView.findViewById(R.id.enter_time);
		outTimeText = (TextView) menuView.findViewById(R.id.out_time);

		// Creates the shared city if absent and fills in the fixed default city when its ctripId
		// is empty, so the city row has a name to show.
		if (ConstantUtils.cityItem == null) {
			ConstantUtils.cityItem = new CityItem();
		}
		if (ConstantUtils.cityItem.ctripId.equals("")) {
			ConstantUtils.cityItem.ctripId = "1";
			ConstantUtils.cityItem.name = "北京";
			ConstantUtils.cityItem.countryId = "1";
			ConstantUtils.cityItem.initial = "当前";
		}
		// The width set next is computed as (ScreenWidth * 4) / 5 because the multiplication runs
		// first; e.g. 720 gives 576. Dividing 4/5 first would give 0.
		cityText.setText(ConstantUtils.cityItem.name);
		// 城市布局占窗口宽度的4/5
		cityLayout.getLayoutParams().width = ConstantUtils.ScreenWidth * 4/5;

		checkInDates = DateUtils.DateMannger().GetNowDate();
		checkOutDates = DateUtils.DateMannger().GetNextDate();
		// Element 0 of each list becomes the displayed and stored date pair.
		setDates((String) checkInDates.get(0), (String) checkOutDates.get(0));// 设置起始日期

		checkInDate = (String) checkInDates.get(0);
		checkOutDate = (String) checkOutDates.get(0);
		// Mirrors the dates onto the main activity singleton, where refreshDates and the date row
		// click read them back.
		MainActivity_1_0_0_1.getInstance().checkInDate = checkInDate;
		MainActivity_1_0_0_1.getInstance().checkOutDate = checkOutDate;

		// Selected tags come before recorded ones.
		adapterItems.addAll(MainActivity_1_0_0_1.getInstance().selectedSet);
		adapterItems.addAll(MainActivity_1_0_0_1.getInstance().recordList);

		gridAdapter = new TagGridAdapter(context, adapterItems, "main");

		gridView.setNumColumns(3);
		gridView.setAdapter(gridAdapter);

		// All rows and both buttons route to onClick, which tells them apart by reference.
		cityLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		goalLayout.setOnClickListener(this);
		keywordLayout.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * 初始化城市
	 */
	private void initCity() {
		/**
		 * 通过城市编号cityCode将数据库中的城市信息取得
		 */
		if (ConstantUtils.cityCode != null) {
			/**
			 * 通过城市编号cityCode从数据库中取得城市信息
			 */
			CityItem city = CityDao.getInstance(context).getByCitycode(
					ConstantUtils.cityCode);
			// A city code with no database match leaves the current city unchanged and sends no
			// broadcast.
			if (city != null) {
				// Updates the existing shared CityItem in place, so any code holding that object
				// sees the new city.
				ConstantUtils.cityItem.setCtripId(city.ctripId);
				ConstantUtils.cityItem.setName(city.name);
				ConstantUtils.cityItem.setCountryId(city.countryId);
				ConstantUtils.cityItem.setInitial("当前");
				Logger.d("BW-TAG", "city" + ConstantUtils.cityItem.name);
				// The "reset_city" broadcast goes out only when a matching city was found.
				context.sendBroadcast(new Intent("reset_city"));
			}
			// 如果没有城市编号是空
		} else {
			// Without a city code, the shared CityItem is replaced by a new object, which gets the
			// default city when its ctripId is empty; no broadcast is sent.
			ConstantUtils.cityItem = new CityItem();
			if (ConstantUtils.cityItem.ctripId.equals("")) {
				ConstantUtils.cityItem.ctripId = "1";
				ConstantUtils.cityItem.name = "北京";
				ConstantUtils.cityItem.countryId = "1";
				ConstantUtils.cityItem.initial = "当前";
			}
		}
	}

	/**
	 * 构造酒店菜单视图，返回View
	 * 
	 * @return 返回view类型的menuView
	 */
	public View getView() {
		return menuView;
	}

	/**
	 * 设置出行目的
	 * 
	 * @param goalId
	 *            出行目的的id
	 */
	public void setGoal(int goalId) {
		// goalId must be a valid index into ConstantUtils.goleStr, or the lookup below throws
		// ArrayIndexOutOfBoundsException.
		this.goalId = goalId;
		// An empty label leaves the placeholder text on the row.
		if (ConstantUtils.goleStr[this.goalId].equals("")) {
			goalText.setText("出行目的");
		} else {
			goalText.setText(ConstantUtils.goleStr[this.goalId]);
		}

		// Publishes the choice to three shared fields; resetAll clears the same three.
		CommonUtils.TRIP_PURPOSE = ConstantUtils.goleStr[this.goalId];
		ConstantUtils.goleID = this.goalId;
		ConstantUtils.goalName = ConstantUtils.goleStr[this.goalId];
	}

	/**
	 * 设置价格星级
	 * 
	 * @param type
	 *            为1时更新星级
	 * @param max
	 *            最高价格
	 * @param min
	 *            最低价格
	 * @param stars
	 *            星级
	 */
	public void setPriceAndStar(int type, int max, int min, ArrayList stars) {

		// Starts from the placeholder, which remains when there is neither a price range nor any
		// star.
		priceText.setText("价格星级");
		maxPrice = max;
		minPrice = min;
		// Only type 1 replaces the shared star list. Any other type keeps the stored stars and
		// redraws them with the new prices.
		if (type == 1) {
			ConstantUtils.stars.clear();
			ConstantUtils.stars.addAll(stars);
		}
		String findPriceText = "";
		String findStarText = "";
		// Stored as "min-max"; the price row click splits it back on '-'.
		ConstantUtils.prices = min + "-" + max;

		// E.g. min 200 and max 500 give "价格:200-500"; min 200 with max 9999999 gives "价格:200-不限".
		if (!ConstantUtils.prices.equals("")
				&& !ConstantUtils.prices.equals("0-9999999")) {
			findPriceText = "价格:" + min + "-"
					+ (max == 9999999 ? "不限" : max);
		}
		int size = ConstantUtils.stars.size();
		/**
		 * 如果星级大于0
		 */
		if (size > 0) {
			if (!"".equals(findPriceText)) {
				// The "/" separator is added only when both a price part and a star part exist.
				findPriceText += "/";
			}
			/**
			 * 如果点击的是2个星级以上
			 */
			if (size > 1) {
				// Several stars collapse into a count; e.g. three stars give "星级:选择3项".
				findStarText = "星级:选择" + +size + "项";
				/**
				 * 如果点击的只有一个设置其星级
				 */
			} else {
				// A single star shows its value followed by "星", except "10" and "-1". Those two
				// get their own labels and no suffix; e.g. "4" gives "星级:4星".
				String star = (String) ConstantUtils.stars.get(0);
				String s = star;
				if (s.equals("10")) {
					s = "2星以下";
				} else if (s.equals("-1")) {
					s = "不限";
				}
				findStarText = "星级:" + s + (star.equals("10") || star.equals("-1") ? "" : "星");
			}

		}
		// E.g. prices 200-500 with the single star "3" end as "价格:200-500/星级:3星".
		findPriceText += findStarText;
		/**
		 * 如果星级设置不是空
		 */
		if (!findPriceText.equals("")) {
			priceText.setText(findPriceText);
		}

	}

	/**
	 * 清除关键字
	 */
	public void clearKeywords() {

		// Resets the city text and empties the five condition lists on the main activity.
		// ConstantUtils prices, stars and the goal are left unchanged.
		cityText.setText(ConstantUtils.cityItem.name);
		MainActivity_1_0_0_1.getInstance().cityList.clear();
		MainActivity_1_0_0_1.getInstance().dateList.clear();
		MainActivity_1_0_0_1.getInstance().starList.clear();
		MainActivity_1_0_0_1.getInstance().priceList.clear();

		MainActivity_1_0_0_1.getInstance().keywordList.clear();
		ConstantUtils.hotelName = "";
		// Makes the next keyword row click reload keyword data before it opens the picker.
		ConstantUtils.keywordsRefresh = true;
		keywordText.setText("关键字");
	}

	/**
	 * 刷新适配器
	 */
	public void refreshAdapter() {
		// adapterItems is refilled in place from the main activity's current selected tags and
		// records, then wrapped in a new adapter.
		adapterItems.clear();
		MainActivity_1_0_0_1 main = MainActivity_1_0_0_1.getInstance();
		adapterItems.addAll(main.selectedSet);
		adapterItems.addAll(main.recordList);

		gridAdapter = new TagGridAdapter(context, adapterItems, "main");
		gridView.setAdapter(gridAdapter);
	}

	/**
	 * 更新关键字
	 */
	public void updateKeywordText() {
		MainActivity_1_0_0_1 main = MainActivity_1_0_0_1.getInstance();
		// E.g. one city, two stars, one keyword and a non-empty hotel name give 5, shown as
		// "已选5项".
		int keywords = (main.cityList.size() + main.dateList.size()
				+ main.starList.size() + main.priceList.size());
		/**
		 * 表示累加上返回keywordList的大小
		 */
		keywords += main.keywordList.size();
		/**
		 * 如果酒店名称不为空则计入一项
		 */
		if (!ConstantUtils.hotelName.equals("")) {
			keywords++;
		}
		/**
		 * 判定表示如果关键字不等于0
		 */
		if (keywords > 0) {
			keywordText.setText("已选" + keywords + "项");
		} else if (!ConstantUtils.hotelName.equals("")) {
			keywordText.setText(ConstantUtils.hotelName);
		} else {
			keywordText.setText("关键字");
		}
	}

	/**
	 * 重置价格星级
	 */
	public void resetPriceAndStar() {
		maxPrice = 9999999;
		minPrice = 0;
		// With prices empty, the next price row click keeps the 0 and 9999999 bounds just set
		// instead of parsing a range.
		ConstantUtils.prices = "";
		ConstantUtils.stars.clear();
		priceText.setText("价格星级");
	}

	/**
	 * 刷新时间
	 */
	public void refreshDates() {
		// Reads the dates from the main activity singleton, where initViews first stored them.
		setDates(MainActivity_1_0_0_1.getInstance().checkInDate,
				MainActivity_1_0_0_1.getInstance().checkOutDate);
	}

	/**
	 * 重置全部搜索条件
	 */
	public void resetAll() {
		// Clears price, star, keyword, hotel name, condition lists and goal, in both the shared
		// fields and the rows.
		resetPriceAndStar();
		ConstantUtils.keywords = "";
		ConstantUtils.keywordsId = "";
		ConstantUtils.keywordsType = "";
		ConstantUtils.CURRENT_KEYWORD = "";
		ConstantUtils.hotelName = "";
		keywordText.setText("关键字");

		MainActivity_1_0_0_1 main = MainActivity_1_0_0_1.getInstance();
		main.keywordList.clear();
		main.priceList.clear();

		main.cityList.clear();
		main.dateList.clear();
		main.starList.clear();
		ConstantUtils.goleID = 0;
		ConstantUtils.goalName = "";
		CommonUtils.TRIP_PURPOSE = "";
		goalText.setText("出行目的");
		// Selected tags are inserted at the front of recordList before selectedSet is cleared; the
		// reverse order would lose them.
		MainActivity_1_0_0_1.getInstance().recordList.addAll(0, MainActivity_1_0_0_1.getInstance().selectedSet);
		MainActivity_1_0_0_1.getInstance().selectedSet.clear();
		MainActivity_1_0_0_1.getInstance().toggledSet.clear();
		// The grid is rebuilt after the sets change, and the city is re-resolved last from
		// ConstantUtils.cityCode.
		refreshAdapter();
		initCity();
	}

	/**
	 * Dispatches by view identity. The Activity casts below require context to be an Activity, and
	 * request codes 5, 4, 6, 7 and 8 tell the returning pickers apart.
	 */
	@Override
	public void onClick(View v) {
		// 更改城市的城市布局
		if (v == cityLayout) {
			// 动作界面
			Intent cityIntent = new Intent(context, CityActivity.class);
			((Activity) context).startActivityForResult(cityIntent, 5);

			// 更改其城市的时间布局
		} else if (v == timeLayout) {
			// 动作界面
			Intent cityIntent = new Intent(context, DateSelectingActivity.class);
			cityIntent.putExtra("in", MainActivity_1_0_0_1.getInstance().checkInDate);
			cityIntent.putExtra("out", MainActivity_1_0_0_1.getInstance().checkOutDate);
			cityIntent.putExtra("type", "normal");
			((Activity) context).startActivityForResult(cityIntent, 4);
			// 更改其状态的目的列表布局
		} else if (v == goalLayout) {
			// 动作界面
			Intent cityIntent = new Intent(context, GoalActivity.class);
			((Activity) context).startActivityForResult(cityIntent, 6);
			// 更改关键字布局
		} else if (v == keywordLayout) {

			// First click, or the first after clearKeywords: the picker opens only after the
			// keyword data load completes.
			if (ConstantUtils.keywordsRefresh) {
				// 加载关键字数据
				ConstantUtils.task = new AsyncDataLoader(context,
						"keywords");
				ConstantUtils.task.execute();
				// The completion listener is set after execute(). The flag is then cleared, so
				// later clicks open the picker directly.
				ConstantUtils.task
						.setLoadDataComplete(new KeywordsLoadListener(this));
				ConstantUtils.keywordsRefresh = false;
			} else {
				// 第二次执行，进入到这里
				Intent intent = new Intent(context, KeyWordsActivity_1_2.class);
				intent.putExtra("type", "0");
				((Activity) context).startActivityForResult(intent, 7);
			}

		} else if (v == priceLayout) {
			// 动作界面
			Intent cityIntent = new Intent(context,
					PriceAndStarActivity1_2.class);

			// An empty prices string keeps the current bounds; otherwise e.g. "200-500" yields min
			// 200 and max 500 for the picker.
			if (!ConstantUtils.prices.equals("")) {
				String[] arr = ConstantUtils.prices.split("-");
				minPrice = Integer.valueOf(arr[0]);
				maxPrice = Integer.valueOf(arr[1]);
			}

			cityIntent.putExtra("min", minPrice);
			cityIntent.putExtra("max", maxPrice);
			((Activity) context).startActivityForResult(cityIntent, 8);

			// 清除全部条件
		} else if (v == submitButton) {
			resetAll();// 清除所有
			// After every condition is reset, "clearRecordConditions" is broadcast.
			context.sendBroadcast(new Intent("clearRecordConditions"));

		} else if (v.equals(confirmButton)) {
			// Records the confirm press in ConstantUtils before sliding the menu away to show the
			// content.
			ConstantUtils.MENU_SURE_BUTTON_CLICKED = true;
			MainActivity_1_0_0_1.getInstance().slidingLayout.scrollToContentFromLeftMenu();
		}
	}

}
