package com.ElroLia.Hotel.ui;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

/**
 * Serves the activity's pages list. Each page view doubles as its own key object.
 */
class DetailPagerAdapter extends PagerAdapter {
	final HotelDetialActivity activity;
	
	DetailPagerAdapter(HotelDetialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.pages.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return (arg0 == arg1);
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) activity.pages.get(arg1));
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView((View) activity.pages.get(arg1));
		// The added view is returned as the key, which the identity comparison above relies on.
		return activity.pages.get(arg1);
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}
}
