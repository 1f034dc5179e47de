package com.ElroLia.Hotel.ToolKit.UI.dateselecting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * A turning wheel of text items, the current one in the middle band. Drag or fling to turn it;
 * on release it settles on the nearest item. A cyclic wheel runs on past its last item to the
 * first. TEXT_SIZE (pixels) and ADDITIONAL_ITEM_HEIGHT (pixels added to each row) may be set
 * before the next layout.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	private static final int FRAME_DELAY = 16;
	private static final int SETTLE_DURATION = 300;
	/** Farthest a fling carries the rows, in pixels. */
	private static final int MAX_FLING_DISTANCE = 12000;

	/** Text size of the items, in pixels. */
	public int TEXT_SIZE = 24;
	/** Pixels added to the text height to make a row. */
	public int ADDITIONAL_ITEM_HEIGHT = 15;

	private TestWheelAdapter adapter;
	private int currentItem = 0;
	private boolean cyclic = false;
	private String label;

	/** Offset of the rows from their rest place, in pixels; positive moves them down. */
	private int scrollingOffset;
	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bandPaint = new Paint();

	private final Scroller scroller;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int lastScrollerY;
	private boolean settling;
	private VelocityTracker velocityTracker;
	private float lastTouchY;
	private final int minFlingVelocity;

	private final Runnable scrollStep = new Runnable() {
		@Override
		public void run() {
			boolean more = scroller.computeScrollOffset();
			int y = scroller.getCurrY();
			int delta = y - lastScrollerY;
			lastScrollerY = y;
			if (delta != 0) {
				doScroll(delta);
			}
			if (more && !scroller.isFinished()) {
				handler.postDelayed(this, FRAME_DELAY);
			} else if (!settling) {
				settle();
			} else {
				settling = false;
				scrollingOffset = 0;
				invalidate();
			}
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
		bandPaint.setColor(Color.parseColor("#22000000"));
		bandPaint.setStyle(Paint.Style.FILL);
	}

	public void setAdapter(TestWheelAdapter adapter) {
		this.adapter = adapter;
		stopScrolling();
		currentItem = clampItem(currentItem);
		requestLayout();
		invalidate();
	}

	/** A cyclic wheel goes from the last item on to the first. */
	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	/** Text drawn after the current item; null or empty for none. */
	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	/** Shows item index in the middle at once; an index outside the items is ignored. */
	public void setCurrentItem(int index) {
		if (count() == 0) {
			return;
		}
		if (index < 0 || index >= count()) {
			if (!cyclic) {
				return;
			}
			index = ((index % count()) + count()) % count();
		}
		stopScrolling();
		currentItem = index;
		invalidate();
	}

	/** Index of the item in the middle band. */
	public int getCurrentItem() {
		return currentItem;
	}

	private int count() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int clampItem(int index) {
		int n = count();
		return n == 0 ? 0 : Math.max(0, Math.min(n - 1, index));
	}

	private int itemHeight() {
		itemPaint.setTextSize(TEXT_SIZE);
		Paint.FontMetrics fm = itemPaint.getFontMetrics();
		return Math.max(1, (int) Math.ceil(fm.descent - fm.ascent) + ADDITIONAL_ITEM_HEIGHT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		itemPaint.setTextSize(TEXT_SIZE);
		int maxLength = adapter == null ? 4 : Math.max(4, adapter.getMaximumLength());
		String sample = new String(new char[maxLength]).replace('\0', '0')
				+ (label == null ? "" : label);
		int width = (int) Math.ceil(itemPaint.measureText(sample)) + getPaddingLeft()
				+ getPaddingRight() + TEXT_SIZE;
		int height = itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		int rowHeight = itemHeight();
		float centerY = height / 2f;
		canvas.drawRect(0, centerY - rowHeight / 2f, width, centerY + rowHeight / 2f, bandPaint);
		int n = count();
		if (n == 0) {
			return;
		}
		itemPaint.setTextSize(TEXT_SIZE);
		Paint.FontMetrics fm = itemPaint.getFontMetrics();
		float baselineShift = -(fm.ascent + fm.descent) / 2f;
		int half = height / rowHeight / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % n) + n) % n;
			} else if (index < 0 || index >= n) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			float y = centerY + i * rowHeight + scrollingOffset;
			boolean middle = i == 0;
			itemPaint.setColor(middle ? Color.BLACK : Color.GRAY);
			itemPaint.setFakeBoldText(middle);
			float x = (width - itemPaint.measureText(text)) / 2f;
			canvas.drawText(text, x, y + baselineShift, itemPaint);
			if (middle && label != null && label.length() > 0) {
				canvas.drawText(label, x + itemPaint.measureText(text) + TEXT_SIZE / 4f,
						y + baselineShift, itemPaint);
			}
		}
	}

	/** Moves the rows by delta pixels, stepping the current item each full row. */
	private void doScroll(int delta) {
		int n = count();
		if (n == 0) {
			return;
		}
		int rowHeight = itemHeight();
		scrollingOffset += delta;
		int steps = scrollingOffset / rowHeight;
		int position = currentItem - steps;
		if (cyclic) {
			position = ((position % n) + n) % n;
		} else if (position < 0) {
			steps = currentItem;
			position = 0;
		} else if (position >= n) {
			steps = currentItem - n + 1;
			position = n - 1;
		}
		scrollingOffset -= steps * rowHeight;
		currentItem = position;
		if (!cyclic) {
			// A plain wheel stops at its ends.
			if (currentItem == 0 && scrollingOffset > 0) {
				scrollingOffset = Math.min(scrollingOffset, rowHeight / 2);
			} else if (currentItem == n - 1 && scrollingOffset < 0) {
				scrollingOffset = Math.max(scrollingOffset, -rowHeight / 2);
			}
		}
		invalidate();
	}

	/** Rolls to the nearest row so an item sits in the middle. */
	private void settle() {
		int rowHeight = itemHeight();
		// Rolling by -offset brings the nearest row to the middle.
		int target = -scrollingOffset;
		if (Math.abs(scrollingOffset) > rowHeight / 2) {
			target = scrollingOffset > 0 ? rowHeight - scrollingOffset : -rowHeight - scrollingOffset;
		}
		if (target == 0) {
			scrollingOffset = 0;
			invalidate();
			return;
		}
		settling = true;
		lastScrollerY = 0;
		scroller.forceFinished(true);
		scroller.startScroll(0, 0, 0, target, SETTLE_DURATION);
		handler.removeCallbacks(scrollStep);
		handler.post(scrollStep);
	}

	private void stopScrolling() {
		handler.removeCallbacks(scrollStep);
		scroller.forceFinished(true);
		settling = false;
		scrollingOffset = 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || count() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			handler.removeCallbacks(scrollStep);
			scroller.forceFinished(true);
			settling = false;
			lastTouchY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			int delta = (int) (event.getY() - lastTouchY);
			if (delta != 0) {
				lastTouchY += delta;
				doScroll(delta);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			int velocity = (int) velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			if (Math.abs(velocity) > minFlingVelocity) {
				settling = false;
				lastScrollerY = 0;
				scroller.fling(0, 0, 0, velocity, 0, 0, -MAX_FLING_DISTANCE, MAX_FLING_DISTANCE);
				handler.removeCallbacks(scrollStep);
				handler.post(scrollStep);
			} else {
				settle();
			}
			return true;
		default:
			return true;
		}
	}
}
