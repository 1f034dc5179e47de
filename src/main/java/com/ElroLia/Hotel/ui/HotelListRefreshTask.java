/*
 * Advances the shared static load counter, makes it the activity's current page, then reloads
 * hotels with the "not" flag and refreshes the list.
 */
package com.ElroLia.Hotel.ui;

class HotelListRefreshTask implements Runnable{
    final HotelListActivity activity;

    HotelListRefreshTask(HotelListActivity listActivity) {
        activity = listActivity;
    }

    @Override
    public void run() {
        activity.currentPage=++HotelListActivity.loadCount;
        activity.loadHotels("not");
        activity.refreshList();
    }
}
