/*
 * Draws the 29 labels in equal rows that fill the view's height, and maps a touch's y to a row by
 * the same division, so the drawn row and the hit row agree. dispatchTouchEvent takes every event
 * itself and keeps chosen and showBackground as touch state. onDraw reads both fields to highlight
 * the current row and shade the column while a finger is down.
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
 * Column of index letters beside the city list: 当前, 历史, 热门 and A to Z. Touching or sliding
 * over it reports each letter reached, once per change.
 */
public class MyLetterListView extends View {

	/** Hears the letter under the finger. */
	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private static final String[] LETTERS = { "当前", "历史", "热门", "A", "B", "C", "D", "E", "F",
			"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
			"X", "Y", "Z" };

	private OnTouchingLetterChangedListener listener;
	/**
	 * -1 means no row is chosen; it is set back to -1 when the finger lifts or the gesture is
	 * cancelled.
	 */
	private int chosen = -1;
	private boolean showBackground = false;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyLetterListView(Context context) {
		super(context);
	}

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener l) {
		listener = l;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		if (width == 0 || height == 0) {
			return;
		}
		if (showBackground) {
			canvas.drawColor(Color.parseColor("#40000000"));
		}
		// With a height of 580 px, each of the 29 rows is 20 px tall.
		float rowHeight = height / (float) LETTERS.length;
		float density = getResources().getDisplayMetrics().density;
		for (int i = 0; i < LETTERS.length; i++) {
			String letter = LETTERS[i];
			paint.setColor(i == chosen ? Color.parseColor("#3399ff") : Color.DKGRAY);
			paint.setFakeBoldText(i == chosen);
			// Two-character labels get a smaller size so they fit the column.
			float size = Math.min(rowHeight * 0.7f, 12 * density);
			paint.setTextSize(letter.length() > 1 ? size * 0.8f : size);
			float x = width / 2f - paint.measureText(letter) / 2f;
			// ascent is negative and descent positive, so subtracting half their sum from the
			// row's middle puts the glyphs' vertical centre on that middle.
			float y = rowHeight * i + rowHeight / 2f - (paint.ascent() + paint.descent()) / 2f;
			canvas.drawText(letter, x, y, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		int height = getHeight();
		// For y = 250 in a 580 px view, 250 / 580 * 29 = 12.5, truncated to 12, which is "J". A y
		// below the view gives 29 or more, and choose ignores it.
		int index = height <= 0 ? -1 : (int) (event.getY() / height * LETTERS.length);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			showBackground = true;
			choose(index);
			break;
		case MotionEvent.ACTION_MOVE:
			choose(index);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			showBackground = false;
			chosen = -1;
			invalidate();
			break;
		default:
			break;
		}
		// Returning true keeps the whole gesture in this view, even after the finger slides past
		// its edges.
		return true;
	}

	private void choose(int index) {
		// The listener hears only a change of row, so sliding within one row reports it once.
		if (index != chosen && index >= 0 && index < LETTERS.length) {
			chosen = index;
			if (listener != null) {
				listener.onTouchingLetterChanged(LETTERS[index]);
			}
		}
		// Redraws even without a change, so the shaded background appears on the first down.
		invalidate();
	}
}
