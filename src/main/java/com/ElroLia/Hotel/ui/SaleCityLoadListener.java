/*
 * Shows the city picker on HotelSaleRoomActivity once the sale-city load finishes. It sets
 * cityListVisible to false as the layout appears and binds a new SaleCityAdapter; an errorCode
 * other than "00000" shows errorDesc as a toast.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.CityItem;

import java.util.HashMap;

/**
 * 特价房列表界面城市数据的加载完成事件监听器
 *
 */
class SaleCityLoadListener implements isLoadDataListener
{
	final HotelSaleRoomActivity activity;

	SaleCityLoadListener(HotelSaleRoomActivity activity) {
		this.activity=activity;
	}

	public void loadComplete(Object object) 
	{
		HashMap reMap = (HashMap)object;

		if(reMap.get("errorCode").equals("00000"))
		{
			activity.cityLayout.setVisibility(View.VISIBLE);
			activity.cityListVisible=false;
			
			//在列表的第一个位置插入一个全部城市对象
			CityItem city=new CityItem();
			city.ctripId="";
			city.name="全部";
			// Inserted at index 0 of the shared static list with an empty ctripId. The list is not
			// cleared here, so each successful load adds another such entry.
			ConstantUtils.saleCityList.add(0, city);
			
			activity.cityList.setAdapter(new SaleCityAdapter(activity));

		}
		else
		{
			CustomToast.showToast(activity,reMap.get("errorDesc").toString(), 1000);
		}
	}
}
