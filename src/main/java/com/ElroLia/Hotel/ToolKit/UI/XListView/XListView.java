/*
 * Adds a pull-down header as the list's first row and a load-more footer as its last, and grows
 * them with the finger: the header by the height of its container, the footer by the bottom margin
 * of its content. onTouchEvent divides finger travel by OFFSET_RADIO and sets each part to normal,
 * ready or working through setState. On release it starts the refresh or load, and a Scroller
 * stepped by a main-thread Handler animates the part back. The owner ends the work with
 * stopRefresh or stopLoadMore. The list listens to its own scrolling to learn the row count, and
 * passes the events on to the listener set through setOnScrollListener.
 */
package com.ElroLia.Hotel.ToolKit.UI.XListView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and pull-up (or tap) load-more. Pulling the header past its
 * height and letting go calls IXListViewListener.onRefresh; pulling the footer up far enough, or
 * tapping it, calls onLoadMore. The screen ends either with stopRefresh or stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** Called when the user asks for a refresh or for more rows. */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private static final int SCROLL_BACK_HEADER = 0;
	private static final int SCROLL_BACK_FOOTER = 1;
	private static final int SCROLL_DURATION = 400;
	private static final int FRAME_DELAY = 16;
	/** Footer pull, in dp, that starts a load when released. */
	private static final int PULL_LOAD_MORE_DELTA = 50;
	/** Finger travel per pixel of header or footer pull. */
	private static final float OFFSET_RADIO = 1.8f;

	/**
	 * States shared by Header and Footer: the hint to pull, the hint to let go, and work in
	 * progress.
	 */
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_WORKING = 2;

	/**
	 * -1 marks that no touch is being followed; the next event restarts from its own y.
	 */
	private float lastY = -1;
	private final Scroller scroller;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Which part scrollStep animates; both parts share one Scroller, so starting one return stops
	 * the other.
	 */
	private int scrollBack;
	private OnScrollListener scrollListener;
	private IXListViewListener listViewListener;

	private final Header header;
	private final int headerHeight;
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing = false;

	private final Footer footer;
	private final int loadMoreDelta;
	private boolean enablePullLoad;
	private boolean pullLoading;
	private boolean footerAdded = false;

	/**
	 * Row count, including the header and footer, as last reported to onScroll.
	 */
	private int totalItemCount;

	private final Runnable scrollStep = new Runnable() {
		@Override
		public void run() {
			// The animated value is a height for the header and a bottom margin for the footer.
			boolean more = scroller.computeScrollOffset();
			if (scrollBack == SCROLL_BACK_HEADER) {
				header.setVisibleHeight(scroller.getCurrY());
			} else {
				footer.setBottomMargin(scroller.getCurrY());
			}
			if (more && !scroller.isFinished()) {
				handler.postDelayed(this, FRAME_DELAY);
			}
		}
	};

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context, new DecelerateInterpolator());
		// Registered through super, since this class's own setOnScrollListener only stores the
		// caller's listener.
		super.setOnScrollListener(this);
		// The header's full height; pulling past it makes a release start a refresh.
		headerHeight = dp(60);
		loadMoreDelta = dp(PULL_LOAD_MORE_DELTA);
		header = new Header(context, headerHeight);
		// The header is row 0, so adapter item n is list position n + 1.
		addHeaderView(header, null, false);
		footer = new Footer(context, dp(50));
		// The footer stays hidden until setPullLoadEnable(true) is called.
		footer.hide();
	}

	private int dp(int value) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics()));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, as the last footer of the list.
		if (!footerAdded) {
			// Only the first adapter adds the footer, so later calls do not add a second one; it
			// is added before the adapter is handed to ListView.
			footerAdded = true;
			addFooterView(footer, null, false);
		}
		super.setAdapter(adapter);
	}

	/** Turns pull-down refresh on or off; off hides the header's content. */
	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		// INVISIBLE keeps the content's space; once disabled, touches no longer grow the header.
		header.content.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	/** Turns load-more on or off; off hides the footer. */
	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (!enable) {
			footer.hide();
			footer.setOnClickListener(null);
		} else {
			// Enabling clears any load left running and puts the footer back in its normal state.
			pullLoading = false;
			footer.show();
			footer.setState(STATE_NORMAL);
			footer.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	/** Ends a refresh: the header hides again. */
	public void stopRefresh() {
		// Only a running refresh is ended; with pullRefreshing now false, the header animates to
		// height 0.
		if (pullRefreshing) {
			pullRefreshing = false;
			header.setState(STATE_NORMAL);
			resetHeaderHeight();
		}
	}

	/** Ends a load-more: the footer shows its normal hint again. */
	public void stopLoadMore() {
		// The footer is not hidden, so a new load can start by pulling or tapping.
		if (pullLoading) {
			pullLoading = false;
			footer.setState(STATE_NORMAL);
		}
	}

	/** Text shown as the time of the last refresh. */
	public void setRefreshTime(String time) {
		header.time.setText(time);
	}

	/** Background of the list, its header and its footer; 0 is transparent. */
	public void setXListBackgroundColor(int color) {
		setBackgroundColor(color);
		// Using the same colour as the cache hint keeps scrolled rows from being drawn over a
		// different colour.
		setCacheColorHint(color);
		header.setBackgroundColor(color);
		footer.setBackgroundColor(color);
	}

	public void setXListViewListener(IXListViewListener l) {
		listViewListener = l;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	private void updateHeaderHeight(float delta) {
		// Delta is already divided by OFFSET_RADIO, and setVisibleHeight keeps the height at 0 or
		// more.
		header.setVisibleHeight((int) delta + header.getVisibleHeight());
		// During a refresh the header keeps showing its working state, however far it is pulled.
		if (enablePullRefresh && !pullRefreshing) {
			header.setState(header.getVisibleHeight() > headerHeight ? STATE_READY : STATE_NORMAL);
		}
		// Keeps the list at its top while the header grows.
		setSelection(0);
	}

	private void resetHeaderHeight() {
		int height = header.getVisibleHeight();
		// Nothing to animate when the header is already closed.
		if (height == 0) {
			return;
		}
		// While refreshing, a header pulled further only goes back to its full height.
		if (pullRefreshing && height <= headerHeight) {
			return;
		}
		// Example while refreshing with a 60 dp header: pulled to 90 dp it returns to 60 dp, and
		// left at 40 dp it stays. When not refreshing, it always closes to 0.
		int finalHeight = pullRefreshing ? headerHeight : 0;
		scrollBack = SCROLL_BACK_HEADER;
		startScroll(height, finalHeight - height);
	}

	private void updateFooterHeight(float delta) {
		// Delta is positive when pulling up; the new margin is clamped at 0 by setBottomMargin,
		// but not in the state test.
		int height = footer.getBottomMargin() + (int) delta;
		if (enablePullLoad && !pullLoading) {
			// Pulling more than 50 dp makes the footer ask to be let go.
			footer.setState(height > loadMoreDelta ? STATE_READY : STATE_NORMAL);
		}
		footer.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = footer.getBottomMargin();
		// Animates the margin back to 0 over SCROLL_DURATION.
		if (bottomMargin > 0) {
			scrollBack = SCROLL_BACK_FOOTER;
			startScroll(bottomMargin, -bottomMargin);
		}
	}

	private void startScroll(int startY, int dy) {
		// Any running return is dropped before the Scroller is reused; only its y values are read.
		handler.removeCallbacks(scrollStep);
		scroller.forceFinished(true);
		scroller.startScroll(0, startY, 0, dy, SCROLL_DURATION);
		handler.post(scrollStep);
	}

	private void startLoadMore() {
		// Blocks a second load while one runs, such as from a tap and a release close together.
		if (pullLoading || !enablePullLoad) {
			return;
		}
		pullLoading = true;
		footer.setState(STATE_WORKING);
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The first event seen after a reset gives the starting y.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Raw screen y is used, so growing the header, which moves the list, does not change
			// the measured travel. A positive delta means the finger moved down.
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header grows when position 0, the header row, is on screen and the header is
			// already open or the finger moves down. The footer grows when the last row is on
			// screen and it is already open or the finger moves up.
			if (enablePullRefresh && getFirstVisiblePosition() == 0
					&& (header.getVisibleHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (enablePullLoad && getLastVisiblePosition() == totalItemCount - 1
					&& (footer.getBottomMargin() > 0 || deltaY < 0)) {
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		default:
			// Any action other than down and move, such as up or cancel, ends the pull.
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// A release with the header pulled past its full height starts a refresh, with at
				// most one running at a time.
				if (enablePullRefresh && !pullRefreshing
						&& header.getVisibleHeight() > headerHeight) {
					pullRefreshing = true;
					header.setState(STATE_WORKING);
					if (listViewListener != null) {
						listViewListener.onRefresh();
					}
				}
				// The header then goes back to full height while refreshing, or closes otherwise.
				resetHeaderHeight();
			}
			if (getLastVisiblePosition() == totalItemCount - 1) {
				// A release more than 50 dp up starts a load; startLoadMore ignores it when one is
				// already running.
				if (enablePullLoad && footer.getBottomMargin() > loadMoreDelta) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		// The list still handles every event, so normal scrolling goes on alongside the pull.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			// Scroll events are passed on to the caller's listener.
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Kept to tell when the last row (the footer) is on screen.
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/** Pull-down header: a box whose visible height follows the pull, content at its bottom. */
	private static final class Header extends LinearLayout {
		final LinearLayout container;
		final LinearLayout content;
		final TextView arrow;
		final ProgressBar progress;
		final TextView hint;
		final TextView time;
		/**
		 * Starts at -1, so the constructor's first setState(STATE_NORMAL) is applied.
		 */
		private int state = -1;

		Header(Context context, int contentHeight) {
			super(context);
			setOrientation(VERTICAL);
			container = new LinearLayout(context);
			// Bottom gravity, inside a container that starts at height 0, makes the content come
			// into view from the bottom as the header opens.
			container.setGravity(Gravity.BOTTOM);
			addView(container, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));

			content = new LinearLayout(context);
			content.setOrientation(HORIZONTAL);
			content.setGravity(Gravity.CENTER);
			// The content keeps its full height; the container's height decides how much of it is
			// on screen.
			container.addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					contentHeight));

			arrow = new TextView(context);
			arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			arrow.setTextColor(Color.GRAY);
			arrow.setText("\u2193");
			content.addView(arrow, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
			progress.setVisibility(GONE);
			content.addView(progress, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));

			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(VERTICAL);
			texts.setGravity(Gravity.CENTER_HORIZONTAL);
			texts.setPadding(contentHeight / 4, 0, 0, 0);
			hint = new TextView(context);
			hint.setTextColor(Color.GRAY);
			hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			time = new TextView(context);
			time.setTextColor(Color.GRAY);
			time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			texts.addView(hint);
			texts.addView(time);
			content.addView(texts, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			setState(STATE_NORMAL);
		}

		void setState(int newState) {
			// Repeated calls with the same state, as on every move, change nothing.
			if (newState == state) {
				return;
			}
			state = newState;
			switch (newState) {
			case STATE_READY:
				arrow.setVisibility(VISIBLE);
				progress.setVisibility(GONE);
				arrow.setText("\u2191");
				hint.setText("松开刷新数据");
				break;
			case STATE_WORKING:
				arrow.setVisibility(GONE);
				progress.setVisibility(VISIBLE);
				hint.setText("正在加载...");
				break;
			default:
				arrow.setVisibility(VISIBLE);
				progress.setVisibility(GONE);
				arrow.setText("\u2193");
				hint.setText("下拉刷新");
				break;
			}
		}

		void setVisibleHeight(int height) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
			// Negative heights become 0, so a header pushed up past closed stays closed.
			lp.height = Math.max(0, height);
			container.setLayoutParams(lp);
		}

		int getVisibleHeight() {
			return container.getLayoutParams().height;
		}
	}

	/** Load-more footer: a hint row whose bottom margin follows the pull. */
	private static final class Footer extends LinearLayout {
		final LinearLayout content;
		final ProgressBar progress;
		final TextView hint;
		private final int contentHeight;

		Footer(Context context, int contentHeight) {
			super(context);
			this.contentHeight = contentHeight;
			setOrientation(VERTICAL);
			content = new LinearLayout(context);
			content.setOrientation(HORIZONTAL);
			content.setGravity(Gravity.CENTER);
			addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					contentHeight));
			progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
			progress.setVisibility(GONE);
			content.addView(progress, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			hint = new TextView(context);
			hint.setTextColor(Color.GRAY);
			hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			hint.setPadding(contentHeight / 5, 0, 0, 0);
			content.addView(hint, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			setState(STATE_NORMAL);
		}

		/**
		 * Unlike the header, every call resets the text and the progress bar.
		 */
		void setState(int state) {
			switch (state) {
			case STATE_READY:
				progress.setVisibility(GONE);
				hint.setText("松开载入更多");
				break;
			case STATE_WORKING:
				progress.setVisibility(VISIBLE);
				hint.setText("正在加载...");
				break;
			default:
				progress.setVisibility(GONE);
				hint.setText("查看更多");
				break;
			}
		}

		void setBottomMargin(int height) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content.getLayoutParams();
			// Clamped at 0, so pushing down past rest leaves the footer at rest.
			lp.bottomMargin = Math.max(0, height);
			content.setLayoutParams(lp);
		}

		int getBottomMargin() {
			return ((LinearLayout.LayoutParams) content.getLayoutParams()).bottomMargin;
		}

		void hide() {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content.getLayoutParams();
			// Height 0 and GONE take the content out of the list's layout; show restores the
			// height given at construction.
			lp.height = 0;
			content.setLayoutParams(lp);
			content.setVisibility(GONE);
		}

		void show() {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content.getLayoutParams();
			lp.height = contentHeight;
			content.setLayoutParams(lp);
			content.setVisibility(VISIBLE);
		}
	}
}
