package com.ElroLia.Hotel.ui;

import android.widget.AbsListView;

class CollectScrollListener implements AbsListView.OnScrollListener {
    final HotelCollectActivity activity;

    CollectScrollListener(HotelCollectActivity hotelcollectactivity) {
        this.activity = hotelcollectactivity;
    }

    /**
     * Left empty because only scroll state changes matter here.
     */
    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {

    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        // The image loader is marked busy only during a fling. Idle and touch scrolling both clear
        // the flag.
        switch (i) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                activity.imageLoader.setBusy(true);
                break;
            default:
                activity.imageLoader.setBusy(false);
                break;
        }
    }
}
