/*
 * Booking form for one room: it reads a RoomInfo from the "data" extra and the stay dates from
 * ConstantUtils statics, sizes its rows as fractions of the screen, and shows a total of price ×
 * rooms × nights. Clicks start AsyncDataLoader tasks held in the shared ConstantUtils.task for the
 * common-guest list, the phone book and the order itself, each paired with a listener class.
 * Picked contacts and guests come back through onActivityResult. The room count is kept between 1
 * and 15 and every change reprices. Submit checks guests, then an 11-character phone, then a
 * non-empty name before building the order map.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;
import com.ElroLia.Hotel.model.KeyValue;
import com.ElroLia.Hotel.model.RoomInfo;

import java.util.ArrayList;
import java.util.HashMap;

//商家详情订单填写界面
public class HotelSubmitActivity extends Activity implements View.OnClickListener {

	private RelativeLayout userInfoLayout;// 入住人信息

	private RelativeLayout timeLayout;// 时间选择
	private RelativeLayout roomLayout;// 房间数选择
	private RelativeLayout userLayout;// 常用入住人
	private RelativeLayout bottomLayout;// 底部布局
	private RelativeLayout specialLayout;// 特殊要求
	private RelativeLayout phoneListLayout;// 电话本
	private LinearLayout enterInfoLayout;// 入住人信息外布局
	
	private Button returnButton;
	private Button phoneListButton;
	private Button submitButton;// 提交按钮
	private Button subRoomButton;// 减少房间数按钮
	private Button addRoomButton;// 增加房间按钮
	private Button roomCountButton;// 房间数
	
	private EditText phoneEdit;
	private EditText userNameEdit;

	private TextView personsText;
	private TextView outTimeText;
	private TextView enterTimeText;
	private TextView timeCountText;
	private TextView contentText;
	private TextView priceSumText;
	
	private RoomInfo roomInfo;// 房屋信息

	

	/**
	 * Stays within 1..15: the add and subtract branches of onClick return early at those bounds.
	 */
	private int roomCount = 1;

	
	/**
	 * Dash-separated date strings copied from ConstantUtils in onCreate; the price, the night
	 * count and the submitted time fields are all built from them.
	 */
	private String enterDate;
	private String outDate;

	/**
	 * Raw list of guest names; each result of request 2 is appended with addAll, so repeated picks
	 * accumulate, duplicates included. Submit needs at least one entry.
	 */
	private ArrayList selectedUsers = new ArrayList();
       
	//计算当前价格并显示
	private void updateTotalPrice(){
		// roomInfo.price is a string parsed here, so a non-numeric price throws
		// NumberFormatException. For example, price "200" with 3 rooms and 2 nights shows 1200.
		priceSumText.setText("订单总额:"+Integer.valueOf(roomInfo.price)*roomCount*DateUtils.DateMannger().getCountDays(enterDate, outDate)+"元");
	}
	//特殊要求
	TextView favorateText;
	private Button sureButton;
	Button cancelButton;
	EditText favorateInputEdit;
	Dialog dialog;
	private void showFavorateDialog(){
		// The dialog is built once and reused. The input is pre-filled from favorateText only on
		// first creation; later opens show whatever the edit box last held.
		if(dialog==null){
		dialog=new Dialog(this,R.style.Dialog_NoTitleNBg);
		View v=LayoutInflater.from(getApplicationContext()).inflate(R.layout.favorate_input_dialog, null, false);
		favorateInputEdit=(EditText)v.findViewById(R.id.edt_input);
		String content=favorateText.getText().toString();
		favorateInputEdit.setText(content);
		// Puts the cursor after the pre-filled text.
		favorateInputEdit.setSelection(content.length());
		sureButton=(Button)v.findViewById(R.id.btn_sure);
		cancelButton=(Button)v.findViewById(R.id.btn_cancel);
		FavorateDialogListener listener=new FavorateDialogListener(HotelSubmitActivity.this);
		cancelButton.setOnClickListener(listener);
		sureButton.setOnClickListener(listener);
		dialog.setContentView(v);
		}
		dialog.show();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		try {
			super.onConfigurationChanged(newConfig);
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			}
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			}
		} catch (Exception ex) {

		}
	
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (data != null) {
			// Request 1 returns a KeyValue (name, phone) under "phone_info"; request 2 returns names under
			// "data". Both expect result code 1.
			if (requestCode == 1 && resultCode == 1) {
				KeyValue info = (KeyValue) data.getSerializableExtra("phone_info");
				phoneEdit.setText(info.value);
				userNameEdit.setText(info.key);
			}
			else if (requestCode == 2 && resultCode == 1) {
				// addAll throws NullPointerException if the result has no "data" list.
				selectedUsers.addAll((ArrayList<String>) data.getStringArrayListExtra("data"));
				String temp = "";
				// Joins the names with two trailing spaces each, e.g. ["A","B"] gives "A  B  ".
				for (String str : (ArrayList<String>) selectedUsers) {
					temp += str + "  ";
				}
				personsText.setText(temp);
			}
		}

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.hotel_submit);
		// roomInfo feeds both the price line and almost every field of the submitted order.
		roomInfo = (RoomInfo) getIntent().getSerializableExtra("data");
		// The dates are not taken from the intent: the previous screen must have set these statics
		// before launching this one.
		enterDate=ConstantUtils.DetialEnterDate;
		outDate=ConstantUtils.DetialOutDate;
		enterInfoLayout = (LinearLayout) findViewById(R.id.enter_info);
		userInfoLayout = (RelativeLayout) findViewById(R.id.user_info);
		timeLayout = (RelativeLayout) findViewById(R.id.time_layout);
		roomLayout = (RelativeLayout) findViewById(R.id.room_layout);
		userLayout = (RelativeLayout) findViewById(R.id.user_layout);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
		specialLayout = (RelativeLayout) findViewById(R.id.special_layout);
		phoneListLayout = (RelativeLayout) findViewById(R.id.phone_list_layout);
		returnButton=(Button)findViewById(R.id.return_btn);
		phoneListButton = (Button) findViewById(R.id.phone_list_btn);
		submitButton = (Button) findViewById(R.id.submit_btn);
		
		phoneEdit = (EditText) findViewById(R.id.phone);
		userNameEdit = (EditText) findViewById(R.id.user_name);
		personsText = (TextView) findViewById(R.id.persons);
		favorateText = (TextView) findViewById(R.id.txt_favorate);
		outTimeText = (TextView) findViewById(R.id.out_time);
		enterTimeText = (TextView) findViewById(R.id.enter_time);
		timeCountText = (TextView) findViewById(R.id.time_count);
		// Drops the year and localises the rest, e.g. "yyyy-MM-dd" becomes "yyyy年MM-dd", then
		// "MM-dd", then "MM月dd", then "MM月dd日".
		String enterTemp=enterDate.replaceFirst("-", "年");enterTemp=enterTemp.substring(enterTemp.indexOf("年")+1);
		enterTemp=enterTemp.replaceFirst("-", "月");
		enterTemp+="日";
		String outTemp=outDate.replaceFirst("-", "年");outTemp=outTemp.substring(outTemp.indexOf("年")+1);
		outTemp=outTemp.replaceFirst("-", "月");
		outTemp+="日";
		outTimeText.setText(outTemp);
		enterTimeText.setText(enterTemp);
		timeCountText.setText(DateUtils.DateMannger().getCountDays(enterDate, outDate)+"天");

		subRoomButton = (Button) findViewById(R.id.sub_room);
		addRoomButton = (Button) findViewById(R.id.add_room);
		roomCountButton = (Button) findViewById(R.id.room_count);
		roomCountButton.setText(""+roomCount);
		contentText = (TextView) findViewById(R.id.content);
		priceSumText = (TextView) findViewById(R.id.price_sum);
		
		// Sizes are integer fractions of the stored screen size. For a height of 1280, the guest
		// block gets 320 and the info block 213. Each single row gets 106. For a width of 720, the
		// side padding is 36.
		enterInfoLayout.getLayoutParams().height = ConstantUtils.ScreenHeight / 4;
		userInfoLayout.getLayoutParams().height = ConstantUtils.ScreenHeight / 6;
		userInfoLayout.setPadding(ConstantUtils.ScreenWidth / 20, 0,
				ConstantUtils.ScreenWidth / 20, 0);

		timeLayout.getLayoutParams().height = ConstantUtils.ScreenHeight / 12;
		timeLayout.setPadding(ConstantUtils.ScreenWidth / 20, 0,
				ConstantUtils.ScreenWidth / 20, 0);

		userLayout.getLayoutParams().height = ConstantUtils.ScreenHeight / 12;
		userLayout.setPadding(ConstantUtils.ScreenWidth / 20, 0,
				ConstantUtils.ScreenWidth / 20, 0);

		roomLayout.getLayoutParams().height = ConstantUtils.ScreenHeight / 12;
		roomLayout.setPadding(ConstantUtils.ScreenWidth / 20, 0,
				ConstantUtils.ScreenWidth / 20, 0);
		
		specialLayout.getLayoutParams().height = ConstantUtils.ScreenHeight / 12;
		specialLayout.setPadding(ConstantUtils.ScreenWidth / 20, 0,
				ConstantUtils.ScreenWidth / 20, 0);

		phoneListLayout.getLayoutParams().width = ConstantUtils.ScreenWidth / 4;
		
		bottomLayout.getLayoutParams().height = ConstantUtils.ScreenHeight / 12;

		contentText.setPadding(ConstantUtils.ScreenWidth / 20, 0,
				ConstantUtils.ScreenWidth / 20, 0);

		submitButton.getLayoutParams().width = ConstantUtils.ScreenWidth / 2;
		
		userLayout.setOnClickListener(this);
		phoneListButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		subRoomButton.setOnClickListener(this);
		addRoomButton.setOnClickListener(this);
		specialLayout.setOnClickListener(this);
		// Shows the one-room price straight away; later updates come only from the room buttons.
		updateTotalPrice();
	}

	@Override
	public void onClick(View v) {

		if (v == userLayout) {
			// Each click replaces the single shared task in ConstantUtils; the listener decides
			// what is done with the loaded data.
			ConstantUtils.task = new AsyncDataLoader(HotelSubmitActivity.this,
					"commonly_user_list");
			ConstantUtils.task.execute();
			ConstantUtils.task
					.setLoadDataComplete(new CommonUserListListener(
							HotelSubmitActivity.this));
		}
		else if (v == phoneListButton) {
			ConstantUtils.task = new AsyncDataLoader(HotelSubmitActivity.this,
					"phone_list");
			ConstantUtils.task.execute();
			ConstantUtils.task.setLoadDataComplete(new PhoneListListener(
					HotelSubmitActivity.this));

		}
		else if (v == submitButton) {
			// 提交订单数据
			if (selectedUsers.size() < 1) {
				CustomToast.showToast(HotelSubmitActivity.this, "入住人不能为空",
						1000);
			} else {

				HashMap<String, String> submitMap = new HashMap<String, String>();// 订单数据
				submitMap.put("room_count", "" + roomCount);
				submitMap.put("room_id", roomInfo.roomId);// 房间id
				submitMap.put("hotel_id", roomInfo.hotelId);// 酒店id
				submitMap.put("hotel_idbw", roomInfo.hotelIdBw);// 数据库id
				submitMap.put("hotel_addr", roomInfo.hotelAddr);// 酒店地址

				submitMap.put("requirements", favorateText.getText().toString());// 入住要求
				// The checks run in order (guests, phone, name), and only the first failure shows
				// a toast. The phone passes only if it has exactly 11 characters; digits are not
				// checked.
				if (phoneEdit.getText() == null
						|| phoneEdit.getText().toString().length() != 11) {
					CustomToast.showToast(HotelSubmitActivity.this, "手机号规格不正确",
							1000);
				} else {

					submitMap.put("phone",
							"" + phoneEdit.getText().toString());// 手机
					if (userNameEdit.getText() == null
							|| userNameEdit.getText().toString()
									.equals("")) {
						CustomToast.showToast(HotelSubmitActivity.this,
								"用户名不能为空", 1000);
					} else {
						submitMap.put("contact", userNameEdit.getText().toString());// 用户
						Time now = new android.text.format.Time();
						now.setToNow();
						// If check-in is more than one day after the first entry of DateUtils'
						// current-date list, a fixed 12:00–15:00 arrival window is sent.
						// Otherwise, after 11 o'clock, the window runs from the next hour to three
						// hours after that, capped at 23. At hour 20, for example, that gives 21
						// and 23 (24 capped). Because the hour is at least 12 here, the unpadded
						// hour always has two digits.
						if (DateUtils.DateMannger().getCountDays((String) DateUtils.DateMannger().GetNowDate().get(0), enterDate) > 1) {
							submitMap.put("start_time", enterDate + "T"+ "12:00:00+08:00");
							submitMap.put("last_time", enterDate + "T"+ "15:00:00+08:00");
							submitMap.put("first_time", "12:00:00+08:00");
						} else {
							if (now.hour > 11) {
								submitMap.put("start_time", enterDate + "T"+ Math.min(now.hour + 1, 23) + ":00:00+08:00");
								submitMap.put("last_time", enterDate + "T"+ Math.min(now.hour + 4, 23) + ":00:00+08:00");
								submitMap.put("first_time", Math.min(now.hour + 1, 23) + ":00:00+08:00");
							} else {
								submitMap.put("start_time", enterDate + "T"
										+ "12:00:00+08:00");
								submitMap.put("last_time", enterDate + "T"
										+ "15:00:00+08:00");
								submitMap.put("first_time", "12:00:00+08:00");
							}
						}

						submitMap.put("end_time", outDate + "T"
								+ "12:00:00+08:00");// 离店时间
						submitMap.put("end_time", outDate + "T"
								+ "12:00:00+08:00");// 离店时间
						// Sends the per-room price string from roomInfo unchanged, not the
						// multiplied sum shown on screen.
						submitMap.put("totle_price", roomInfo.price);// 价格
						// Time.month counts from 0, hence the +1; no part is zero-padded, so month
						// index 2, day 5 yields "…-3-5".
						submitMap.put("create_time", now.year + "-"
								+ (now.month + 1)
								+ "-" + now.monthDay);
						submitMap.put("roomType",
								roomInfo.name);// 房型

						submitMap.put("start_timeBw", enterDate);
						submitMap.put("end_timeBw", outDate);
						submitMap.put("hotel_name", roomInfo.hotelName);// 酒店名称
						// Null, empty and the literal text "null" all mean "no latest arrival
						// time" and are sent as an empty string.
						if (roomInfo.hotelLastTime == null
								|| roomInfo.hotelLastTime.equals("")
								|| roomInfo.hotelLastTime.equals("null"))
							submitMap.put("hotel_last_time", "");
						else
							submitMap.put("hotel_last_time", roomInfo.hotelLastTime);

						ConstantUtils.task = new AsyncDataLoader(HotelSubmitActivity.this, "request_order");
						// The order map and the guest list go to the loader as its two execute
						// arguments.
						ConstantUtils.task.execute(submitMap, selectedUsers);
						ConstantUtils.task.setLoadDataComplete(new OrderSubmitListener(HotelSubmitActivity.this));
					}
				}
			}
		}
		else if(v==returnButton){
			finish();
		}
		else if(v==addRoomButton){
			// The button colours track whether each button can still act. Leaving 1 turns subtract
			// orange, and reaching 15 turns add black.
			if(roomCount==15)return;
			if(roomCount==1){
				subRoomButton.setTextColor(getResources().getColor(R.color.orange));
			}
			if(roomCount==14){
				addRoomButton.setTextColor(getResources().getColor(R.color.content_black));
			}
			roomCount++;
			roomCountButton.setText(""+roomCount);
			updateTotalPrice();
		}
		else if(v==subRoomButton){
			// This mirrors the add branch: reaching 1 greys subtract, and leaving 15 turns add
			// orange again.
			if(roomCount==1)return;
			if(roomCount==2){
				subRoomButton.setTextColor(getResources().getColor(R.color.content_black));
			}
			if(roomCount==15){
				addRoomButton.setTextColor(getResources().getColor(R.color.orange));
			}
			roomCount--;
			roomCountButton.setText(""+roomCount);
			updateTotalPrice();
		}
		else if(v.equals(specialLayout)){
			showFavorateDialog();
		}
	
}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the reused dialog from outliving its window. Clearing it means a
		// new one would be built if showFavorateDialog ran again.
		if(dialog!=null){
		dialog.dismiss();
		dialog=null;
		}
	}

	
	


}
