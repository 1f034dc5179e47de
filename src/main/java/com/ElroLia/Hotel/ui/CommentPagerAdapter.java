package com.ElroLia.Hotel.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Serves the review screen's tag rows (pageViews), five titles a row. Each row view is its own key.
 */
class CommentPagerAdapter extends PagerAdapter {
	final CommentActivity activity;

	CommentPagerAdapter(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return (arg0 == arg1);
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) activity.pageViews.get(arg1));
	}

	@Override
	public Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView((View) activity.pageViews.get(arg1));
		return activity.pageViews.get(arg1);
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
}
