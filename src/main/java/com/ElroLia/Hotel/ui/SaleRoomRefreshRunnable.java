/*
 * Reloads the sale list from page "1" after bumping the static loadCount and copying it into
 * currentPage, passing false as the second argument.
 */
package com.ElroLia.Hotel.ui;

/**
 * 特价房列表的刷新功能
 *
 */
class SaleRoomRefreshRunnable implements Runnable{
	final HotelSaleRoomActivity activity;

	SaleRoomRefreshRunnable(HotelSaleRoomActivity activity) {
		this.activity=activity;
	}

	public void run() {
		HotelSaleRoomActivity.loadCount=HotelSaleRoomActivity.loadCount+1;
		activity.currentPage=HotelSaleRoomActivity.loadCount;
		activity.loadSaleList("1",false);
	}
	
}
