/*
 * Collects hotel search filters (city, stay dates, keyword selections, price and star, travel
 * purpose) and starts a hotel list request from them. Most filter state is shared: static fields
 * in ConstantUtils and the selection lists held by the MainActivity_1_0_0_1 instance, so other
 * screens see the same choices. Each row opens a picker with startActivityForResult under its own
 * request code. onActivityResult then refreshes the row text and the shared state, and broadcasts
 * some changes. The confirm button builds request parameters from that shared state and runs an
 * AsyncDataLoader whose result goes to MapScreenLoadListener.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.NetUtils;
import com.ElroLia.Hotel.model.CityItem;
import com.ElroLia.Hotel.model.FilterItem;
import com.ElroLia.Hotel.model.HotelExtras;
import com.ElroLia.Hotel.model.TagItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 地图找房
 * 
 */
public class HotelSearchingByMapScreenActivity extends Activity implements
		View.OnClickListener {

	String checkInDate;
	String checkOutDate;
	/**
	 * Indexed by travel purpose id: index 0 is the empty "no purpose" entry and ids 1 to 5 map to
	 * names, so any id outside 0..5 would overrun the array.
	 */
	private String[] goalNames = { "", "商旅出差", "家庭亲子", "情侣出游", "朋友出游", "独自出游" };
	private TextView cityText;
	private TextView checkInText;
	private TextView checkOutText;
	private TextView keywordText;
	private TextView levelText;
	private TextView goalText;
	private String keyword, hotelId, hotelType;
	private String priceRange, starRange, valueRange;
	private int goalId;
	private RelativeLayout cityLayout;
	private RelativeLayout dateLayout;
	private RelativeLayout keywordLayout;
	private RelativeLayout levelLayout;
	private RelativeLayout goalLayout;
	private Button confirmButton;
	private Button returnButton;
	/**
	 * Replaced in initData by the intent's "param" extra.
	 */
	private HotelExtras searchParams = new HotelExtras();
	HashMap requestParams;
	Context context;
	/**
	 * Current price range: 0 and 9999999 act as the unbounded defaults. It is passed to the price
	 * and star screen as that screen's starting values.
	 */
	private int minPrice;
	private int maxPrice;

	/**
	 * 用于将2013-02-23这种格式的日期字符串转换成2013年02月23日格式
	 */
	private String formatDate(String dateStr) {
		String result = "";
		// Null or empty input yields an empty string; otherwise the input is assumed to have at
		// least three dash-separated parts.
		if (dateStr != null && !"".equals(dateStr)) {
			String[] array = dateStr.split("-");
			result += array[0] + "年" + array[1] + "月" + array[2] + "日";
		}
		return result;
	}

	/**
	 * 初始化控件，绑定监听事件
	 */
	private void initViews() {
		// Kept as a field because search and onClick use it for toasts, loaders and intents.
		context = this;
		confirmButton = (Button) findViewById(R.id.btn_sure);
		returnButton = (Button) findViewById(R.id.return_btn);
		cityLayout = (RelativeLayout) findViewById(R.id.rl_city);
		dateLayout = (RelativeLayout) findViewById(R.id.rl_date);
		keywordLayout = (RelativeLayout) findViewById(R.id.rl_keyword);
		levelLayout = (RelativeLayout) findViewById(R.id.rl_level);
		goalLayout = (RelativeLayout) findViewById(R.id.rl_goal);
		cityLayout.setOnClickListener(this);
		dateLayout.setOnClickListener(this);
		keywordLayout.setOnClickListener(this);
		levelLayout.setOnClickListener(this);
		goalLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		cityText = (TextView) findViewById(R.id.txt_city_content);
		checkInText = (TextView) findViewById(R.id.txt_check_in);
		checkOutText = (TextView) findViewById(R.id.txt_check_out);
		keywordText = (TextView) findViewById(R.id.txt_keyword_content);
		levelText = (TextView) findViewById(R.id.txt_level_content);
		goalText = (TextView) findViewById(R.id.txt_goal_content);
	}

	/**
	 * 从前一个Activity接收初始参数
	 */
	private void initData() {

		goalId = ConstantUtils.CURRENT_TRAVEL_GOAL;
		searchParams = (HotelExtras) getIntent().getSerializableExtra("param");
		checkInDate = getIntent().getStringExtra("in");
		checkOutDate = getIntent().getStringExtra("out");
		cityText.setText(ConstantUtils.cityItem.name);
		checkInText.setText(formatDate(checkInDate));
		checkOutText.setText(formatDate(checkOutDate));

		// The count shown comes from the MainActivity_1_0_0_1 selection lists, not from this
		// screen's intent.
		updateKeywordText();

		// Shared prices use the "min-max" form, and empty means no price filter. For example,
		// "150-300" gives min 150 and max 300; empty keeps 0 and 9999999.
		String value = ConstantUtils.prices;
		int min = 0;
		int max = 9999999;
		if (!value.equals("")) {
			String[] array = value.split("-");
			min = Integer.valueOf(array[0]);
			max = Integer.valueOf(array[1]);
		}
		minPrice = min;
		maxPrice = max;
		// Flag 2 leaves the shared star selection as it is; ConstantUtils.stars is passed only so
		// the summary text can be built.
		updatePriceAndStars(2, max, min, ConstantUtils.stars);

		// A goleID of 0 means no purpose was chosen, so the goal row keeps its layout text.
		if (ConstantUtils.goleID != 0)
			updateGoal(ConstantUtils.goleID);
	}

	/**
	 * 开始搜索
	 */
	private void search() {

		// 判断网络连接状态
		if (!NetUtils.isNetAvailable(context)) {
			Toast.makeText(context, "请检查网络连接状态！", Toast.LENGTH_LONG).show();
		} else {
			requestParams = new HashMap();
			requestParams.clear();
			requestParams = buildSearchParams();
			// The loader is stored in ConstantUtils.task. The completion listener is attached
			// after execute.
			ConstantUtils.task = new AsyncDataLoader(context, "hotel_list",
					"is");
			ConstantUtils.task.execute(requestParams);
			ConstantUtils.task
					.setLoadDataComplete(new MapScreenLoadListener(this));
		}
	}

	/**
	 * 更新“关键字”控件上文本
	 */
	public void updateKeywordText() {
		// Counts the selected items across the five shared lists, plus one if a hotel name is set.
		// Example: two zones and one brand show "已选3项"; with nothing selected the placeholder
		// "关键字" is shown.
		MainActivity_1_0_0_1 activity = MainActivity_1_0_0_1.getInstance();
		int count = activity.cityList.size();
		count += activity.dateList.size();
		count += activity.starList.size();
		count += activity.priceList.size();
		int size = count + activity.keywordList.size();
		if (!ConstantUtils.hotelName.equals("")) {
			size += 1;
		}

		if (size > 0) {
			keywordText.setText("已选" + size + "项");
		} else {
			if (!ConstantUtils.hotelName.equals("")) {
				keywordText.setText(ConstantUtils.hotelName);
			} else {
				keywordText.setText("关键字");
			}
		}
	}

	/**
	 * 根据出行目的的ID，将相应出行目的的名字显示在界面
	 */
	public void updateGoal(int goalId) {
		// Stores both the id and the name in ConstantUtils, so buildSearchParams sends this
		// purpose as "purpId".
		if (goalNames[goalId].equals("")) {
			goalText.setText("出行目的");
		} else {
			goalText.setText(goalNames[goalId]);
		}
		ConstantUtils.goleID = goalId;
		ConstantUtils.goalName = goalNames[goalId];
	}

	/**
	 * 更新页面上“价格星级”的显示
	 * 
	 * @param flag
	 *            为1时用stars替换当前的星级选择，其他值不改变星级选择
	 * @param max
	 *            最高价格
	 * @param min
	 *            最低价格
	 * @param stars
	 *            星级列表
	 */
	public void updatePriceAndStars(int flag, int max, int min, ArrayList stars) {
		// The placeholder is set first, so it stays visible when neither price nor stars give a
		// summary.
		levelText.setText("价格星级");

		// 替换星级选择
		if (flag == 1) {
			ConstantUtils.stars.clear();
			ConstantUtils.stars.addAll(stars);
		}
		// Always rewritten, even for the defaults. The resulting "0-9999999" is then treated as
		// "no price filter" here and in buildSearchParams.
		ConstantUtils.prices = min + "-" + max;
		String str = "";
		if (!ConstantUtils.prices.equals("")
				&& !ConstantUtils.prices.equals("0-9999999")) {
			// Example: min 200 and max 9999999 gives "价格:200-不限".
			str += "价格:" + min + "-"
					+ (max == 9999999 ? "不限" : max);
		}
		int starCount = ConstantUtils.stars.size();
		if (starCount > 0) {
			if (!"".equals(str))
				str += "/";
			// Several stars show only a count. A single "10" shows as "2星以下", and any other single
			// value such as "4" shows as "4星". Combined example: "价格:200-500/星级:4星".
			if (starCount > 1)
				str += "星级:选择" + starCount + "项";
			else {
				String star = (String) ConstantUtils.stars.get(0);
				str += "星级:" + (star.equals("10") ? "2星以下" : star)
						+ (star.equals("10") ? "" : "星");
			}
		}
		if (!str.equals("")) {
			levelText.setText(str);
		}
	}

	/**
	 * 重置“价格星级”控件上文本
	 */
	public void resetPriceAndStars() {
		// Back to the unbounded defaults. The empty prices string means no "price" parameter is
		// sent.
		maxPrice = 9999999;
		minPrice = 0;
		ConstantUtils.prices = "";
		ConstantUtils.stars.clear();

		levelText.setText("价格星级");
	}

	/**
	 * 构建用于搜索酒店请求的HashMap类型参数
	 */
	public HashMap buildSearchParams() {
		HashMap params = new HashMap();
		// Always requests the first page of 15 results.
		params.put("pageNo", "1");
		params.put("pageSize", "15");
		params.put("astId", CommonUtils.getManngerID());
		params.put("cityId", ConstantUtils.cityItem.ctripId);
		// Purpose 0 is sent as an empty "purpId".
		params.put("purpId",
				ConstantUtils.goleID == 0 ? "" : (ConstantUtils.goleID + ""));

		if (ConstantUtils.userInfo != null) {
			if (!ConstantUtils.userInfo.userId.equals(""))
				params.put("userId", ConstantUtils.userInfo.userId);
		}
		// Price is sent only when the range is narrower than the defaults.
		if (!ConstantUtils.prices.equals("")
				&& !ConstantUtils.prices.equals("0-9999999")) {
			params.put("price", ConstantUtils.prices);
		}
		if (ConstantUtils.stars != null && ConstantUtils.stars.size() > 0) {
			// Joined with a leading comma that is then stripped: ["3","4"] becomes ",3,4" and then
			// "3,4". A lone "-1" is not sent.
			String s = "";
			for (String str : (ArrayList<String>) ConstantUtils.stars) {
				s += "," + str;
			}
			s = s.substring(1);// 去除第一个逗号
			if (!"-1".equals(s))
				params.put("stars", s);
		}

		// Reset on every build so tags from an earlier search don't carry over. Both strings are
		// then filled in HashSet iteration order, so the id order is not fixed.
		ConstantUtils.tag2List = "";
		ConstantUtils.tag2Names = "";
		MainActivity_1_0_0_1 tagSet = MainActivity_1_0_0_1.getInstance();
		if (tagSet.selectedSet.size() > 0) {
			for (TagItem item : (HashSet<TagItem>) MainActivity_1_0_0_1
					.getInstance().selectedSet) {
				ConstantUtils.tag2List += "," + item.id;
				ConstantUtils.tag2Names += "," + item.name;
			}
			ConstantUtils.tag2List = ConstantUtils.tag2List.substring(1);
			ConstantUtils.tag2Names = ConstantUtils.tag2Names.substring(1);
			if (!ConstantUtils.tag2List.equals("")) {
				params.put("mixTagIds", ConstantUtils.tag2List);
			}
		}

		// Coordinates are sent only when the longitude is nonzero, and latitude goes with it.
		if (ConstantUtils.CURRENT_LONGITUDE != 0) {
			params.put("longitude", "" + ConstantUtils.CURRENT_LONGITUDE);
			params.put("latitude", "" + ConstantUtils.CURRENT_LATITUDE);
		}

		if (!ConstantUtils.hotelName.equals("")) {
			params.put("name", ConstantUtils.hotelName);
		}

		// Each shared list's item ids are comma-joined into their own parameter: keywordList to
		// brandIds, cityList to zoneIds, dateList to districtIds, starList to poiIds, priceList to
		// autoPoiIds.
		MainActivity_1_0_0_1 hotels = MainActivity_1_0_0_1.getInstance();
		if (hotels.keywordList.size() > 0) {
			String s = "";
			for (FilterItem item : (ArrayList<FilterItem>) MainActivity_1_0_0_1
					.getInstance().keywordList) {
				s += "," + item.id;
			}
			s = s.substring(1);
			params.put("brandIds", s);
		}

		if (hotels.cityList.size() > 0) {
			String s = "";
			for (FilterItem item : (ArrayList<FilterItem>) MainActivity_1_0_0_1
					.getInstance().cityList) {
				s += "," + item.id;
			}
			s = s.substring(1);
			params.put("zoneIds", s);
		}

		if (hotels.dateList.size() > 0) {
			String s = "";
			for (FilterItem item : (ArrayList<FilterItem>) MainActivity_1_0_0_1
					.getInstance().dateList) {
				s += "," + item.id;
			}
			s = s.substring(1);
			params.put("districtIds", s);
		}

		if (hotels.starList.size() > 0) {
			String s = "";
			for (FilterItem item : (ArrayList<FilterItem>) MainActivity_1_0_0_1
					.getInstance().starList) {
				s += "," + item.id;
			}
			s = s.substring(1);
			params.put("poiIds", s);
		}

		if (hotels.priceList.size() > 0) {
			String s = "";
			for (FilterItem item : (ArrayList<FilterItem>) MainActivity_1_0_0_1
					.getInstance().priceList) {
				s += "," + item.id;
			}
			s = s.substring(1);
			params.put("autoPoiIds", s);
		}

		return params;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 从关键字返回
		if (requestCode == 2) {
			if (data != null) {
				keyword = data.getStringExtra("keywords");
				keywordText.setText(keyword);
				hotelId = data.getStringExtra("id");
				hotelType = data.getStringExtra("type");
				ConstantUtils.CURRENT_KEYWORD = keyword;
			}
		} else if (requestCode == 3) {
			if (data != null) {
				goalId = data.getIntExtra("goal", 0);
				updateGoal(goalId);
				CommonUtils.TRIP_PURPOSE = goalNames[goalId];
			}
		} else if (requestCode == 4) {
			if (data != null) {
				priceRange = data.getStringExtra("price");
				starRange = data.getStringExtra("star");
				valueRange = data.getStringExtra("val");
				// Open-ended labels are turned into numeric ranges: "150以下" becomes "0-150" and
				// "1000以上" becomes "1000-999999". The row shows the price text unless it is empty,
				// in which case it shows the star text.
				if (valueRange.equals("150以下"))
					valueRange = "0-150";
				if (valueRange.equals("1000以上"))
					valueRange = "1000-" + "999999";
				if (priceRange.equals(""))
				{
					levelText.setText(starRange);
					ConstantUtils.CURRENT_LEVEL = starRange;
				}else{
					levelText.setText(priceRange);
					ConstantUtils.CURRENT_LEVEL = priceRange;
				}
			
			}
		} else if (requestCode == 5) {
			if (data != null) {
				CityItem city = (CityItem) data.getSerializableExtra("city");
				// Cities are compared by ctripId. Picking the same city again keeps the current
				// keyword.
				if (!ConstantUtils.cityItem.ctripId.equals(city.ctripId)) {
					ConstantUtils.cityItem = city;
					cityText.setText(ConstantUtils.cityItem.name);
					// 城市改变后发送重置广播并清空关键字
					sendBroadcast(new Intent("reset_city"));
					keyword = hotelId = hotelType = "";
					ConstantUtils.CURRENT_KEYWORD = "";
					keywordText.setText("");
				}
			}
		} else if (requestCode == 6) { // 从日历选择返回

			// Only result code 1 carries new dates; other results leave the current dates
			// unchanged.
			if (resultCode == 1) {
				checkInDate = data.getStringExtra("in");
				checkOutDate = data.getStringExtra("out");
				checkInText.setText(formatDate(checkInDate));
				checkOutText.setText(formatDate(checkOutDate));
			}
		} else if (requestCode == 8) { // 从价格星级页面返回
			if (data != null) {
				// Result code 1 clears price and stars, and 2 applies the returned values (missing
				// max or min read as -1). The broadcast is sent whenever data is present.
				if (resultCode == 1) {
					resetPriceAndStars();// 重置页面上价格星级内容
				} else if (resultCode == 2) {
					// 更新页面上价格星级内容
					int max = data.getIntExtra("max", -1);
					int min = data.getIntExtra("min", -1);
					minPrice = min;
					maxPrice = max;
					ArrayList stars = data.getStringArrayListExtra("star");
					updatePriceAndStars(1, max, min, stars);
				}
				// 广播价格星级的变更
				sendBroadcast(new Intent("update_price_stars"));
			}

		} else if (requestCode == 7) { // 从关键字页面返回
			// The keyword screen edits the shared selection lists, so the row text is recounted
			// from them.
			updateKeywordText();
			// 广播关键字的变更
			sendBroadcast(new Intent("update_keyword"));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_btn:
			finish();
			break;
		case R.id.btn_sure:
			search();
			break;
		// 选择城市页面
		case R.id.rl_city:
			Intent selectCity = new Intent(this, CityActivity.class);
			startActivityForResult(selectCity, 5);
			break;
		// 选择入住离店日期页面
		case R.id.rl_date:
			Intent selectDate = new Intent(this, DateSelectingActivity.class);
			selectDate.putExtra("type", "normal");
			// The calendar is seeded with the shared dates from MainActivity_1_0_0_1, not this
			// screen's checkInDate and checkOutDate.
			selectDate.putExtra("in",
					MainActivity_1_0_0_1.getInstance().checkInDate);
			selectDate.putExtra("out",
					MainActivity_1_0_0_1.getInstance().checkOutDate);
			startActivityForResult(selectDate, 6);
			break;
		// 输入关键字页面
		case R.id.rl_keyword:
			Intent selectKeyword = new Intent(context,
					KeyWordsActivity_1_2.class);
			selectKeyword.putExtra("from", 1);
			startActivityForResult(selectKeyword, 7);
			break;
		// 输入价格星级页面
		case R.id.rl_level:
			Intent selectLevel = new Intent(context,
					PriceAndStarActivity1_2.class);
			// Seeds the price screen with the current range so it can restore the selection.
			selectLevel.putExtra("min", minPrice);
			selectLevel.putExtra("max", maxPrice);
			startActivityForResult(selectLevel, 8);
			break;
		// 选择出行目的页面
		case R.id.rl_goal:
			Intent selectGoal = new Intent(this, GoalActivity.class);
			startActivityForResult(selectGoal, 3);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_searching_screen);
		// Must run before initData, which writes into the views found here.
		initViews();
		initData();
	}

}
