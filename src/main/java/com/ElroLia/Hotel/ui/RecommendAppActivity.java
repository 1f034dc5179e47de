/*
 * Shows a "recommend to friends" page listing two share options through UserMenuAdapter. Taps on
 * the list go to ShareItemClickListener, and the return button goes to RecommendAppCloseListener,
 * both built with this activity. shareApp sends an installed APK through ACTION_SEND, and
 * shareText combines a fixed message with the download URL from ConstantUtils.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

import java.io.File;
import java.util.List;

public class RecommendAppActivity extends Activity {
	private TextView titleText;
	private Button returnButton;
	private ListView appList;
	/**
	 * These are the labels for the two rows shown in the list.
	 */
	private String shareOptions[] = { "系统分享", "短信发送" };
	private ImageView bottomLine;
	/**
	 * The download URL is appended straight after the message, with no separator.
	 */
	String shareText = "我用考拉酒店客户端找的酒店特别合乎我意，而且订房过程简单有趣，你也来试试吧！"
			+ ConstantUtils.APP_DOWNLOAD_URL;

	final void shareApp() {
		List<PackageInfo> packageInfos = getPackageManager().getInstalledPackages(0);
		for (PackageInfo packageInfo : packageInfos) {
			if (packageInfo.applicationInfo.sourceDir.startsWith("/system/app/"))// 不发送系统软件
			{
				continue;
			}
			String appName = getPackageManager().getApplicationLabel(packageInfo.applicationInfo).toString();
			String intentUrl = packageInfo.applicationInfo.sourceDir;
			// 找到我们自己
			if (appName.equals(this.getResources().getString(R.string.app_name))) {
				if (intentUrl != null) {
					File url = new File(intentUrl);
					Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_SEND);
					intent.setType("*/*");
					intent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(url));
					startActivity(intent);
				}
			}
		}
	}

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
		setContentView(R.layout.about);
		appList = (ListView) findViewById(R.id.about_list);
		appList.setAdapter(new UserMenuAdapter(this, shareOptions));
		// Removing the divider and hiding the bottom line leave the two options without
		// separators.
		appList.setDivider(null);
		titleText = (TextView) findViewById(R.id.title);
		returnButton = (Button) findViewById(R.id.return_btn);
		bottomLine = (ImageView) findViewById(R.id.bottom_line);
		bottomLine.setVisibility(View.GONE);
		returnButton.setOnClickListener(new RecommendAppCloseListener(this));
		titleText.setText("推荐给好友");
		// 选中点击事件
		appList.setOnItemClickListener(new ShareItemClickListener(this));
	}
}
