/*
 * Requests the next page of hotels when the global page counters show that one remains, and
 * otherwise only refreshes the list. The result goes to a LoadMoreListener.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

import java.util.HashMap;

class HotelListLoadMoreTask implements Runnable{
    final HotelListActivity activity;

    HotelListLoadMoreTask(HotelListActivity listActivity) {
        activity = listActivity;
    }

    @Override
    public void run() {
        // Example: with totalPage 3 and pageNO 2, page 3 is requested. At pageNO 3 nothing is
        // fetched and the list is only refreshed.
        if (ConstantUtils.totalPage>1&&ConstantUtils.totalPage>ConstantUtils.pageNO) {
            // This is the activity's own map, so the page, sort and coordinate entries put here
            // stay in it for later searches.
            HashMap<String,String> searchParam=activity.searchParams.params;
            searchParam.put("pageNo", ConstantUtils.pageNO+1+"");
            searchParam.put("orderBy", activity.orderBy);
            if(ConstantUtils.CURRENT_LONGITUDE!=0){
                searchParam.put("longitude", ConstantUtils.CURRENT_LONGITUDE+"");
                searchParam.put("latitude",ConstantUtils.CURRENT_LATITUDE + "");
            }

            ConstantUtils.task = new AsyncDataLoader(activity, "hotel_list", "not");
            ConstantUtils.task.execute(searchParam);
            ConstantUtils.task.setLoadDataComplete(new LoadMoreListener(this));

        }else{
            activity.refreshList();
        }
    }
}
