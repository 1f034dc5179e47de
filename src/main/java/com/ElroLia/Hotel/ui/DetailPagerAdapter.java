package com.ElroLia.Hotel.ui;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ae;
import android.view.View;

/**
 * Serves the activity's pages list. Each page view doubles as its own key object.
 */
class DetailPagerAdapter extends ae {
	final HotelDetialActivity activity;
	
	DetailPagerAdapter(HotelDetialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int b() {
		return activity.pages.size();
	}

	@Override
	public boolean a(View arg0, Object arg1) {
		return (arg0 == arg1);
	}

	@Override
	public int a(Object object) {
		return super.a(object);
	}

	@Override
	public void a(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView(activity.pages.get(arg1));
	}

	@Override
	public void a(View arg0) {
	}

	@Override
	public Object a(View arg0, int arg1) {
		((ViewPager) arg0).addView(activity.pages.get(arg1));
		// The added view is returned as the key, which the identity comparison above relies on.
		return activity.pages.get(arg1);
	}

	@Override
	public void a(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable a() {
		return null;
	}

	@Override
	public void b(View arg0) {
	}
}
