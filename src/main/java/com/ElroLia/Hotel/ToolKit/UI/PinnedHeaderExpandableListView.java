/*
 * Registers itself as its own scroll listener and keeps the caller's listener aside, so each
 * scroll moves the header first and then forwards the event. configureHeaderView turns the first
 * visible flat position into a group and child, asks the adapter for a state, and sets
 * headerVisible and the header's vertical offset. headerVisible is shared by drawing and touch:
 * dispatchDraw paints the header over the rows, and touch handling claims presses on it. Nothing
 * shows until setHeaderView is given a view.
 */
package com.ElroLia.Hotel.ToolKit.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that keeps the row of the group at the top pinned above the list while its
 * children scroll by; the next group's row pushes it up. Tapping the pinned row opens or closes
 * its group as tapping the group row would. The adapter must implement HeaderAdapter.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements
		AbsListView.OnScrollListener {

	/** What the list asks the adapter about the pinned header. */
	public interface HeaderAdapter {
		/** 0 hides the header, 1 shows it, 2 shows it pushed up by the next group. */
		int getHeaderState(int groupPosition, int childPosition);

		/** Fills header for groupPosition; alpha (0-255) fades it while being pushed up. */
		void configureHeader(View header, int groupPosition, int childPosition, int alpha);

		/**
		 * clickHeader stores 1 when a header tap leaves the group expanded and 0 when it leaves it
		 * closed.
		 */
		void setGroupClickStatus(int groupPosition, int status);

		int getGroupClickStatus(int groupPosition);
	}

	/**
	 * These values match the states getHeaderState returns; any other value hides the header.
	 */
	private static final int PINNED_HEADER_GONE = 0;
	private static final int PINNED_HEADER_VISIBLE = 1;
	private static final int PINNED_HEADER_PUSHED_UP = 2;
	private static final int MAX_ALPHA = 255;

	private View headerView;
	private boolean headerVisible;
	private int headerWidth;
	private int headerHeight;
	private HeaderAdapter headerAdapter;
	private OnScrollListener scrollListener;
	private float downX;
	private float downY;
	private boolean headerTouched;

	public PinnedHeaderExpandableListView(Context context) {
		super(context);
		// Calls super directly because the override below only stores the listener; calling it
		// here would not register this view for scroll events.
		super.setOnScrollListener(this);
	}

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(this);
	}

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setOnScrollListener(this);
	}

	/** The view drawn as the pinned group row; usually a second copy of the group row layout. */
	public void setHeaderView(View view) {
		headerView = view;
		// The header is never added as a child, so it needs layout params of its own before
		// measureChild can read them.
		if (view != null && view.getLayoutParams() == null) {
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		if (view != null) {
			// No fading edge is drawn over the top rows, where the header sits.
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		// An adapter that does not implement HeaderAdapter leaves headerAdapter null, and
		// configureHeaderView then keeps the header hidden.
		headerAdapter = adapter instanceof HeaderAdapter ? (HeaderAdapter) adapter : null;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// The caller's listener is only stored here; it is called from onScrollStateChanged and
		// onScroll.
		scrollListener = l;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			// The list's own layout never measures the header, because the header is not a child,
			// so it is measured here with the list's specs.
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerView != null) {
			headerView.layout(0, 0, headerWidth, headerHeight);
			configureHeaderView(getFirstVisiblePosition());
		}
	}

	/** Sets the pinned header for the row at flat position. */
	private void configureHeaderView(int position) {
		if (headerView == null || headerAdapter == null || getExpandableListAdapter() == null
				|| getExpandableListAdapter().getGroupCount() == 0) {
			headerVisible = false;
			return;
		}
		// A flat position that maps to no group or child, such as a list header or footer, has the
		// NULL type and hides the pinned header.
		long packed = getExpandableListPosition(position);
		if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_NULL) {
			headerVisible = false;
			return;
		}
		int group = getPackedPositionGroup(packed);
		int child = getPackedPositionChild(packed);
		int state = headerAdapter.getHeaderState(group, child);
		switch (state) {
		case PINNED_HEADER_GONE:
			headerVisible = false;
			break;
		case PINNED_HEADER_VISIBLE:
			headerAdapter.configureHeader(headerView, group, child, MAX_ALPHA);
			if (headerView.getTop() != 0) {
				headerView.layout(0, 0, headerWidth, headerHeight);
			}
			headerVisible = true;
			break;
		case PINNED_HEADER_PUSHED_UP:
			View firstView = getChildAt(0);
			int bottom = firstView == null ? headerHeight : firstView.getBottom();
			int y;
			int alpha;
			// With headerHeight 60 and the first row's bottom at 40, y = -20 and alpha = 255 * 40
			// / 60 = 170. The max with 1 guards against a height of 0.
			if (bottom < headerHeight) {
				y = bottom - headerHeight;
				alpha = MAX_ALPHA * (headerHeight + y) / Math.max(1, headerHeight);
			} else {
				y = 0;
				alpha = MAX_ALPHA;
			}
			headerAdapter.configureHeader(headerView, group, child, alpha);
			// The header is laid out again only when its offset changes, not on every scroll
			// frame.
			if (headerView.getTop() != y) {
				headerView.layout(0, y, headerWidth, headerHeight + y);
			}
			headerVisible = true;
			break;
		default:
			headerVisible = false;
			break;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerVisible && headerView != null) {
			// Drawn after the children, so it covers the row beneath it.
			drawChild(canvas, headerView, getDrawingTime());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Intercepting the down sends the rest of the gesture to onTouchEvent, so the row under
		// the header is not pressed.
		if (headerVisible && ev.getActionMasked() == MotionEvent.ACTION_DOWN
				&& inHeader(ev.getX(), ev.getY())) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (headerVisible) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				if (inHeader(ev.getX(), ev.getY())) {
					downX = ev.getX();
					downY = ev.getY();
					headerTouched = true;
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// While the press started on the header, moves are swallowed and the list does not
				// scroll.
				if (headerTouched) {
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (headerTouched) {
					headerTouched = false;
					float dx = Math.abs(ev.getX() - downX);
					float dy = Math.abs(ev.getY() - downY);
					// A tap counts when the finger lifts inside the header, even after moving out
					// and back in.
					if (dx <= headerWidth && dy <= headerHeight && inHeader(ev.getX(), ev.getY())) {
						clickHeader();
					}
					return true;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				if (headerTouched) {
					headerTouched = false;
					return true;
				}
				break;
			default:
				break;
			}
		}
		// With no header showing, or for touches outside it, the list handles events as usual.
		return super.onTouchEvent(ev);
	}

	private boolean inHeader(float x, float y) {
		// The bounds follow the pushed-up offset, so only the header's visible strip can be hit.
		return headerView != null && x >= headerView.getLeft() && x <= headerView.getRight()
				&& y >= headerView.getTop() && y <= headerView.getBottom();
	}

	/** Opens or closes the pinned group through the list's own group click handling. */
	private void clickHeader() {
		// Uses the same first visible position as configureHeaderView, so the group clicked is the
		// one the header shows.
		long packed = getExpandableListPosition(getFirstVisiblePosition());
		if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_NULL) {
			return;
		}
		int group = getPackedPositionGroup(packed);
		boolean wasExpanded = isGroupExpanded(group);
		int flat = getFlatListPosition(getPackedPositionForGroup(group));
		ExpandableListAdapter adapter = getExpandableListAdapter();
		// Goes through ExpandableListView's group click path, which expands or collapses the group
		// and calls any group click listener.
		performItemClick(headerView, flat, adapter.getGroupId(group));
		boolean expanded = isGroupExpanded(group);
		if (headerAdapter != null) {
			// Reads the state after the click, so the stored status matches what actually
			// happened.
			headerAdapter.setGroupClickStatus(group, expanded ? 1 : 0);
		}
		if (wasExpanded && !expanded) {
			// The closed group's row comes back to the top.
			setSelectedGroup(group);
		}
		// Reconfigures at once, because expanding or collapsing changes which row is at the top.
		configureHeaderView(getFirstVisiblePosition());
		invalidate();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Every scroll step recomputes the header state and offset before the caller's listener is
		// told.
		configureHeaderView(firstVisibleItem);
		if (headerVisible) {
			invalidate();
		}
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
