package com.ElroLia.Hotel.ToolKit.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ResourceIds;

public class AutoScaleTextView extends TextView {

	// Minimum text size for this text view
	private float minTextSize;

	// Off-screen instance of text paint used for calculation
	private Paint textPaint;

	// Predefined text size.
	private float preferredTextSize;

	// Constructor
	public AutoScaleTextView(Context context) {
		this(context, null);
	}

	public AutoScaleTextView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.autoScaleTextViewStyle);
	}

	public AutoScaleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		textPaint = new Paint();
		// Load attributes
		TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.AutoScaleTextView, defStyle, 0);
		// Falls back to 10 pixels when the attribute is absent; getDimension returns pixels.
		minTextSize = a.getDimension(0 , 10);
		a.recycle();

		// Retrieve the preferred text size.
		preferredTextSize = getTextSize();
	}

	/**
	 * Resize the font so the specified text fits in the text box assuming the
	 * text box is the specified width.
	 */
	private void refitText(String text, int widthToFit) {
		if (widthToFit > 0 && text != null && text.length() != 0) {
			// Padding is subtracted so only the content area limits the text; large padding makes
			// this negative.
			int availableWidth = widthToFit - getPaddingLeft()
					- getPaddingRight();

			// Measure with a copy of the view's paint.
			textPaint.set(this.getPaint());

			// Binary search for optimized size
			float lo = minTextSize;
			float hi = preferredTextSize;
			// The search stops once the range is within half a pixel; e.g. 10 to 40 takes six
			// halvings.
			while ((hi - lo) > 0.5f) {
				float size = (lo + hi) / 2;
				textPaint.setTextSize(size);
				if (textPaint.measureText(text) >= availableWidth) {
					hi = size; // too big
				} else {
					lo = size; // too small
				}
			}

			// lo is the largest size tried that fits, and stays at minTextSize when nothing fits
			// or the preferred size is smaller.
			setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
		} else {
			return;
		}
	}

	/**
	 * Re size the font so the specified text fits in the text box assuming the
	 * text box is the specified width.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Only width changes trigger a refit; height changes are ignored.
		if (w != oldw) {
			refitText(this.getText().toString(), w);
		}
	}

	/**
	 * Refit the text whenever it changes.
	 */
	@Override
	protected void onTextChanged(CharSequence text, int start, int before,
			int after) {
		// Before layout getWidth() is 0, so refitText does nothing.
		refitText(text.toString(), this.getWidth());
	}

	/**
	 * Set the lower text size limit.
	 **/

	public void setMinTextSize(float minTextSize) {
		this.minTextSize = minTextSize;
	}

}
