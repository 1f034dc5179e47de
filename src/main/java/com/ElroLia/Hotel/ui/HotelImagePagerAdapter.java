/*
 * Builds one ImageDetailFragment per page from the activity's imageUrls, with the page count fixed
 * at construction. The size passed in must not exceed the list length, because getItem indexes the
 * list by page position.
 */
package com.ElroLia.Hotel.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ElroLia.Hotel.model.HotelImage;

class HotelImagePagerAdapter extends FragmentStatePagerAdapter {
    private final int count;
    final HotelImageDetialActicity activity;
    public HotelImagePagerAdapter(HotelImageDetialActicity view, FragmentManager fragmentManager, int size) {
        super(fragmentManager);
        activity = view;
        count = size;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        String url = ((HotelImage)activity.imageUrls.get(position)).url;
        return ImageDetailFragment.newInstance(url);
    }
}
