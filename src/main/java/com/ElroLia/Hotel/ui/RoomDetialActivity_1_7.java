/*
 * Shows one room type's details and handles its own clicks through onClick. onCreate reads the
 * room, hotel and date extras, counts nights, picks the per-stay or per-night price by that count,
 * and builds a breakfast summary and a per-date breakfast list. onClick closes the screen, starts
 * booking, or expands and collapses the breakfast list using the arrow drawables prepared in
 * onCreate. Booking goes to FastLoginActivity when ConstantUtils.userInfo is null or has an empty
 * userId; otherwise it runs an AsyncDataLoader stored in ConstantUtils.task with the hotel object.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.AsyncImageLoader;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;
import com.ElroLia.Hotel.model.HotelInfo;
import com.ElroLia.Hotel.model.HotelInfo2;

/**
 * @Description: 房型信息
 * @File: RoomDetialActivity_1_7.java
 * @Package com.ElroLia.Hotel.ui
 */
public class RoomDetialActivity_1_7 extends Activity implements View.OnClickListener {

	/**
	 * Besides the fields shared with the other detail screen, remark, level (breakfast code),
	 * available (no-smoking) and the parallel lists rooms and images are read.
	 */
	HotelInfo room;
	String startDate, endDate;
	/**
	 * Decides which price field is shown and whether the breakfast expander appears.
	 */
	private int stayDays;

	private HotelInfo2 hotel;
	private Button returnButton, submitButton;
	private ImageView roomImage;
	private TextView titleText, areaText, userCountText, floorText,
			bedTypeText, priceSumText, descriptionContent, areaLabel,
			stayLabel, floorLabel, bedLabel, descriptionText, noSmokingText,
			expandBreakfastText, breakfastText, breakfastDetailText, priceText;
	private RelativeLayout imageLayout, bottomLayout;
	private LinearLayout bodyLayout, stayLayout, floorLayout, bedTypeLayout;
	/**
	 * Bounds are set in onCreate because setCompoundDrawables, unlike its intrinsic-bounds
	 * variant, draws a drawable at whatever bounds it already has.
	 */
	private Drawable downArrow, upArrow;

	/**
	 * Only forwards to super; both orientation branches are empty, and any exception is caught and
	 * dropped.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);

			// Checks the orientation of the screen
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window feature and flags must come before this call, since requestWindowFeature throws
		// once content exists.
		setContentView(R.layout.room_detial_1_7);

		Intent intent = this.getIntent();
		room = (HotelInfo) intent.getSerializableExtra("room");
		hotel = (HotelInfo2) intent.getSerializableExtra("hotel");
		startDate = intent.getStringExtra("start");
		endDate = intent.getStringExtra("end");
		DateUtils dm = DateUtils.DateMannger();
		// Result drives the price choice below.
		stayDays = dm.getCountDays(startDate, endDate);

		expandBreakfastText = (TextView) findViewById(R.id.txt_expand_breakfast);
		breakfastText = (TextView) findViewById(R.id.txt_breakfast);
		breakfastDetailText = (TextView) findViewById(R.id.txt_breakfasts);
		priceText = (TextView) findViewById(R.id.price_txt);
		areaText = (TextView) findViewById(R.id.area);
		userCountText = (TextView) findViewById(R.id.user_count);
		floorText = (TextView) findViewById(R.id.floor);
		bedTypeText = (TextView) findViewById(R.id.bed_type);
		priceSumText = (TextView) findViewById(R.id.price_sum);
		returnButton = (Button) findViewById(R.id.return_btn);
		descriptionContent = (TextView) findViewById(R.id.description_content);
		noSmokingText = (TextView) findViewById(R.id.no_smoking);
		// 房屋面积
		if (room.website != null && !room.website.equals("")
				&& !room.website.equals("null")) {
			// For example website "25" shows "     25平米".
			areaText.setText("     " + room.website
					+ "平米");
		} else {
			areaText.setText("");
		}
		// 可入住人数
		userCountText.setText("     " + room.brand
				+ "人");
		// 楼层
		if (room.zone != null && !room.zone.equals("null")) {
			// For example zone "3" shows "     3层"; an empty zone shows only "     层".
			floorText.setText("     " + room.zone
					+ "层");
		} else {
			floorText.setText("");
		}
		// 床型
		if (room.email != null && !room.email.equals("null")) {
			// There is no else here: when email is null or "null" the view keeps the text the
			// layout gave it.
			bedTypeText.setText("     "
					+ CommonUtils.getBedType(Integer.valueOf(room.email)));
		}

		// Average-price label, sized to its minimum dimensions, is attached only for stays of more
		// than one night.
		Drawable drawable = getResources().getDrawable(R.drawable.average_label);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

		downArrow = getResources().getDrawable(R.drawable.round_down_arrow);
		downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());

		upArrow = getResources().getDrawable(R.drawable.round_up_arrow);
		upArrow.setBounds(0, 0, upArrow.getMinimumWidth(), upArrow.getMinimumHeight());

		// 平均价格
		if (stayDays > 1) {
			// 总计

			priceSumText.setText(room.remark);

			// Reached when stayDays > 1: price_sum shows remark rather than description, and the
			// price label gets the average icon on its left.
			priceText.setCompoundDrawables(drawable, null, null, null);
			priceText.setCompoundDrawablePadding(5);

			// The breakfast expander exists only for multi-night stays; the detail list starts
			// with whatever visibility the layout sets.
			expandBreakfastText.setVisibility(View.VISIBLE);
		} else {
			// One night or fewer, including zero or a negative count, shows description as is,
			// with no multiplication.
			priceSumText.setText(room.description);

			expandBreakfastText.setVisibility(View.GONE);
		}

		// 扩展介绍
		String extendIntro = "";
		// 最晚到店时间
		if (room.type != null && !room.type.equals("")) {
			// CRLF puts rating on its own line; both empty leaves the description blank.
			extendIntro += "最晚到店时间" + ":" + room.type + "\r\n";
		}
		if (room.rating != null && !room.rating.equals("")) {
			extendIntro += room.rating;
		}
		descriptionContent.setText(extendIntro);
		roomImage = (ImageView) findViewById(R.id.img);
		imageLayout = (RelativeLayout) findViewById(R.id.img_layout);
		roomImage.setBackgroundResource(R.drawable.default_icon);
		// 取房间图片
		if (room.checkInTime != null && !room.checkInTime.equals("null")
				&& !room.checkInTime.equals("")) {
			// Local file path: storage dir, "/img/", the name derived from the address, then ".0",
			// passed with the address to the loader.
			String imageUrl = CommonUtils.getSuitableDir(this) + "/img/"
					+ CommonUtils.getHttpImgName(room.checkInTime) + ".0";
			AsyncImageLoader.getInstance().loadDrawable(room.checkInTime,
					imageUrl, roomImage);
		}

		// available true yields "可", false "不可", inserted into the support_nosmoking_floor format
		// string.
		String nosmoking = room.available ? "可"
				: "不可";

		noSmokingText.setText("     "
				+ String.format(getString(R.string.support_nosmoking_floor), nosmoking));

		titleText = (TextView) findViewById(R.id.title);
		areaLabel = (TextView) findViewById(R.id.area_txt);
		stayLabel = (TextView) findViewById(R.id.stay_txt);
		floorLabel = (TextView) findViewById(R.id.floor_txt);
		bedLabel = (TextView) findViewById(R.id.bed_txt);
		descriptionText = (TextView) findViewById(R.id.description);
		submitButton = (Button) findViewById(R.id.submit_btn);
		bodyLayout = (LinearLayout) findViewById(R.id.body_layout);
		stayLayout = (LinearLayout) findViewById(R.id.stay_layout);
		floorLayout = (LinearLayout) findViewById(R.id.floor_layout);
		bedTypeLayout = (LinearLayout) findViewById(R.id.bed_type_layout);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);

		String breakfastText1 = "";
		// Level (the breakfasts) "1" means single breakfast and "2" double; null or any other value
		// shows none.
		if (room.level != null && room.level.equals("1")) {
			breakfastText1 += "单早";
		} else if (room.level != null && room.level.equals("2")) {
			breakfastText1 += "双早";
		} else {
			breakfastText1 += "无早";
		}

		breakfastText.setText("     " + breakfastText1);
		// Built even when the expander is hidden for a one-night stay.
		breakfastDetailText.setText(this.buildBreakfastText());

		titleText.setText(CommonUtils.rebuildRoomStaticName(room));
		// All three views share this listener; onClick tells them apart by view id.
		returnButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		expandBreakfastText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.return_btn:
			finish();
			break;
		case R.id.submit_btn:

			if (ConstantUtils.userInfo == null
					|| ConstantUtils.userInfo.userId.equals("")) {

				Intent intent = new Intent(
						RoomDetialActivity_1_7.this,
						FastLoginActivity.class);
				// Keys here differ from those this screen reads: "hotel" holds the string "true"
				// and the room goes under "data".
				intent.putExtra("hotel", "true");
				intent.putExtra("data", room);
				intent.putExtra("start", startDate);
				intent.putExtra("end", endDate);
				startActivity(intent);

			} else {
				// The task is kept in the static ConstantUtils.task and is executed with the hotel
				// object, not the room.
				ConstantUtils.task = new AsyncDataLoader(RoomDetialActivity_1_7.this, "creat_orderid");
				ConstantUtils.task.execute(hotel);
				ConstantUtils.task.setLoadDataComplete(new CreateOrder171LoadListener(
						RoomDetialActivity_1_7.this));
			}
			break;
		case R.id.txt_expand_breakfast:
			// The arrow tracks the state: down while the list is hidden, up while it is shown.
			if (breakfastDetailText.getVisibility() == View.VISIBLE) {
				breakfastDetailText.setVisibility(View.GONE);
				expandBreakfastText.setCompoundDrawables(null, null,
						downArrow, null);
			} else {
				breakfastDetailText.setVisibility(View.VISIBLE);
				expandBreakfastText.setCompoundDrawables(null, null,
						upArrow, null);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Walks rooms (date strings) and images (breakfast codes) by the same index, so images must
	 * have at least as many entries as rooms; each rooms entry must be a String for the cast. Each
	 * entry becomes a formatted date followed by " 单早 | " for "1", " 双早 | " for "2", or " 无早 | "
	 * for null or anything else.
	 */
	private String buildBreakfastText() {
		StringBuilder breakfastDetailSB = new StringBuilder();
		int line = 0;
		int size = room.rooms.size();
		String single_breakfast = " 单早 | ";
		String double_breakfast = " 双早 | ";
		String no_breakfast = " 无早 | ";
		for (int i = 0; i < size; i++) {
			line++;

			String breakfastTime = "";
			// Every occurrence of "0:00:00" is removed before DateUtils.dateFormat formats the
			// date.
			breakfastTime += DateUtils.dateFormat(
					((String) room.rooms.get(i)).replace("0:00:00", "")); // 日期
			if (room.images.get(i) != null && room.images.get(i).equals("1")) {
				breakfastTime += single_breakfast;
			} else if (room.images.get(i) != null
					&& room.images.get(i).equals("2")) {
				breakfastTime += double_breakfast;
			} else {
				breakfastTime += no_breakfast;
			}

			// 每行三项，换行插在下一项之前
			if (4 == line) {
				// With five entries, line reaches 4 on the fourth, so a newline precedes it: rows
				// of 3 and 2, with no trailing newline.
				breakfastDetailSB.append("\n");
				line = 1;
			}

			breakfastDetailSB.append(breakfastTime);// 拼接时间和早餐数
		}

		// Empty rooms give an empty string.
		return breakfastDetailSB.toString();
	}
}
