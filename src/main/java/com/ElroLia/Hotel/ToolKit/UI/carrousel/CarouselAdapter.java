package com.ElroLia.Hotel.ToolKit.UI.carrousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * A view group whose children come from an Adapter and of which one item is selected, like
 * AdapterView. The selection listener hears of each new selection after it has settled.
 *
 * @param <T> the kind of adapter that supplies the items
 */
public abstract class CarouselAdapter<T extends Adapter> extends ViewGroup {

	/** Hears when a carousel's selected item changes. */
	public interface OnItemSelectedListener {
		void onItemSelected(CarouselAdapter<?> parent, View view, int position, long id);

		void onNothingSelected(CarouselAdapter<?> parent);
	}

	static final int INVALID_POSITION = -1;

	private OnItemSelectedListener onItemSelectedListener;
	/** Position the listener last heard of. */
	private int notifiedPosition = INVALID_POSITION;
	/** Item id the listener last heard of. */
	private long notifiedId = AdapterView.INVALID_ROW_ID;
	private boolean notifyPending;

	private final Runnable selectionNotifier = new Runnable() {
		@Override
		public void run() {
			notifyPending = false;
			fireOnSelected();
		}
	};

	public CarouselAdapter(Context context) {
		super(context);
	}

	public CarouselAdapter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CarouselAdapter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	/** The adapter of the items. */
	protected abstract T getAdapter();

	/** The selected position, or INVALID_POSITION with no items. */
	protected abstract int getSelectedItemPosition();

	/** The view of the selected item, or null. */
	protected abstract View getSelectedView();

	/** Tells the listener of the current selection after this event; repeated calls merge. */
	protected void selectionChanged() {
		if (onItemSelectedListener == null || notifyPending) {
			return;
		}
		notifyPending = true;
		post(selectionNotifier);
	}

	private void fireOnSelected() {
		OnItemSelectedListener listener = onItemSelectedListener;
		if (listener == null) {
			return;
		}
		int position = getSelectedItemPosition();
		T adapter = getAdapter();
		boolean valid = position >= 0 && adapter != null && position < adapter.getCount();
		long id = valid ? adapter.getItemId(position) : AdapterView.INVALID_ROW_ID;
		if (position == notifiedPosition && id == notifiedId) {
			return;
		}
		notifiedPosition = position;
		notifiedId = id;
		if (valid) {
			listener.onItemSelected(this, getSelectedView(), position, id);
		} else {
			listener.onNothingSelected(this);
		}
	}
}
