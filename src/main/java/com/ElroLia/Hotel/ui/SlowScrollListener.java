/*
 * Updates the arrow button images of SlowActivity after each page scroll of its ScrollLayout;
 * scrollStart does nothing.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.ScrollLayout;

/**
 * 控制按钮状态
 * 
 * @param pageCount
 *            总屏幕数
 * @param currentPage
 *            当前屏幕序号
 */
class SlowScrollListener implements ScrollLayout.ScrollListener {
	final SlowActivity activity;

	SlowScrollListener(SlowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void scrollAfter(int pageCount, int currentPage) {
		// The next arrow is disabled only on the last page, for example currentPage 2 when
		// pageCount is 3. The previous arrow checks scrollLayout.getPageNo() and not currentPage.
		if (currentPage == pageCount - 1) {
			activity.nextButton.setBackgroundResource(R.drawable.right_arrow_disable);
		} else {
			activity.nextButton.setBackgroundResource(R.drawable.right_arrow_normal);
		}
		if (activity.scrollLayout.getPageNo() == 0) {
			activity.previousButton.setBackgroundResource(R.drawable.left_arrow_disable);
		} else {
			activity.previousButton.setBackgroundResource(R.drawable.left_arrow_normal);
		}
	}

	@Override
	public void scrollStart(ScrollLayout layout) {
	}
}
