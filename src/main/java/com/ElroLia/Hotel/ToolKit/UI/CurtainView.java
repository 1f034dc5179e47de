package com.ElroLia.Hotel.ToolKit.UI;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.ElroLia.Hotel.ui.HotelSearchPage;

/**
 * Holds the main search page behind a curtain. The page's view is a column whose first part is
 * the curtain; while closed the curtain fills this view, and opening rolls it up out of sight to
 * show the rest of the page. The rope (onRopeClick) opens and closes it.
 */
public class CurtainView extends FrameLayout {
	private static final int SCROLL_DURATION = 600;
	private static final int FRAME_DELAY = 16;

	/** The page shown under the curtain, as setOnTouchLayout gave it. */
	public HotelSearchPage layout1;

	private boolean isOpen = false;
	private final Scroller scroller;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable scrollStep = new Runnable() {
		@Override
		public void run() {
			boolean more = scroller.computeScrollOffset();
			scrollTo(0, scroller.getCurrY());
			if (more && !scroller.isFinished()) {
				handler.postDelayed(this, FRAME_DELAY);
			}
		}
	};

	public CurtainView(Context context) {
		this(context, null);
	}

	public CurtainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
	}

	/** Puts page's view in this curtain, replacing any earlier page. */
	public void setOnTouchLayout(HotelSearchPage page) {
		layout1 = page;
		removeAllViews();
		View pageView = page.getContentView();
		if (pageView.getParent() instanceof ViewGroup) {
			((ViewGroup) pageView.getParent()).removeView(pageView);
		}
		addView(pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Whether the curtain is open (rolled up) or opening. */
	public boolean getIsOpen() {
		return isOpen;
	}

	/** Opens (true) or closes (false) the curtain with an animation. */
	public void onRopeClick(boolean open) {
		isOpen = open;
		handler.removeCallbacks(scrollStep);
		scroller.forceFinished(true);
		int target = open ? curtainHeight() : 0;
		int start = getScrollY();
		if (target == start) {
			return;
		}
		scroller.startScroll(0, start, 0, target - start, SCROLL_DURATION);
		handler.post(scrollStep);
	}

	/**
	 * How far the curtain rolls up: the height of the page's first part, or, for a page of one
	 * part, as far as the page reaches below this view.
	 */
	private int curtainHeight() {
		if (getChildCount() == 0) {
			return 0;
		}
		View page = getChildAt(0);
		if (page instanceof ViewGroup && ((ViewGroup) page).getChildCount() > 1) {
			View curtain = ((ViewGroup) page).getChildAt(0);
			return curtain.getBottom();
		}
		return Math.max(0, page.getHeight() - getHeight());
	}

	@Override
	protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
			int parentHeightMeasureSpec, int heightUsed) {
		// The page keeps its own height, taller than this view, so it can roll.
		MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
		int childWidthSpec = getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft()
				+ getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
		int childHeightSpec = lp.height >= 0
				? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (scroller.isFinished()) {
			// An open curtain stays rolled up when the page changes size.
			scrollTo(0, isOpen ? curtainHeight() : 0);
		}
	}
}
