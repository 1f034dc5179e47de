package com.ElroLia.Hotel.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.m;
import android.support.v4.app.t;

import com.ElroLia.Hotel.model.HotelImage;

/**
 * Pager adapter with a fixed page count given at construction. Each page shows one entry of
 * activity.imageUrls.
 */
class HotelImagePagerAdapter extends t {
    private final int count;
    final HotelImageDetialActicity activity;
    public HotelImagePagerAdapter(HotelImageDetialActicity view, m fragmentManager, int size) {
        super(fragmentManager);
        activity = view;
        count = size;
    }

    @Override
    public int b() {
        return count;
    }

    @Override
    public Fragment a(int position) {
        // Position must be below activity.imageUrls.size(), and each entry must be a HotelImage.
        String url = ((HotelImage)activity.imageUrls.get(position)).url;
        return ImageDetailFragment.newInstance(url);
    }
}
