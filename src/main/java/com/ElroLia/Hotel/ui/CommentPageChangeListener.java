/*
 * Records the selected pager page in the activity's currentIndex, which CommentScrollListener
 * compares with to decide whether to turn the pager; scroll events are ignored.
 */
package com.ElroLia.Hotel.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps currentIndex on the tag row the pager shows.
 */
class CommentPageChangeListener implements ViewPager.OnPageChangeListener {
	final CommentActivity activity;

	CommentPageChangeListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentIndex = position;
	}
}
