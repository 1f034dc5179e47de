/*
 * Records the tapped room-count position as pending in lastTabIndex and invalidates countAdapter
 * so its views are rebuilt; SaleOrderConfirmListener commits it later.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class SaleOrderItemClickListener implements OnItemClickListener {
	
	final SaleOrderActivity activity;
	
	SaleOrderItemClickListener(SaleOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView adapter, View v, int pos, long id) {

		activity.lastTabIndex = pos;
		activity.countAdapter.notifyDataSetInvalidated();
		
	}
}
