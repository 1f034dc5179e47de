/*
 * Replaces the activity's hotel list with a fresh search result. On error code "00000" it takes
 * the body list and sort order, builds a new HotelListAdapter and resets lastPosition to 0. Any
 * other code shows errorDesc as a toast.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.SearchCondition;

import java.util.ArrayList;
import java.util.HashMap;

class HotelListReloadListener implements isLoadDataListener{
    final HotelListActivity activity;

    HotelListReloadListener(HotelListActivity hotelListActivity) {
        activity = hotelListActivity;
    }

    @Override
    public void loadComplete(Object object) {
        // The list is cleared and the old adapter notified before the result is checked. A failed
        // or empty reload therefore leaves an empty list on screen.
        activity.hotelList.clear();
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
        HashMap<String, Object> resultMap = (HashMap<String, Object>) object;
        Object ret=resultMap.get("errorCode");
        // resultMap must contain errorCode, or this call throws NullPointerException.
        if(ret.equals("00000")){
            ArrayList list = (ArrayList)resultMap.get("body");
            SearchCondition searchCondition=(SearchCondition) resultMap.get("searchCondition");
            activity.orderBy=searchCondition.orderBy;
            if( list!=null && list.size()!=0){
                activity.hotelList.addAll(list);
                activity.adapter= new HotelListAdapter(activity,
                        activity, activity.hotelList);
                activity.listView.setAdapter(activity.adapter);
                activity.lastPosition=0;
            }
        }else{
            CustomToast.showToast(activity, resultMap.get("errorDesc").toString(), 1000);
        }


    }
}
