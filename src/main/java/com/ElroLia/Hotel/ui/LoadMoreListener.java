/*
 * Appends a loaded page of hotels to the activity's list. On error code "00000" it updates the
 * sort order and appends any entries. Any other code shows errorDesc as a toast. Every branch ends
 * with refreshList, so the list view is updated even when nothing was added.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.SearchCondition;

import java.util.ArrayList;
import java.util.HashMap;

class LoadMoreListener implements isLoadDataListener{
    final HotelListLoadMoreTask task;

    LoadMoreListener(HotelListLoadMoreTask loadMoreTask) {
        task = loadMoreTask;
    }

    @Override
    public void loadComplete(Object object) {
        HashMap<String, Object> resultMap = (HashMap<String, Object>) object;
        Object ret=resultMap.get("errorCode");
        if(ret.equals("00000")){
            ArrayList list = (ArrayList)resultMap.get("body");
            SearchCondition searchCondition=(SearchCondition) resultMap.get("searchCondition");
            task.activity.orderBy=searchCondition.orderBy;
            if( list==null || list.size()==0){
                task.activity.refreshList();
            }else{
                // Records the index of the first new entry before appending. For example, with 20
                // hotels shown and 10 more loaded, lastPosition becomes 20.
                task.activity.lastPosition=task.activity.hotelList.size();
                task.activity.hotelList.addAll(list);
                task.activity.refreshList();
            }
        }else{
            CustomToast.showToast(task.activity, resultMap.get("errorDesc").toString(), 1000);
            task.activity.refreshList();
        }
    }


}
