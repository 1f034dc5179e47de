package com.ElroLia.Hotel.ui;

import android.view.ViewGroup;

import com.ElroLia.Hotel.ToolKit.UI.ScrollLayout;

/**
 * When the review pages come to rest, marks the tag of the page shown and turns the tag pager to
 * the row that holds it. Page i belongs to titles[i]; a page past the last title changes nothing.
 */
class CommentScrollListener implements ScrollLayout.ScrollListener {
	final CommentActivity activity;

	CommentScrollListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void scrollAfter(int pageCount, int currentPage) {
		if (currentPage < 0 || currentPage >= activity.titles.size()) {
			return;
		}
		activity.pagerAdapter.selectTag((String) activity.titles.get(currentPage));
		// Finds the tag row of this title from the rows' sizes, e.g. titles 0 to 4 sit on row 0 and
		// 5 to 9 on row 1.
		int row = 0;
		int first = 0;
		for (int i = 0; i < activity.pageViews.size(); i++) {
			int count = ((ViewGroup) activity.pageViews.get(i)).getChildCount();
			if (currentPage < first + count) {
				row = i;
				break;
			}
			first += count;
		}
		if (row != activity.currentIndex) {
			activity.viewPager.setCurrentItem(row);
		}
	}

	@Override
	public void scrollStart(ScrollLayout layout) {
	}
}
