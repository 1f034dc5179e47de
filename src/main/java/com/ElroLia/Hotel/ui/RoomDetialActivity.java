/*
 * Shows one room type's details from what the launching Intent carries: the room and hotel objects
 * plus start and end date strings. Everything runs once in onCreate. It counts the nights between
 * the dates, fills the text views from the room's fields and scales padding and sizes from the
 * screen size held in ConstantUtils. Clicks go to RoomDetailBackListener and
 * RoomBookClickListener, each built with this activity; the room, hotel and date fields are left
 * package-visible.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncImageLoader;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;
import com.ElroLia.Hotel.model.HotelInfo;
import com.ElroLia.Hotel.model.HotelInfo2;

/**
 * @Description: 房型信息
 * @File: RoomDetialActivity.java
 * @Package com.ElroLia.Hotel.ui
 */
public class RoomDetialActivity extends Activity {

	/**
	 * Fields are read under their own names: website is the area, brand the guest count, zone the
	 * floor, email a bed type code, description is multiplied by the night count, checkInTime is
	 * the image address and latitude the title.
	 */
	HotelInfo room;
	String startDate, endDate;
	private int stayDays;

	HotelInfo2 hotel;
	private Button returnButton, submitButton;
	private ImageView roomImage;
	private TextView titleText, areaText, userCountText,
			floorText, bedTypeText, priceSumText,
			descriptionContent, areaLabel, stayLabel,
			floorLabel, bedLabel, descriptionText;
	private RelativeLayout imageLayout, bottomLayout;
	private LinearLayout bodyLayout, stayLayout, floorLayout,
			bedTypeLayout;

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
		// The window feature and flags above must be set before this call, since
		// requestWindowFeature throws once content has been added.
		setContentView(R.layout.room_detial);

		Intent intent = this.getIntent();
		// If the "room" extra is absent, room stays null and the first field read below throws
		// NullPointerException.
		room = (HotelInfo) intent.getSerializableExtra("room");
		hotel = (HotelInfo2) intent.getSerializableExtra("hotel");
		startDate = intent.getStringExtra("start");
		endDate = intent.getStringExtra("end");
		DateUtils dm = DateUtils.DateMannger();
		// The total shown further down is Integer.valueOf(description) times this count, e.g.
		// "300" for 2 nights shows 600; non-numeric description throws NumberFormatException.
		stayDays = dm.getCountDays(startDate, endDate);

		areaText = (TextView) findViewById(R.id.area);
		userCountText = (TextView) findViewById(R.id.user_count);
		floorText = (TextView) findViewById(R.id.floor);
		bedTypeText = (TextView) findViewById(R.id.bed_type);
		priceSumText = (TextView) findViewById(R.id.price_sum);
		returnButton = (Button) findViewById(R.id.return_btn);
		descriptionContent = (TextView) findViewById(R.id.description_content);
		// 房屋面积
		if (room.website != null && !room.website.equals("")
				&& !room.website.equals("null")) {
			// Area shows only when website is non-null, non-empty and not the literal "null", e.g.
			// "25" becomes "     25㎡"; the leading spaces set it apart from its label.
			areaText.setText("     " + room.website
					+ "㎡");
		} else {
			areaText.setText("");
		}
		// 可入住人数
		userCountText.setText("     " + room.brand
				+ "人");
		// 楼层
		if (room.zone != null && !room.zone.equals("null")) {
			// An empty zone passes this check and shows only the padding spaces.
			floorText.setText("     " + room.zone);
		} else {
			floorText.setText("");
		}
		// 床型
		if (room.email != null && !room.email.equals("null")) {
			// email must hold an integer code, otherwise Integer.valueOf throws
			// NumberFormatException.
			bedTypeText.setText("     "
					+ CommonUtils.getBedType(Integer.valueOf(room.email)));
		} else {
			bedTypeText.setText("");
		}
		// 总计
		priceSumText.setText(""
				+ Integer.valueOf(room.description)
				* Integer.valueOf(stayDays));
		// 扩展介绍
		String extendIntro = "";
		// 最晚到店时间
		if (room.type != null && !room.type.equals("")) {
			// The late-arrival line ends with CRLF so rating starts on a new line; when both are
			// empty the description is blank.
			extendIntro += "最晚到店时间" + ":" + room.type + "\r\n";
		}
		if (room.rating != null && !room.rating.equals("")) {
			extendIntro += room.rating;
		}
		descriptionContent.setText(extendIntro);
		roomImage = (ImageView) findViewById(R.id.img);
		imageLayout = (RelativeLayout) findViewById(R.id.img_layout);
		// The default icon is set as the background before any load, so it remains when
		// checkInTime is null, empty or "null".
		roomImage.setBackgroundResource(R.drawable.default_icon);
		// 取房间图片
		if (room.checkInTime != null && !room.checkInTime.equals("null")
				&& !room.checkInTime.equals("")) {
			// Local file path: storage dir, "/img/", the name getHttpImgName derives from the
			// address, then ".0"; the loader gets both the address and this path.
			String imageUrl = CommonUtils.getSuitableDir(this) + "/img/"
					+ CommonUtils.getHttpImgName(room.checkInTime) + ".0";
			AsyncImageLoader.getInstance().loadDrawable(room.checkInTime,
					imageUrl, roomImage);
		}
		titleText = (TextView) findViewById(R.id.title);
		areaLabel = (TextView) findViewById(R.id.area_txt);
		stayLabel = (TextView) findViewById(R.id.stay_txt);
		floorLabel = (TextView) findViewById(R.id.floor_txt);
		bedLabel = (TextView) findViewById(R.id.bed_txt);
		descriptionText = (TextView) findViewById(R.id.description);
		// Image area is a quarter of the screen height, e.g. 800 gives 200.
		imageLayout.getLayoutParams().height = ConstantUtils.ScreenHeight / 4;
		submitButton = (Button) findViewById(R.id.submit_btn);
		bodyLayout = (LinearLayout) findViewById(R.id.body_layout);
		stayLayout = (LinearLayout) findViewById(R.id.stay_layout);
		floorLayout = (LinearLayout) findViewById(R.id.floor_layout);
		bedTypeLayout = (LinearLayout) findViewById(R.id.bed_type_layout);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
		// Padding scales with screen width: a twentieth around the body, a thirtieth above each
		// row, e.g. 480 gives 24 and 16.
		bodyLayout.setPadding(ConstantUtils.ScreenWidth / 20,
				ConstantUtils.ScreenWidth / 20,
				ConstantUtils.ScreenWidth / 20, 0);
		stayLayout.setPadding(0, ConstantUtils.ScreenWidth / 30, 0, 0);
		floorLayout.setPadding(0, ConstantUtils.ScreenWidth / 30, 0, 0);
		bedTypeLayout.setPadding(0, ConstantUtils.ScreenWidth / 30, 0, 0);
		descriptionText.setPadding(0, ConstantUtils.ScreenWidth / 30, 0, 0);
		bottomLayout.setPadding(0, 0, 0, ConstantUtils.ScreenWidth / 20);
		areaLabel.getPaint().setFakeBoldText(true);
		stayLabel.getPaint().setFakeBoldText(true);
		floorLabel.getPaint().setFakeBoldText(true);
		bedLabel.getPaint().setFakeBoldText(true);
		descriptionText.getPaint().setFakeBoldText(true);
		// Submit button takes nine tenths of the width, e.g. 480 gives 432.
		submitButton.getLayoutParams().width = (ConstantUtils.ScreenWidth * 9) / 10;
		titleText.setText(room.latitude);
		returnButton.setOnClickListener(new RoomDetailBackListener(this));
		submitButton.setOnClickListener(new RoomBookClickListener(this));
	}
}
