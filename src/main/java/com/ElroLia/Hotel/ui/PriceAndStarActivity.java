/*
 * Sets up a full-screen page offering fixed price-range and star-level choices. The price ranges
 * go in a two-column grid and the star levels go in a list, each through a KeywordListAdapter.
 * Sizes are scaled from the screen dimensions stored in ConstantUtils. Resetting the choices and
 * closing the page are handed to separate listener objects, which receive this activity.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 对应手机版价格 与星级选择界面
 */
public class PriceAndStarActivity extends Activity {
	private TextView priceText;
	private Button clearBtn, returnBtn;
	private TextView tab1Text, tab2Text;

	// 价格与星级选择适配器
	private KeywordListAdapter priceAdapter, starAdapter;
	private ListView starList;
	private GridView priceGrid;
	// 价格与星级选择中的值
	private ArrayList priceItems, starItems;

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
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// 隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 隐藏状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 设置内容显示
		setContentView(R.layout.price_star);
		// The reset listener is given this activity so it can reach the page's views and adapters.
		clearBtn = (Button) findViewById(R.id.btn_clear);
		// 设置清除按钮事件
		clearBtn.setOnClickListener(new PriceAndStarResetListener(this));
		// 访问价格部分
		priceText = (TextView) findViewById(R.id.price_txt);
		tab1Text = (TextView) findViewById(R.id.tab1);
		tab2Text = (TextView) findViewById(R.id.tab2);
		returnBtn = (Button) findViewById(R.id.return_btn);
		// Side padding is a twentieth of the screen width, e.g. 720 px wide gives 36 px left and
		// right, with a fixed 20 px top and bottom.
		priceText.setPadding(ConstantUtils.ScreenWidth / 20, 20, ConstantUtils.ScreenWidth / 20, 20);
		priceGrid = (GridView) findViewById(R.id.price_grid);

		// 获取价格布局的layout参数
		((RelativeLayout) findViewById(R.id.price_layout)).getLayoutParams();
		// 2列显示
		priceGrid.setNumColumns(2);
		starList = (ListView) findViewById(R.id.star_list);
		tab1Text.setPadding(ConstantUtils.ScreenWidth / 20, 0, 0, 0);
		tab2Text.setPadding(ConstantUtils.ScreenWidth / 20, 0, 0, 0);
		// Each tab is one fifteenth of the screen height, e.g. 1280 / 15 = 85 px after integer
		// division. The height is set on the existing params during onCreate, before the first
		// layout pass.
		tab1Text.getLayoutParams().height = (ConstantUtils.ScreenHeight / 15);
		tab2Text.getLayoutParams().height = (ConstantUtils.ScreenHeight / 15);
		// 准备价格与星级选项
		priceItems = new ArrayList();
		starItems = new ArrayList();
		// With two columns, these six ranges fill three rows of the grid.
		priceItems.addAll(Arrays.asList("￥150以下", "￥150-￥300", "￥301-￥450", "￥451-￥600", "￥601-￥1000", "￥1000以上"));
		starItems.addAll(Arrays.asList("五星级/豪华", "四星级/高档", "三星级/舒适", "二星及以下/经济"));
		priceAdapter = new KeywordListAdapter(this, priceItems, 3);
		starAdapter = new KeywordListAdapter(this, starItems, 4);
		priceGrid.setAdapter(priceAdapter);
		starList.setAdapter(starAdapter);

		// 设置返回按钮和监听器
		returnBtn.setOnClickListener(new PriceAndStarCloseListener(this));
	}
}
