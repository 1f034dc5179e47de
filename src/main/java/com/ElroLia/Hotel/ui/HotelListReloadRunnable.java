package com.ElroLia.Hotel.ui;

class HotelListReloadRunnable implements Runnable {
    final HotelListActivity_1_9 activity;

    HotelListReloadRunnable(HotelListActivity_1_9 activity) {
        this.activity = activity;
    }

    public void run() {
        HotelListActivity_1_9 hotelListActivity_1_9 = this.activity;
        // loadCount is static and shared across instances. It is advanced first, then copied into
        // this activity's currentPage before loading.
        int page = HotelListActivity_1_9.loadCount + 1;
        HotelListActivity_1_9.loadCount = page;
        hotelListActivity_1_9.currentPage = page;
        this.activity.loadHotels("not");
        this.activity.refreshList();
    }
}
