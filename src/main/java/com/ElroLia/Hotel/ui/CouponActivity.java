/*
 * Lists the coupons passed in by the caller in a pull-to-refresh XListView and, in selection mode,
 * returns the coupons the user picked. onCreate runs initViews to find the views and wire the
 * listeners. It then runs initData, which reads the intent extras, builds the CouponAdapter with
 * any preselected coupons and sets which controls are shown. Refresh and load-more requests are
 * posted to a Handler as separate task objects. loadCoupons starts a background load kept in the
 * shared ConstantUtils.task, and stopLoading closes both list indicators.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.XListView.XListView;
import com.ElroLia.Hotel.ToolKit.UI.XListView.XListView.IXListViewListener;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

import java.util.ArrayList;

/** 优惠券界面
 * 
 * */
public class CouponActivity extends Activity implements OnClickListener,
		IXListViewListener {

	private XListView couponList;

	/**
	 * 1 means view-only mode, with no confirm button and no value limit; any other value enables
	 * selection and shows the limit.
	 */
	private int couponType = 1;

	private TextView valueTitle;

	private Button sureButton;

	private Button returnButton;

	ArrayList coupons = new ArrayList();

	CouponAdapter adapter;

	private Handler handler;

	private TextView titleText;

	private Button infoSureButton;

	private RelativeLayout infoLayout;

	private TextView informationText;

	private LinearLayout noCouponLayout;

	private int availableValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_page);

		initViews();
		initData();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		noCouponLayout = (LinearLayout) findViewById(R.id.ll_no_coupon);
		infoSureButton = (Button) findViewById(R.id.btn_info_sure);
		infoLayout = (RelativeLayout) findViewById(R.id.infomation_layout);
		titleText = (TextView) findViewById(R.id.title);
		sureButton = (Button) findViewById(R.id.btn_sure);
		couponList = (XListView) findViewById(R.id.lst_coupon);
		returnButton = (Button) findViewById(R.id.return_btn);
		informationText = (TextView) findViewById(R.id.txt_information);
		valueTitle = (TextView) findViewById(R.id.txt_value_title);
		returnButton.setOnClickListener(this);
		informationText.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		infoSureButton.setOnClickListener(this);
		couponList.setXListViewListener(this);
		// Enables the load-more footer, which is what makes the list call onLoadMore.
		couponList.setPullLoadEnable(true);
	}

	/**
	 * 加载优惠券
	 * 
	 * @param page
	 */
	final void loadCoupons(int page) {
		// Replaces the shared static task, so other code reading ConstantUtils.task sees this
		// newest loader; the page number is passed as its only string argument.
		ConstantUtils.task = new AsyncDataLoader(this, "get_coupon_list");
		ConstantUtils.task.execute(String.valueOf(page));
		ConstantUtils.task.setLoadDataComplete(new CouponLoadListener(this));
	}

	/**
	 * 初始化数据
	 */
	@SuppressWarnings("unchecked")
	private void initData() {
		Intent intent = getIntent();
		// The defaults give view-only mode and a limit of 0 when the caller sends no such extras.
		couponType = intent.getIntExtra("type", 1);
		availableValue = intent.getIntExtra("availableCouponValue", 0);
		coupons = (ArrayList) intent.getSerializableExtra("list");
		ArrayList cl = (ArrayList) intent.getSerializableExtra("couponList");
		adapter = new CouponAdapter(getApplicationContext(), coupons,
				couponType, availableValue);
		// Coupons the caller already picked are copied into the adapter's selection so they show
		// as chosen again.
		if (cl != null)
			if (cl.size() > 0) {
				adapter.selectedCoupons.addAll(cl);
			}
		couponList.setAdapter(adapter);
		if (couponType == 1) {
			sureButton.setVisibility(View.GONE);
			valueTitle.setVisibility(View.GONE);
			titleText.setText("我的优惠券");
		} else {
			sureButton.setVisibility(View.VISIBLE);
			valueTitle.setText(String.format(
					getString(R.string.note_coupon_value_limit), availableValue));
			valueTitle.setVisibility(View.VISIBLE);
			titleText.setText("优惠券");
		}
		// The empty-state panel is shown only when the list passed in at start is empty.
		if (coupons.size() == 0) {
			noCouponLayout.setVisibility(View.VISIBLE);
		} else {
			noCouponLayout.setVisibility(View.GONE);
		}
		// Created last, yet onRefresh and onLoadMore post to it, so they depend on initData having
		// run.
		handler = new Handler();

	}

	final void stopLoading() {
		couponList.stopRefresh();
		couponList.stopLoadMore();
		couponList.setRefreshTime("刚刚");
	}

	@Override
	public void onClick(View v) {
		if (v.equals(sureButton)) {
			Intent intent = new Intent();
			intent.putExtra("coupons", adapter.selectedCoupons);
			// Result code 200 carries the adapter's selected coupons under the key coupons; the
			// return button finishes without setting any result.
			setResult(200, intent);
			finish();
		} else if (v.equals(returnButton)) {
			finish();
		} else if (v.equals(informationText)) {
			infoLayout.setVisibility(View.VISIBLE);
		} else if (v.equals(infoSureButton)) {
			infoLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the information panel if it is open, and otherwise finishes; either
		// way the key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (infoLayout.getVisibility() == View.VISIBLE) {
				infoLayout.setVisibility(View.GONE);
			} else {
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onRefresh() {
		// A zero delay queues the task on this thread's message loop, so it runs after the list's
		// callback has returned.
		handler.postDelayed(new CouponRefreshTask(this), 0);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new CouponPageLoader(this), 0);
	}

}
