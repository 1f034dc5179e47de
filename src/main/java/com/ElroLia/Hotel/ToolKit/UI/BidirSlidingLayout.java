package com.ElroLia.Hotel.ToolKit.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * Layout with a left menu, a right menu and the content over them, in that child order. The
 * content slides right to show the left menu and left to show the right menu, by the menu's
 * width. Views registered with setScrollEvent let a horizontal drag on them slide the content.
 */
public class BidirSlidingLayout extends RelativeLayout implements View.OnTouchListener {
	private static final int SNAP_VELOCITY = 200;
	private static final int SCROLL_DURATION = 300;
	private static final int FRAME_DELAY = 16;

	private View leftMenu;
	private View rightMenu;
	private View content;

	/** Content offset in pixels: positive shows the left menu, negative the right one. */
	private int offset;
	private boolean leftVisible;
	private boolean rightVisible;

	private final int touchSlop;
	private final Scroller scroller;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private VelocityTracker velocityTracker;
	private float xDown;
	private float yDown;
	private int startOffset;
	private boolean dragging;
	/** Side of the current drag: 1 left menu, -1 right menu, 0 not chosen yet. */
	private int dragSide;

	private final Runnable scrollStep = new Runnable() {
		@Override
		public void run() {
			boolean more = scroller.computeScrollOffset();
			setOffset(scroller.getCurrX());
			if (more && !scroller.isFinished()) {
				handler.postDelayed(this, FRAME_DELAY);
			} else {
				onScrollFinished();
			}
		}
	};

	public BidirSlidingLayout(Context context) {
		this(context, null);
	}

	public BidirSlidingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scroller = new Scroller(context, new DecelerateInterpolator());
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		findChildren();
	}

	private void findChildren() {
		if (content != null || getChildCount() < 3) {
			return;
		}
		leftMenu = getChildAt(0);
		rightMenu = getChildAt(1);
		content = getChildAt(2);
		leftMenu.setVisibility(INVISIBLE);
		rightMenu.setVisibility(INVISIBLE);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		findChildren();
		if (content != null && scroller.isFinished() && !dragging) {
			// A menu that changed width keeps the content at its new edge.
			if (leftVisible) {
				offset = leftMenu.getWidth();
			} else if (rightVisible) {
				offset = -rightMenu.getWidth();
			}
			content.setTranslationX(offset);
		}
	}

	/** Lets a horizontal drag that starts on view slide the content. */
	public void setScrollEvent(View view) {
		view.setOnTouchListener(this);
	}

	/** Whether the left menu is shown or being slid open. */
	public boolean isLeftLayoutVisible() {
		return leftVisible;
	}

	/** Whether the right menu is shown or being slid open. */
	public boolean isRightLayoutVisible() {
		return rightVisible;
	}

	/** Puts the left menu (true) or the right menu (false) under the content. */
	public void changeSlide(boolean left) {
		findChildren();
		if (content == null) {
			return;
		}
		leftMenu.setVisibility(left ? VISIBLE : INVISIBLE);
		rightMenu.setVisibility(left ? INVISIBLE : VISIBLE);
	}

	public void scrollToLeftMenu() {
		findChildren();
		if (content == null) {
			return;
		}
		changeSlide(true);
		leftVisible = true;
		rightVisible = false;
		scrollTo(leftMenu.getWidth());
	}

	public void scrollToRightMenu() {
		findChildren();
		if (content == null) {
			return;
		}
		changeSlide(false);
		rightVisible = true;
		leftVisible = false;
		scrollTo(-rightMenu.getWidth());
	}

	/** Closes the left menu and tells the main screen so ("koala_show_conditions"). */
	public void scrollToContentFromLeftMenu() {
		leftVisible = false;
		scrollTo(0);
		getContext().sendBroadcast(new Intent("koala_show_conditions"));
	}

	public void scrollToContentFromRightMenu() {
		rightVisible = false;
		scrollTo(0);
	}

	private void scrollTo(int target) {
		handler.removeCallbacks(scrollStep);
		scroller.forceFinished(true);
		if (target == offset) {
			onScrollFinished();
			return;
		}
		scroller.startScroll(offset, 0, target - offset, 0, SCROLL_DURATION);
		handler.post(scrollStep);
	}

	private void setOffset(int newOffset) {
		offset = newOffset;
		if (content != null) {
			content.setTranslationX(newOffset);
		}
	}

	private void onScrollFinished() {
		if (offset == 0 && !leftVisible && !rightVisible && content != null) {
			// With the content in place no menu needs to be drawn.
			leftMenu.setVisibility(INVISIBLE);
			rightMenu.setVisibility(INVISIBLE);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (content == null) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		MotionEvent tracked = MotionEvent.obtain(event);
		tracked.setLocation(event.getRawX(), event.getRawY());
		velocityTracker.addMovement(tracked);
		tracked.recycle();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			xDown = event.getRawX();
			yDown = event.getRawY();
			startOffset = offset;
			dragging = false;
			dragSide = offset > 0 ? 1 : offset < 0 ? -1 : 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getRawX() - xDown;
			float dy = event.getRawY() - yDown;
			if (!dragging) {
				if (Math.abs(dx) < touchSlop || Math.abs(dx) < Math.abs(dy)) {
					break;
				}
				if (dragSide == 0) {
					dragSide = dx > 0 ? 1 : -1;
				}
				changeSlide(dragSide > 0);
				dragging = true;
				handler.removeCallbacks(scrollStep);
				scroller.forceFinished(true);
				// The view under the finger gets no tap or long press from this gesture.
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				v.onTouchEvent(cancel);
				cancel.recycle();
			}
			int target = startOffset + (int) dx;
			if (dragSide > 0) {
				target = Math.max(0, Math.min(leftMenu.getWidth(), target));
			} else {
				target = Math.max(-rightMenu.getWidth(), Math.min(0, target));
			}
			setOffset(target);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean wasDragging = dragging;
			dragging = false;
			if (wasDragging) {
				velocityTracker.computeCurrentVelocity(1000);
				float velocity = velocityTracker.getXVelocity();
				if (dragSide > 0) {
					boolean open = velocity > SNAP_VELOCITY
							|| (velocity > -SNAP_VELOCITY && offset > leftMenu.getWidth() / 2);
					if (open) {
						scrollToLeftMenu();
					} else {
						scrollToContentFromLeftMenu();
					}
				} else {
					boolean open = velocity < -SNAP_VELOCITY
							|| (velocity < SNAP_VELOCITY && -offset > rightMenu.getWidth() / 2);
					if (open) {
						scrollToRightMenu();
					} else {
						scrollToContentFromRightMenu();
					}
				}
			}
			velocityTracker.recycle();
			velocityTracker = null;
			return wasDragging;
		default:
			break;
		}
		return false;
	}
}
