/*
 * Serves the activity's pages list to a ViewPager and uses each page view itself as the key
 * object.
 */
package com.ElroLia.Hotel.ui;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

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
	public boolean isViewFromObject(View view, Object object) {
		// An identity check is enough because instantiateItem returns the very view it added.
		return (view == object);
	}

	@Override
	public int getItemPosition(Object object) {
		// PagerAdapter's default reports every page as unchanged, so a data change does not
		// re-create pages that already exist.
		return super.getItemPosition(object);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) activity.pages.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) activity.pages.get(position));
		return activity.pages.get(position);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// No pager state is saved, and none is restored.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
