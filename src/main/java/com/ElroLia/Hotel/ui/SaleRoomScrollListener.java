/*
 * Pauses the activity's image fetcher while the list is flinging and resumes it in every other
 * scroll state, so images still load when the list is idle or dragged by a finger. onScroll does
 * nothing.
 */
package com.ElroLia.Hotel.ui;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * 特价房列表界面的滑动事件监听器
 *
 */
class SaleRoomScrollListener implements OnScrollListener{
	final HotelSaleRoomActivity activity;

	SaleRoomScrollListener(HotelSaleRoomActivity activity) {
		this.activity=activity;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//滑动时禁止加载图片
		if(scrollState == OnScrollListener.SCROLL_STATE_FLING){  
			activity.imageFetcher.setPauseLoading(true);  
		}else{  
			activity.imageFetcher.setPauseLoading(false);  
		}
	}

}
