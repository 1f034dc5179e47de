/*
 * Load-complete callback that ignores the loaded result and opens HotelCollectActivity from the
 * activity held by the UserMenuItemClickListener that created it.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;

/**
 * 跳转到收藏列表
 *
 */
class CollectLoadListener implements isLoadDataListener
{
	final UserMenuItemClickListener clickListener;

	CollectLoadListener(UserMenuItemClickListener clickListener) {
		this.clickListener=clickListener;
	}

	public void loadComplete(Object object) 
	{
		Intent intent = new Intent(clickListener.activity,HotelCollectActivity.class);
		clickListener.activity.startActivity(intent);
	}
}
