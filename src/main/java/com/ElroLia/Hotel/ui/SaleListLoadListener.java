/*
 * Merges a loaded page of sale rooms into HotelSaleRoomActivity. The "body" list is appended to
 * activity.saleList, then copied into the adapter's data, either as a refresh or as a page load in
 * which pageIndex "1" replaces and later pages append.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 特价房列表数据的加载完成事件监听器
 *
 */
class SaleListLoadListener implements isLoadDataListener
{
	final HotelSaleRoomActivity activity;
	private final boolean isRefresh;
	private final String pageIndex;

	SaleListLoadListener(HotelSaleRoomActivity activity,boolean isRefresh,String pageIndex) {
		this.activity=activity;
		this.isRefresh=isRefresh;
		this.pageIndex=pageIndex;
	}

	public void loadComplete(Object object) 
	{
		HashMap reMap = (HashMap)object;

		if(reMap.get("errorCode").equals("00000"))
		{
			ArrayList comentList=(ArrayList) reMap.get("body");
			// A null body becomes an empty list, so addAll and the size check below still work.
			if(null==comentList)
			{
				comentList = new ArrayList();
			}
			activity.saleList.addAll(comentList);
			
			// A refresh closes the city panel on both outcomes and sets cityListVisible to true;
			// it notifies the adapter itself instead of calling finishLoading.
			if(isRefresh)
			{
				if(activity.saleList.size()>0)
				{
					activity.data.clear();
					activity.data.addAll(activity.saleList);
					activity.adapter.notifyDataSetChanged();
				}
				else
				{
					CustomToast.showToast(activity,"该城市没有特价酒店", 1000);
				}
				
				activity.cityLayout.setVisibility(View.GONE);
				activity.cityListVisible=true;
			}
			else
			{
				if(pageIndex.equals("1"))
				{
					activity.data.clear();
					activity.data.addAll(activity.saleList);
				}
				else
				{
					// All of saleList is appended to data, not only this page's items.
					activity.data.addAll(activity.saleList);
				}

				activity.finishLoading();
			}
		}
		else
		{
			CustomToast.showToast(activity,reMap.get("errorDesc").toString(), 1000);
			// On error, a page load still ends its loading state, while a refresh only closes the
			// city panel.
			if(!isRefresh)
			{
				activity.finishLoading();
			}
			else
			{
				activity.cityLayout.setVisibility(View.GONE);
				activity.cityListVisible=true;
			}
		}
	}
}
