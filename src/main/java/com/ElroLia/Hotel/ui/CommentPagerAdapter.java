/*
 * Pages through the activity's prebuilt pageViews list. instantiateItem adds the view at a
 * position to the pager and returns that same view as the page key, isViewFromObject matches it by
 * identity, and destroyItem removes it again.
 */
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
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) activity.pageViews.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) activity.pageViews.get(position));
		return activity.pageViews.get(position);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// No state is saved, so the pager keeps no page data of its own across a restore.
		return null;
	}
}
