/*
 * Pauses the activity's image loader while the list flings and resumes it in any other scroll
 * state; scroll positions themselves are ignored.
 */
package com.ElroLia.Hotel.ui;

import android.widget.AbsListView;

class HotelListScrollListener2 implements AbsListView.OnScrollListener {
    final HotelListActivity_1_9 activity;

    HotelListScrollListener2(HotelListActivity_1_9 activity) {
        this.activity = activity;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // pause image loading while the list is flinging
        if (scrollState == 2) {
            this.activity.imageLoader.setPaused(true);
        } else {
            this.activity.imageLoader.setPaused(false);
        }
    }
}
