/*
 * Pauses image loading in the favorites list while it is being flung and resumes it in any other
 * scroll state, through the busy flag of the activity's shared imageLoader.
 */
package com.ElroLia.Hotel.ui;

import android.widget.AbsListView;

class CollectScrollListener implements AbsListView.OnScrollListener {
    final HotelCollectActivity activity;

    CollectScrollListener(HotelCollectActivity activity) {
        this.activity = activity;
    }

    /**
     * Position changes need no handling here; only changes of scroll state matter.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle and touch scrolling both clear the flag, so logos start loading as soon as a fling
        // ends.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                activity.imageLoader.setBusy(true);
                break;
            default:
                activity.imageLoader.setBusy(false);
                break;
        }
    }
}
