/*
 * Lays its children side by side, each as wide as the layout, and shows one of them by setting the
 * horizontal scroll to page times width. Moves are animated by a Scroller that scrollStep reads
 * and applies every 16 ms through a main-thread Handler. Listeners hear scrollStart when a move
 * begins and scrollAfter when it ends. onInterceptTouchEvent takes sideways drags away from the
 * children. onTouchEvent then follows the finger, and on release it calls snapToScreen with a page
 * chosen from the fling speed or the nearest half.
 */
package com.ElroLia.Hotel.ToolKit.UI;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of full-size pages, one shown at a time. Dragging sideways or flinging moves to the
 * neighbouring page; snapToScreen moves from code. Listeners hear when a move starts and which
 * page it ended on.
 */
public class ScrollLayout extends ViewGroup {

	/** Hears page moves. */
	public interface ScrollListener {
		/** A move has ended on currentPage (0-based) of pageCount pages. */
		void scrollAfter(int pageCount, int currentPage);

		/** A move is starting. */
		void scrollStart(ScrollLayout layout);
	}

	/**
	 * Fling speed in px per second, since velocity is computed over 1000 ms.
	 */
	private static final int SNAP_VELOCITY = 600;
	private static final int FRAME_DELAY = 16;
	/**
	 * Longest move in ms; shorter moves take one ms per pixel.
	 */
	private static final int MAX_DURATION = 500;

	private final Scroller scroller;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<ScrollListener> listeners = new ArrayList<ScrollListener>();
	private int currentScreen = 0;
	private VelocityTracker velocityTracker;
	private final int touchSlop;
	private float lastMotionX;
	private float lastMotionY;
	private boolean dragging;

	private final Runnable scrollStep = new Runnable() {
		@Override
		public void run() {
			// Applies the Scroller's current x on each frame; once it has finished, listeners hear
			// which page the move ended on.
			boolean more = scroller.computeScrollOffset();
			scrollTo(scroller.getCurrX(), 0);
			if (more && !scroller.isFinished()) {
				handler.postDelayed(this, FRAME_DELAY);
			} else {
				notifyAfter();
			}
		}
	};

	public ScrollLayout(Context context) {
		this(context, null);
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void addScrollListener(ScrollListener listener) {
		// Null and duplicate listeners are ignored.
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** The page shown (0-based). */
	public int getPageNo() {
		return currentScreen;
	}

	/**
	 * Moves to page whichScreen (clamped to the pages) over duration ms; 0 or less moves at once.
	 */
	public void snapToScreen(int whichScreen, int duration) {
		// With no children this gives 0.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int width = getWidth();
		// currentScreen changes at once, so getPageNo and scrollAfter report the target even while
		// the move is still running.
		currentScreen = whichScreen;
		handler.removeCallbacks(scrollStep);
		// A running move is stopped where it is, and the new one starts from the current scroll.
		scroller.forceFinished(true);
		notifyStart();
		int target = whichScreen * width;
		int delta = target - getScrollX();
		// This branch is also taken before the first layout, when width is 0: the scroll goes to
		// 0, the callback still fires, and onLayout later scrolls to the page.
		if (duration <= 0 || delta == 0 || width == 0) {
			scrollTo(target, 0);
			notifyAfter();
			return;
		}
		scroller.startScroll(getScrollX(), 0, delta, 0, duration);
		handler.post(scrollStep);
	}

	private void notifyStart() {
		// Iterates over a copy, so a listener may add listeners from inside its callback.
		for (ScrollListener l : new ArrayList<ScrollListener>(listeners)) {
			l.scrollStart(this);
		}
	}

	private void notifyAfter() {
		for (ScrollListener l : new ArrayList<ScrollListener>(listeners)) {
			l.scrollAfter(getChildCount(), currentScreen);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// With no width limit, the layout takes the screen width.
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			width = getResources().getDisplayMetrics().widthPixels;
		}
		int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		// Children get the exact width, and the exact height when one is given; otherwise they
		// measure freely and the layout takes the height of the tallest.
		int childHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
				? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
				: MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		int tallest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(childWidth, childHeight);
			tallest = Math.max(tallest, child.getMeasuredHeight());
		}
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			height = tallest;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children that are GONE take no page slot.
			if (child.getVisibility() != View.GONE) {
				int w = child.getMeasuredWidth();
				child.layout(left, 0, left + w, child.getMeasuredHeight());
				left += w;
			}
		}
		// Only when no move is running, so a relayout does not cut an animation short.
		if (scroller.isFinished()) {
			// A new width keeps the current page in place.
			scrollTo(currentScreen * (r - l), 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionX = ev.getX();
			lastMotionY = ev.getY();
			// A touch that lands during a move is taken at once, so the user can catch the page.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - lastMotionX);
			float dy = Math.abs(ev.getY() - lastMotionY);
			// Only a mostly horizontal move past the touch slop counts as a drag; vertical moves
			// stay with the children.
			if (dx > touchSlop && dx > dy) {
				dragging = true;
				// Restarting from here keeps the slop distance from making the page jump.
				lastMotionX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		default:
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// There is nothing to page through, so the touch is not consumed.
		if (getChildCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			handler.removeCallbacks(scrollStep);
			if (!scroller.isFinished()) {
				// A new touch freezes any running move where it is.
				scroller.abortAnimation();
			}
			lastMotionX = ev.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			// A finger moving left gives a positive delta and scrolls towards later pages, clamped
			// between the first and last page.
			int deltaX = (int) (lastMotionX - ev.getX());
			lastMotionX = ev.getX();
			int maxScroll = Math.max(0, (getChildCount() - 1) * getWidth());
			int newX = Math.max(0, Math.min(maxScroll, getScrollX() + deltaX));
			scrollTo(newX, 0);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) velocityTracker.getXVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			int width = Math.max(1, getWidth());
			int target;
			// Positive velocity means the finger moved right, towards the previous page. A fling
			// moves one page from currentScreen, whatever the scroll position.
			if (velocityX > SNAP_VELOCITY && currentScreen > 0) {
				target = currentScreen - 1;
			} else if (velocityX < -SNAP_VELOCITY && currentScreen < getChildCount() - 1) {
				target = currentScreen + 1;
			} else {
				// Otherwise the nearest page is chosen: with width 1000, scrollX 1600 gives 2100 /
				// 1000 = 2, and scrollX 1400 gives 1.
				target = (getScrollX() + width / 2) / width;
			}
			int distance = Math.abs(target * width - getScrollX());
			// Duration is the distance in pixels taken as ms, between 1 and 500; a zero distance
			// still goes through snapToScreen's instant branch and scrollAfter.
			snapToScreen(target, Math.max(1, Math.min(MAX_DURATION, distance)));
			return true;
		default:
			return true;
		}
	}
}
