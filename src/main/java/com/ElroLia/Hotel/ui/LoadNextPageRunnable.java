/*
 * Requests the next page of hotels for HotelListActivity_1_9 or, when none remains, only refreshes
 * the list. The request reuses the activity's search parameters and hands its result to
 * NextPageLoadListener.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

import java.util.HashMap;

class LoadNextPageRunnable implements Runnable {
    final HotelListActivity_1_9 activity;

    LoadNextPageRunnable(HotelListActivity_1_9 activity) {
        this.activity = activity;
    }

	@SuppressWarnings("unchecked")
	public void run() {
        // Nothing is loaded when there is at most one page or the current page has reached the
        // total, as with pageNO 3 of totalPage 3.
        if (ConstantUtils.totalPage <= 1 || ConstantUtils.totalPage <= ConstantUtils.pageNO) {
            this.activity.refreshList();
        } else {
            // The activity's own map is changed in place, so pageNo, orderBy and coordinates stay
            // in it for later requests.
            HashMap map = this.activity.searchParams.params;
            map.put("pageNo", "" + (ConstantUtils.pageNO + 1));
            map.put("orderBy", this.activity.orderBy);
            if (ConstantUtils.CURRENT_LONGITUDE != 0.0) {
                map.put("longitude", "" + ConstantUtils.CURRENT_LONGITUDE);
                map.put("latitude", "" + ConstantUtils.CURRENT_LATITUDE);
            }

            ConstantUtils.task = new AsyncDataLoader(this.activity, "hotel_list", "not");
            ConstantUtils.task.execute(map);
            ConstantUtils.task.setLoadDataComplete(new NextPageLoadListener(this));
        }
    }
}
