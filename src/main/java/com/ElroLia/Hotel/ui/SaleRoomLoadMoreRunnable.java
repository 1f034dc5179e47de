/*
 * Requests the next sale page based on the shared ConstantUtils page counters, or shows a toast
 * saying there are no more hotels.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

/**
 * 特价房列表的加载功能
 *
 */
class SaleRoomLoadMoreRunnable implements Runnable{
	final HotelSaleRoomActivity activity;

	SaleRoomLoadMoreRunnable(HotelSaleRoomActivity activity) {
		this.activity=activity;
	}

	public void run() {

		activity.finishLoading();

		// Example: totalPage 5 with pageNO 2 loads "3"; a totalPage of 1, or a pageNO equal to
		// totalPage, shows the toast.
		if(ConstantUtils.totalPage>1&&ConstantUtils.totalPage>ConstantUtils.pageNO)
		{
			activity.loadSaleList((ConstantUtils.pageNO+1)+"",false);
		} 
		else
		{
			CustomToast.showToast(activity,"没有更多酒店", 1000);
			activity.finishLoading();
		}
	}
	
}
