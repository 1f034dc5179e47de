/*
 * Pauses the fragment's image loader while the grid is flinging and resumes it in every other
 * scroll state, so loads do not start for cells that only fly past. onScroll does nothing.
 */
package com.ElroLia.Hotel.ui;

import android.widget.AbsListView;

class GridScrollListener implements AbsListView.OnScrollListener{
    final HotelImageGridFragment fragment;

    GridScrollListener(HotelImageGridFragment imageGridFragment) {
        fragment = imageGridFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            fragment.imageLoader.setPauseWork(true);
        }else{
        	fragment.imageLoader.setPauseWork(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
