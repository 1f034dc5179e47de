/*
 * Merges a next-page result into HotelListActivity_1_9's hotelList. On a success code it takes
 * orderBy from the response's search condition and appends any hotels. Errors and missing results
 * show a toast instead.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.SearchCondition;

import java.util.ArrayList;
import java.util.HashMap;

class NextPageLoadListener implements AsyncDataLoader.isLoadDataListener {
    final LoadNextPageRunnable parent;

    NextPageLoadListener(LoadNextPageRunnable parent) {
        this.parent = parent;
    }

    @SuppressWarnings("unchecked")
	public void loadComplete(Object result) {
        HashMap hm = (HashMap) result;
        // A missing map or errorCode tells the user loading failed. Every path ends in
        // refreshList, so the list settles even on an empty page or an error.
        if (hm == null || hm.get("errorCode") == null) {
            CustomToast.showToast(this.parent.activity, "数据加载失败", 1000);
            this.parent.activity.refreshList();
        } else if (hm.get("errorCode").equals("00000")) {
            ArrayList ch = (ArrayList) hm.get("body");
            SearchCondition searchCondition = (SearchCondition) hm.get("searchCondition");
            // Stored for LoadNextPageRunnable, which sends it with the following page request.
            this.parent.activity.orderBy = searchCondition.orderBy;
            if (ch == null || ch.size() == 0) {
                this.parent.activity.refreshList();
            } else {
                // Read before addAll, so lastPosition is the index of the first appended hotel:
                // with 20 hotels listed it becomes 20.
                this.parent.activity.lastPosition = this.parent.activity.hotelList.size();
                this.parent.activity.hotelList.addAll(ch);
                this.parent.activity.refreshList();
            }
        } else {
            CustomToast.showToast(this.parent.activity, hm.get("errorDesc").toString(), 1000);
            this.parent.activity.refreshList();
        }
    }
}
