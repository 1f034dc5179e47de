/*
 * Lists the orders passed in the intent under "list". The title and empty-state text are chosen by
 * how the "type" extra ends, and the empty view shows when the list has no entries. The adapter is
 * rebuilt from the same list in onCreate and in every onResume, so the rows are redrawn each time
 * the screen comes back to the front. A result of 1 for request 1 closes this screen as well.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ElroLia.Hotel.R;

import java.util.ArrayList;

/**
 * 本项目中所使用的所有订单列表
 */
public class OrderActivity extends Activity {
	private Button backButton;
	private TextView titleView;
	private ListView orderListView;
	private OrderListAdapter orderAdapter;
	private ArrayList orderList;
	private String orderType;
	// 空订单视图
	private LinearLayout emptyLayout;
	private TextView emptyText;
	
	@Override  
	public void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);  
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.order);
		emptyText = (TextView) findViewById(R.id.txt_nodata_note);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_no_orders);
		
		titleView = (TextView)findViewById(R.id.title);
		orderListView = (ListView)findViewById(R.id.order_list);
		backButton = (Button)findViewById(R.id.return_btn);
		
		Intent intent = getIntent();
		orderType = intent.getStringExtra("type");
		orderList = (ArrayList) intent.getSerializableExtra("list");
		// Visibility depends only on the size, and an empty list still gets an adapter below.
		if (orderList.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
		// Matched with endsWith, so any type ending in will_order, order_ing or order_ed works.
		// Any other ending keeps the layout's default title and text.
		if(orderType.endsWith("will_order")){
			titleView.setText("已确认订单");
			emptyText.setText("您目前没有已确认订单");
		}else if(orderType.endsWith("order_ing")){
			titleView.setText("未点评订单");
			emptyText.setText("您目前没有未点评订单");
		}else if(orderType.endsWith("order_ed")){
			titleView.setText("历史订单");
			emptyText.setText("您目前没有历史订单");
		}
		orderAdapter = new OrderListAdapter(this, orderList, orderType);
		orderListView.setAdapter(orderAdapter);

		backButton.setOnClickListener(new OrderBackClickListener(this));
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

			}
		} catch (Exception ex) {

		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 1){
			// A result of 1 from request 1 finishes this list too.
			if(resultCode == 1){
				this.finish();
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// A new adapter is built on each resume, including the first one right after onCreate, so
		// the rows reflect the current contents of orderList.
		orderAdapter = new OrderListAdapter(this, orderList, orderType);
		orderListView.setAdapter(orderAdapter);
	}
}
