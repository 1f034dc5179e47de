/*
 * Applies the first hotel-list result to HotelListActivity_1_9. It empties the shared hotelList.
 * On a success code it records the response's orderBy and, if the body has hotels, fills the list
 * and installs a new HotelListAdapter19 over it. Other outcomes show a toast.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.SearchCondition;

import java.util.ArrayList;
import java.util.HashMap;

class FirstPageLoadListener implements AsyncDataLoader.isLoadDataListener {
    final HotelListActivity_1_9 activity;

    FirstPageLoadListener(HotelListActivity_1_9 activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
	public void loadComplete(Object result) {
        // Clearing comes before any check, so any failure or empty body leaves the list with no
        // rows.
        this.activity.hotelList.clear();
        this.activity.adapter.notifyDataSetChanged();
        HashMap hm = (HashMap) result;
        // A missing map or errorCode tells the user loading failed.
        if (hm == null || hm.get("errorCode") == null) {
            CustomToast.showToast(this.activity, "数据加载失败", 1000);
        } else if (hm.get("errorCode").equals("00000")) {
            ArrayList ch = (ArrayList) hm.get("body");
            SearchCondition searchCondition = (SearchCondition) hm.get("searchCondition");
            this.activity.orderBy = searchCondition.orderBy;
            if (ch != null && ch.size() != 0) {
                this.activity.hotelList.addAll(ch);
                this.activity.adapter = new HotelListAdapter19(this.activity, this.activity, this.activity.hotelList);
                this.activity.listView.setAdapter(this.activity.adapter);
                // Reset to 0 for a fresh first page; NextPageLoadListener later moves it to the
                // point where new hotels are appended.
                this.activity.lastPosition = 0;
            }
        } else {
            CustomToast.showToast(this.activity, hm.get("errorDesc").toString(), 1000);
        }
    }
}
