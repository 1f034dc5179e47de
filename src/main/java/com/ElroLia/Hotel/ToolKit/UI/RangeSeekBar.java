/*
 * Draws a horizontal track with two round thumbs and turns touches into a pair of whole numbers.
 * The selection is kept as two fractions of the track from 0 to 1, and normalizedMin is never
 * above normalizedMax. normalize and valueOf convert between fractions and whole values, and
 * toScreenX and toNormalized convert between fractions and pixels. A press picks a thumb with
 * thumbAt, and trackTouch moves it and reports rounded values when they change. On release the
 * final pair is reported.
 */
package com.ElroLia.Hotel.ToolKit.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar with two thumbs choosing a range of whole numbers between a fixed minimum and
 * maximum. The listener hears every change while a thumb is dragged, and the final values when
 * it is let go; values set from code are not reported.
 */
public class RangeSeekBar extends View {

	/** Hears range changes; min and max are Integer. */
	public interface OnRangeSeekBarChangeListener {
		void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object min, Object max);

		void onRangeSeekBarValuesUp(RangeSeekBar bar, Object min, Object max);
	}

	private static final int THUMB_NONE = 0;
	private static final int THUMB_MIN = 1;
	private static final int THUMB_MAX = 2;
	private static final int DEFAULT_MIN = 0;
	private static final int DEFAULT_MAX = 100;

	private final int absoluteMinValue;
	private final int absoluteMaxValue;
	/**
	 * Selection as fractions of the range, where 0 is absoluteMinValue and 1 is absoluteMaxValue;
	 * the setters and trackTouch keep normalizedMin <= normalizedMax.
	 */
	private double normalizedMin = 0d;
	private double normalizedMax = 1d;
	private OnRangeSeekBarChangeListener listener;
	/**
	 * Which thumb the current touch holds; it is THUMB_NONE between touches.
	 */
	private int pressedThumb = THUMB_NONE;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float thumbRadius;
	private final float lineHeight;

	public RangeSeekBar(int absoluteMinValue, int absoluteMaxValue, Context context) {
		super(context);
		// Reversed bounds are swapped, so (100, 0) makes the same bar as (0, 100).
		if (absoluteMaxValue < absoluteMinValue) {
			int t = absoluteMinValue;
			absoluteMinValue = absoluteMaxValue;
			absoluteMaxValue = t;
		}
		this.absoluteMinValue = absoluteMinValue;
		this.absoluteMaxValue = absoluteMaxValue;
		float density = context.getResources().getDisplayMetrics().density;
		// Sizes are given in dp and scaled to pixels; at density 2 the thumb radius is 24 px and
		// the track is 8 px high.
		thumbRadius = 12 * density;
		lineHeight = 4 * density;
		setFocusable(true);
	}

	/** A bar from 0 to 100. */
	public RangeSeekBar(Context context) {
		this(DEFAULT_MIN, DEFAULT_MAX, context);
	}

	/** A bar from 0 to 100, as inflated from XML. */
	public RangeSeekBar(Context context, AttributeSet attrs) {
		this(DEFAULT_MIN, DEFAULT_MAX, context);
	}

	public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener l) {
		listener = l;
	}

	/** Moves the lower thumb to value, kept within the bar and not above the upper thumb. */
	public void setSelectedMinValue(int value) {
		normalizedMin = Math.min(normalizedMax, normalize(value));
		invalidate();
	}

	/** Moves the upper thumb to value, kept within the bar and not below the lower thumb. */
	public void setSelectedMaxValue(int value) {
		normalizedMax = Math.max(normalizedMin, normalize(value));
		invalidate();
	}

	private double normalize(int value) {
		// An empty range maps every value to 0, which also avoids dividing by zero.
		if (absoluteMaxValue == absoluteMinValue) {
			return 0d;
		}
		// Example with 0 to 100: 25 gives 0.25, while 150 gives 1.5 and is clamped to 1.
		double n = (value - absoluteMinValue) / (double) (absoluteMaxValue - absoluteMinValue);
		return Math.max(0d, Math.min(1d, n));
	}

	private int valueOf(double normalized) {
		// Rounds to the nearest whole value: with 0 to 100, 0.254 gives 25.4 and so 25.
		return (int) Math.round(absoluteMinValue + normalized * (absoluteMaxValue - absoluteMinValue));
	}

	private float padding() {
		// The track starts one thumb radius inside the left padding, so a thumb at 0 is drawn
		// whole.
		return thumbRadius + getPaddingLeft();
	}

	private float trackWidth() {
		// At least 1 px, so toNormalized never divides by zero on a view that is too narrow or not
		// yet laid out.
		return Math.max(1f, getWidth() - 2 * thumbRadius - getPaddingLeft() - getPaddingRight());
	}

	private float toScreenX(double normalized) {
		return (float) (padding() + normalized * trackWidth());
	}

	private double toNormalized(float x) {
		// Inverse of toScreenX, clamped so a finger past either end pins the thumb at 0 or 1.
		return Math.max(0d, Math.min(1d, (x - padding()) / trackWidth()));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 200 px is used only when the parent sets no width limit.
		int width = 200;
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			width = MeasureSpec.getSize(widthMeasureSpec);
		}
		// Room for a thumb's diameter plus two track heights and the vertical padding; a parent
		// limit can only shrink it.
		int height = (int) Math.ceil(thumbRadius * 2 + 2 * lineHeight) + getPaddingTop()
				+ getPaddingBottom();
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		float minX = toScreenX(normalizedMin);
		float maxX = toScreenX(normalizedMax);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.LTGRAY);
		canvas.drawRect(padding(), centerY - lineHeight / 2, padding() + trackWidth(),
				centerY + lineHeight / 2, paint);
		paint.setColor(Color.parseColor("#3399ff"));
		canvas.drawRect(minX, centerY - lineHeight / 2, maxX, centerY + lineHeight / 2, paint);
		drawThumb(canvas, minX, centerY, pressedThumb == THUMB_MIN);
		// The upper thumb is drawn last, so it covers the lower one where they overlap.
		drawThumb(canvas, maxX, centerY, pressedThumb == THUMB_MAX);
	}

	private void drawThumb(Canvas canvas, float x, float y, boolean pressed) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(pressed ? Color.parseColor("#dddddd") : Color.WHITE);
		canvas.drawCircle(x, y, thumbRadius, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(lineHeight / 2);
		paint.setColor(Color.parseColor("#3399ff"));
		// The ring's stroke is lineHeight/2 wide and centred on the path, so insetting it by
		// lineHeight/4 keeps its outer edge at thumbRadius.
		canvas.drawCircle(x, y, thumbRadius - lineHeight / 4, paint);
	}

	/** The thumb within reach of x; of two equally near, the one that can move that way. */
	private int thumbAt(float x) {
		float minDistance = Math.abs(x - toScreenX(normalizedMin));
		float maxDistance = Math.abs(x - toScreenX(normalizedMax));
		// A touch counts if it is within two radii of a thumb's centre, a larger target than the
		// thumb itself.
		boolean minInReach = minDistance <= thumbRadius * 2;
		boolean maxInReach = maxDistance <= thumbRadius * 2;
		if (minInReach && maxInReach) {
			// Equal distances occur when the thumbs sit together: a touch left of them takes the
			// lower thumb, otherwise the upper one. A touch exactly midway between separated
			// thumbs also lands here and takes the upper one.
			if (minDistance == maxDistance) {
				return x < toScreenX(normalizedMin) ? THUMB_MIN : THUMB_MAX;
			}
			return minDistance < maxDistance ? THUMB_MIN : THUMB_MAX;
		}
		if (minInReach) {
			return THUMB_MIN;
		}
		if (maxInReach) {
			return THUMB_MAX;
		}
		return THUMB_NONE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pressedThumb = thumbAt(event.getX());
			if (pressedThumb == THUMB_NONE) {
				// A touch away from both thumbs gets the plain View handling, and the bar does not
				// track its later moves.
				return super.onTouchEvent(event);
			}
			setPressed(true);
			if (getParent() != null) {
				// Stops a scrolling parent from taking the drag once a thumb is held.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			// The held thumb jumps to the finger at once.
			trackTouch(event);
			invalidate();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (pressedThumb != THUMB_NONE) {
				trackTouch(event);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pressedThumb != THUMB_NONE) {
				// Takes the last position before the final values are sent to
				// onRangeSeekBarValuesUp.
				trackTouch(event);
				pressedThumb = THUMB_NONE;
				setPressed(false);
				invalidate();
				if (listener != null) {
					listener.onRangeSeekBarValuesUp(this, Integer.valueOf(valueOf(normalizedMin)),
							Integer.valueOf(valueOf(normalizedMax)));
				}
			}
			return true;
		default:
			return true;
		}
	}

	private void trackTouch(MotionEvent event) {
		int oldMin = valueOf(normalizedMin);
		int oldMax = valueOf(normalizedMax);
		double n = toNormalized(event.getX());
		if (pressedThumb == THUMB_MIN) {
			// Thumbs cannot cross: the lower one stops at the upper, and the upper stops at the
			// lower.
			normalizedMin = Math.min(n, normalizedMax);
		} else if (pressedThumb == THUMB_MAX) {
			normalizedMax = Math.max(n, normalizedMin);
		}
		invalidate();
		int min = valueOf(normalizedMin);
		int max = valueOf(normalizedMax);
		// Compares rounded values, so moves within one whole step send no callback.
		if (listener != null && (min != oldMin || max != oldMax)) {
			listener.onRangeSeekBarValuesChanged(this, Integer.valueOf(min), Integer.valueOf(max));
		}
	}
}
