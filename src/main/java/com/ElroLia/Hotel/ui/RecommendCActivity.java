/*
 * Shows why a hotel is recommended, using a HotelInfo2 from the "data" extra. Lines show a
 * trip-purpose score, taken from CommonUtils.TRIP_PURPOSE and trafficScore, and a manager score.
 * Tags are parsed from tagDetailScore and listed through KeywordItemAdapter, and recommendReason
 * is shown as text when present. Margins and text sizes scale from ConstantUtils.ScreenWidth.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.HotelInfo2;

import java.util.ArrayList;

/**
 * 酒店推荐理由页面
 */
public class RecommendCActivity extends Activity {
	HotelInfo2 tripData;
	private Button returnButton;
	private LinearLayout layout;
	private TextView goalText;
	private TextView managerText;
	private ImageView line1, line2;
	private TextView personalText;
	private ListView tagList;
	/**
	 * Filled from tagDetailScore in onCreate before the tag adapter is set.
	 */
	private ArrayList tags = new ArrayList();
	ArrayList tag2List;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			// 竖屏
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			}
			// 横屏
			else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			}
		} catch (Exception ex) {

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 隐藏状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 获取数据
		this.tripData = (HotelInfo2) this.getIntent().getSerializableExtra("data");
		// "data" must be present and non-null. Its tagDetailScore and recommendReason must also be
		// non-null, because equals is called on them below.
		this.tag2List = (ArrayList) this.getIntent().getSerializableExtra("tag2");
		// 设置内容显示
		setContentView(R.layout.recommendc);
		personalText = (TextView) findViewById(R.id.txt_personal);
		returnButton = (Button) findViewById(R.id.return_btn);
		returnButton.setOnClickListener(new RecommendCCloseListener(this));
		goalText = (TextView) findViewById(R.id.goal);
		managerText = (TextView) findViewById(R.id.mannger);
		layout = (LinearLayout) findViewById(R.id.layout);
		tagList = (ListView) findViewById(R.id.list);
		// 四边留出边距
		layout.setPadding(ConstantUtils.ScreenWidth / 30, ConstantUtils.ScreenWidth / 20, ConstantUtils.ScreenWidth / 30, 0);
		line1 = (ImageView) findViewById(R.id.line1);
		line2 = (ImageView) findViewById(R.id.line2);
		// Both divider lines share one params object, with a top margin of width/20 and a bottom
		// margin of width/40.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, ConstantUtils.ScreenWidth / 20, 0, ConstantUtils.ScreenWidth / 40);
		line1.setLayoutParams(lp);
		line2.setLayoutParams(lp);
		// 目的是否为空？
		if ("".equals(CommonUtils.TRIP_PURPOSE))// 为空
		{
			// With no trip purpose, the purpose line and its divider are both hidden.
			goalText.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
		} else {
			line2.setVisibility(View.VISIBLE);
			// For example, a purpose of 商务 with trafficScore 80 shows "【商务】出行目的指数:80".
			goalText.setText("【" + CommonUtils.TRIP_PURPOSE + "】出行目的指数" + ":" + tripData.trafficScore);
			goalText.setVisibility(View.VISIBLE);
		}
		// A null managerScore is shown as "0".
		managerText.setText("【" + CommonUtils.getManngerName() + "】管家指数:" + (tripData.managerScore == null ? "0" : tripData.managerScore));
		// 分割标签
		if (!tripData.tagDetailScore.equals("") && !tripData.tagDetailScore.equals("null")) {
			// Every brace is stripped and the rest is split on commas, so "{a:1,b:2}" gives "a:1"
			// and "b:2". An input of "{}" yields one empty tag, because splitting an empty string
			// returns a single empty element.
			String tmp = tripData.tagDetailScore;
			tmp = tmp.replace("{", "").replace("}", "");
			String array[] = tmp.split(",");
			for (String s : array)// 解析标签
			{
				tags.add(s);
			}
		}
		// 适配标签
		tagList.setAdapter(new KeywordItemAdapter(this));
		// A non-empty reason is shown in the personal text; otherwise the view is hidden.
		if (!tripData.recommendReason.equals("") && !tripData.recommendReason.equals("null"))// 显示内容
		{
			// 个人内容
			personalText.setText(tripData.recommendReason);
			personalText.setVisibility(View.VISIBLE);
		} else {
			personalText.setVisibility(View.GONE);
		}
		// 窄屏调整
		if (ConstantUtils.ScreenWidth <= 700) {
			// At 700 px wide or less, both lines drop to 19 sp, since TextView.setTextSize(float)
			// is in scaled pixels.
			goalText.setTextSize(19);
			managerText.setTextSize(19);
		}
	}
}
