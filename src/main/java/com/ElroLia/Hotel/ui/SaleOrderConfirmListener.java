/*
 * Commits the pending room-count choice from lastTabIndex, closes the tips panel, and rebuilds the
 * price and the guest rows.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;
import android.view.View.OnClickListener;

class SaleOrderConfirmListener implements OnClickListener {
	
	final SaleOrderActivity activity;
	
	SaleOrderConfirmListener(SaleOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 确定
		activity.tabIndex = activity.lastTabIndex;
		activity.tipsLayout.setVisibility(View.GONE);
		activity.bottomLayout.setVisibility(View.VISIBLE);

		
		// Tab indexes start at zero, so index 2 means three rooms, and the guest list gets one
		// input row per room.
		activity.roomCountText.setText(activity.tabIndex + 1 + "间");
		activity.roomCount = activity.tabIndex + 1;
		activity.refreshPrice();
		activity.customerAdapter = new PeopleInfoAdapter(activity, activity.roomCount);
		activity.peopleList.setAdapter(activity.customerAdapter);
	}
}
