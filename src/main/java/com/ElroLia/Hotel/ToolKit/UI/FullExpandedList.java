/*
 * Lets a ListView measure tall enough for all its rows, by passing a near-unbounded AT_MOST height
 * spec instead of the parent's.
 */
package com.ElroLia.Hotel.ToolKit.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FullExpandedList extends ListView {

	public FullExpandedList(Context context) {
		super(context);
	}

	public FullExpandedList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FullExpandedList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 keeps the size clear of the two high bits MeasureSpec uses for
		// its mode.
		int expandHeightSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandHeightSpec);
	}
}
