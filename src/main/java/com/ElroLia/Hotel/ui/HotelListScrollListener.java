/*
 * Pauses the activity's image loader during a fling and resumes it in every other scroll state, as
 * GridScrollListener does for the image grid. onScroll does nothing.
 */
package com.ElroLia.Hotel.ui;

import android.widget.AbsListView;

 class HotelListScrollListener implements AbsListView.OnScrollListener{
    final HotelListActivity activity;

    HotelListScrollListener(HotelListActivity listActivity) {
        activity = listActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            activity.imageLoader.setPauseWork(true);
        }else{
        	activity.imageLoader.setPauseWork(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
