/*
 * Discards a pending room-count choice by resetting lastTabIndex to the committed tabIndex, then
 * hides the tips panel and shows the bottom bar again.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;
import android.view.View.OnClickListener;

class SaleOrderCancelListener implements OnClickListener {
	
	final SaleOrderActivity activity;
	
	SaleOrderCancelListener(SaleOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 取消修改，重设tab
		activity.lastTabIndex = activity.tabIndex;
		activity.tipsLayout.setVisibility(View.GONE);
		activity.bottomLayout.setVisibility(View.VISIBLE);
	}
}
