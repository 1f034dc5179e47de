/*
 * Lets the user pick a manager persona from a carousel and stores the choice. onCreate turns the
 * static ConstantUtils.ManngerIndex into a carousel position and a title and description.
 * Selection, title and return clicks go to helper listener classes. A result from request 1 or a
 * call to applyManager stores the new index, broadcasts when it changed, saves it to preferences
 * and may start a thread that runs SetHotelManagerRunnable. The back key is swallowed, so this
 * screen does not close on back.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.carrousel.Carousel;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.NetUtils;

public class HotelManngerActivity extends Activity {

	Carousel carousel;
	TextView titleView;
	TextView titleSelectView;
	TextView contentView;
	Button returnBtn;
	RelativeLayout bottomLayout;
	RelativeLayout contentLayout;

	/**
	 * onCreate overwrites this default with the "type" extra, so a missing extra leaves it null
	 * and the equals calls below throw.
	 */
	String type = "loading";

	int managerIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mannger);
		Intent i = getIntent();
		type = i.getStringExtra("type");

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("管家选择");
		titleSelectView = (TextView) findViewById(R.id.title_select);
		contentView = (TextView) findViewById(R.id.mannger_content);
		returnBtn = (Button) findViewById(R.id.return_btn);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
		contentLayout = (RelativeLayout) findViewById(R.id.content_layout);

		carousel = (Carousel) findViewById(R.id.carousel);
		// In "loading" mode the static index is forced to 4 before anything reads it.
		if (type.equals("loading"))
			ConstantUtils.ManngerIndex = 4;
		managerIndex = ConstantUtils.ManngerIndex;
		int mannagerNo = managerIndex;
		// Indices 4 and 0 swap carousel positions, and anything above 6 is clamped to 6. For
		// example, index 9 shows position 6 and the constellation text, while index 0 shows
		// position 4 and the hygiene text and is stored as 4. A negative index matches no case and
		// leaves the texts unchanged.
		if (managerIndex > 6) {
			carousel.setSelection(6);
			mannagerNo = 6;
		} else if (managerIndex == 4) {
			carousel.setSelection(0);
		} else if (managerIndex == 0) {
			carousel.setSelection(4);
		} else {
			carousel.setSelection(managerIndex);
		}
		switch (mannagerNo) {
		case 1:
			titleSelectView.setText("服务管家");
			contentView.setText("我要为我的主人提供最优质的服务。");
			managerIndex = 1;
			break;
		case 2:
			managerIndex = 2;
			titleSelectView.setText("娱乐管家");
			contentView.setText("吃喝玩乐跟我走就对了！");
			break;
		case 3:
			managerIndex = 3;
			titleSelectView.setText("视觉管家");
			contentView.setText("高端，大气，上档次的酒店才能配的上我的主人，对么？");
			break;
		case 4:
			titleSelectView.setText("经济管家");
			contentView.setText("我永远都能为我的主人找到性价比最好的酒店.");
			break;
		case 5:
			managerIndex = 5;
			titleSelectView.setText("睡眠管家");
			contentView.setText("没有什么比洗个舒服澡再好好睡一觉更重要。");
			break;
		case 6:
			managerIndex = 6;
			titleSelectView.setText("星座管家");
			contentView.setText("星座能够预知一切，包括您将入住的酒店！");
			break;
		case 0:
			managerIndex = 4;
			titleSelectView.setText("卫生管家");
			contentView.setText("我的世界不允许一丝灰尘的沾染。");
			break;
		}
		carousel.setOnItemSelectedListener(new CarouselSelectListener(
				HotelManngerActivity.this));
		// The return button is shown and wired only outside "loading" mode.
		if (!type.equals("loading")) {
			returnBtn.setVisibility(View.VISIBLE);
			returnBtn.setOnClickListener(new ManagerFinishClickListener(
					HotelManngerActivity.this));
		}
		titleSelectView
				.setOnClickListener(new ConstellationClickListener(
						HotelManngerActivity.this));
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null)
			return;
		// Only request 1 with result 1 is applied, and a missing "No" extra applies index 0.
		if (requestCode == 1 && resultCode == 1) {
			managerIndex = data.getIntExtra("No", 0);
			applyManager();
		}
	}

	/**
	 * 应用管家信息,退出界面
	 */
	final void applyManager() {
		// Compares against the old static value before overwriting it; otherwise the broadcast
		// would never fire.
		if (ConstantUtils.ManngerIndex != managerIndex)
			sendBroadcast(new Intent("newManagerSayHi"));
		ConstantUtils.ManngerIndex = managerIndex;
		SharedPreferences sp = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putInt("mannger", managerIndex);
		e.commit();
		// Runs SetHotelManagerRunnable only when the network is up and a user id is set that is
		// neither empty nor the literal "null".
		if (NetUtils.isNetAvailable(this)&&ConstantUtils.userInfo!=null&&!ConstantUtils.userInfo.userId.equals("")&&!ConstantUtils.userInfo.userId.equals("null"))
			new Thread(new SetHotelManagerRunnable(
					HotelManngerActivity.this)).start();
		finish();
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so it never reaches the default handling that
		// would finish the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
