/*
 * Lays its pictures out around a tilted ring and turns the ring by an angle. The constructor reads
 * the attributes, builds one ImageView per picture through ItemAdapter, and adds them as children
 * once. positionItems then places, scales, fades and orders them for the current rotation. The
 * ring turns through drags in onTouchEvent or through animateTo, whose animationStep eases
 * rotation towards a target on a main-thread Handler and then calls onSettled. onSettled snaps
 * rotation to an item, records it as selected and calls selectionChanged.
 */
package com.ElroLia.Hotel.ToolKit.UI.carrousel;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ElroLia.Hotel.ResourceIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Pictures on a turning ring, seen slightly from above. The item at the front is the selected
 * one; dragging turns the ring, and on release it settles on the nearest item (or the tapped
 * one). The pictures come from the Items attribute (an array of drawables), their names from
 * Names; SelectedItem, UseReflection, maxTheta (ring tilt in degrees), minQuantity, maxQuantity,
 * android:gravity and android:animationDuration tune it.
 */
public class Carousel extends CarouselAdapter<Adapter> {
	private static final int FRAME_DELAY = 16;
	private static final int DEFAULT_DURATION = 400;
	/**
	 * An item at the back is drawn at half size and 40% opacity.
	 */
	private static final float MIN_SCALE = 0.5f;
	private static final float MIN_ALPHA = 0.4f;
	/**
	 * Share of a picture's height that is mirrored below it when reflections are on.
	 */
	private static final float REFLECTION_SHARE = 0.3f;

	private ItemAdapter adapter;
	private final List<View> itemViews = new ArrayList<View>();
	/**
	 * Item indexes from back to front, rebuilt by each positionItems and empty until then.
	 */
	private Integer[] drawOrder = new Integer[0];

	private boolean useReflection;
	private int selectedItem;
	private float maxTheta = 15f;
	private int minQuantity = 3;
	private int maxQuantity = 12;
	private int gravity = Gravity.CENTER_VERTICAL;
	private int animationDuration = DEFAULT_DURATION;

	/** Ring turn in degrees; item i is in front when rotation is i times the spacing. */
	private float rotation;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Interpolator interpolator = new DecelerateInterpolator();
	/**
	 * Start angle, target angle and start time of the running animation; animateTo sets all three
	 * before the first step.
	 */
	private float animFrom;
	private float animTo;
	private long animStart;

	private final int touchSlop;
	private VelocityTracker velocityTracker;
	private float lastX;
	private float downX;
	private boolean dragging;

	private final Runnable animationStep = new Runnable() {
		@Override
		public void run() {
			// Progress is a fraction of animationDuration taken from the clock, so dropped frames
			// do not slow the animation.
			float t = (SystemClock.uptimeMillis() - animStart) / (float) animationDuration;
			if (t >= 1f) {
				// The last step lands exactly on the target before settling.
				setRotationAngle(animTo);
				onSettled();
			} else {
				setRotationAngle(animFrom + (animTo - animFrom) * interpolator.getInterpolation(t));
				handler.postDelayed(this, FRAME_DELAY);
			}
		}
	};

	public Carousel(Context context) {
		this(context, null);
	}

	public Carousel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Carousel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Lets getChildDrawingOrder put the front item on top.
		setChildrenDrawingOrderEnabled(true);
		List<Drawable> drawables = new ArrayList<Drawable>();
		CharSequence[] names = null;
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Carousel, defStyle, 0);
			gravity = a.getInt(ResourceIds.Carousel_android_gravity, Gravity.CENTER_VERTICAL);
			// At least 1 ms, so animationStep never divides by zero.
			animationDuration = Math.max(1, a.getInt(ResourceIds.Carousel_android_animationDuration,
					DEFAULT_DURATION));
			useReflection = a.getBoolean(ResourceIds.Carousel_UseReflection, false);
			selectedItem = a.getInt(ResourceIds.Carousel_SelectedItem, 0);
			maxTheta = a.getFloat(ResourceIds.Carousel_maxTheta, 15f);
			minQuantity = a.getInt(ResourceIds.Carousel_minQuantity, 3);
			maxQuantity = a.getInt(ResourceIds.Carousel_maxQuantity, 12);
			int itemsId = a.getResourceId(ResourceIds.Carousel_Items, 0);
			int namesId = a.getResourceId(ResourceIds.Carousel_Names, 0);
			a.recycle();
			Resources res = getResources();
			if (itemsId != 0) {
				TypedArray items = res.obtainTypedArray(itemsId);
				for (int i = 0; i < items.length(); i++) {
					Drawable d = items.getDrawable(i);
					// Entries that give no drawable are skipped.
					if (d != null) {
						drawables.add(d);
					}
				}
				items.recycle();
			}
			if (namesId != 0) {
				names = res.getTextArray(namesId);
			}
		}
		// A maxQuantity of 0 or less keeps every picture; otherwise only the first maxQuantity are
		// used.
		if (maxQuantity > 0 && drawables.size() > maxQuantity) {
			drawables = new ArrayList<Drawable>(drawables.subList(0, maxQuantity));
		}
		adapter = new ItemAdapter(drawables, names);
		for (int i = 0; i < adapter.getCount(); i++) {
			View child = adapter.getView(i, null, this);
			itemViews.add(child);
			// Added without requesting a layout, since the view is still being built.
			addViewInLayout(child, -1, generateDefaultLayoutParams(), true);
		}
		if (adapter.getCount() > 0) {
			selectedItem = Math.max(0, Math.min(adapter.getCount() - 1, selectedItem));
			// Out-of-range SelectedItem values are clamped before the ring is turned to them.
			rotation = selectedItem * spacing();
		} else {
			// With no pictures the selection is INVALID_POSITION, and touches are not consumed.
			selectedItem = INVALID_POSITION;
		}
	}

	/** Turns the ring at once so position is in front. Positions out of range are clamped. */
	public void setSelection(int position) {
		int count = adapter.getCount();
		if (count == 0) {
			return;
		}
		// Stops any animation so it cannot overwrite the new angle.
		handler.removeCallbacks(animationStep);
		position = Math.max(0, Math.min(count - 1, position));
		setRotationAngle(position * spacing());
		onSettled();
	}

	@Override
	protected Adapter getAdapter() {
		return adapter;
	}

	@Override
	protected int getSelectedItemPosition() {
		return selectedItem;
	}

	@Override
	protected View getSelectedView() {
		return selectedItem >= 0 && selectedItem < itemViews.size() ? itemViews.get(selectedItem)
				: null;
	}

	/** Degrees between neighbouring items; fewer items than minQuantity keep that spacing. */
	private float spacing() {
		// Example: 8 items give 45 degrees, while 2 items with minQuantity 3 give 120 degrees and
		// leave one empty slot.
		int slots = Math.max(Math.max(1, minQuantity), adapter.getCount());
		return 360f / slots;
	}

	private void onSettled() {
		int count = adapter.getCount();
		if (count == 0) {
			return;
		}
		int slots = Math.max(Math.max(1, minQuantity), count);
		// Whole turns are removed: with 8 items, rotation 400 gives round(8.9) = 9, then 9 mod 8 =
		// 1, so rotation becomes 45.
		int position = Math.round(rotation / spacing());
		// Adding slots before the second modulo keeps negative positions in range, since Java's %
		// keeps the sign.
		position = ((position % slots) + slots) % slots;
		// Example with 5 slots and 3 items: slot 3 is 1 step from item 2 and 2 steps from item 0
		// (wrapping), so it goes to item 2; slot 4 goes to item 0.
		if (position >= count) {
			// An empty slot is in front: settle on the nearer end of the items.
			position = position - (count - 1) <= slots - position ? count - 1 : 0;
		}
		rotation = position * spacing();
		positionItems();
		if (position != selectedItem) {
			selectedItem = position;
		}
		// selectionChanged runs after every settle, whether or not the position changed.
		selectionChanged();
	}

	private void setRotationAngle(float angle) {
		rotation = angle;
		positionItems();
	}

	private void animateTo(float target) {
		handler.removeCallbacks(animationStep);
		// Each new animation starts from the current angle, so changing the target mid-way does
		// not jump.
		animFrom = rotation;
		animTo = target;
		animStart = SystemClock.uptimeMillis();
		handler.post(animationStep);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			width = getResources().getDisplayMetrics().widthPixels;
		}
		// Each item is at most a third of the width wide.
		int itemMax = Math.max(1, width / 3);
		int childSpec = MeasureSpec.makeMeasureSpec(itemMax, MeasureSpec.AT_MOST);
		int tallest = 0;
		for (View child : itemViews) {
			child.measure(childSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// A picture more than twice as tall as that limit is measured again, with its height
			// capped at twice the limit.
			if (child.getMeasuredHeight() > itemMax * 2) {
				child.measure(childSpec, MeasureSpec.makeMeasureSpec(itemMax * 2,
						MeasureSpec.AT_MOST));
			}
			tallest = Math.max(tallest, child.getMeasuredHeight());
		}
		// The tallest item plus the ring's depth on both sides gives the height it asks for, and
		// resolveSize lets the parent's limit win.
		int wanted = tallest + (int) (ringDepth(width) * 2) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(wanted, heightMeasureSpec));
	}

	/** Vertical swing of the ring from its tilt: 0 for a ring seen edge-on. */
	private float ringDepth(int width) {
		// Example: radius 300 and 15 degrees give 300 * 0.259 * 0.5, about 39 px.
		return (float) (radius(width) * Math.sin(Math.toRadians(maxTheta)) * 0.5);
	}

	private float radius(int width) {
		int itemMax = Math.max(1, width / 3);
		// Leaves half an item's width at each side for the side items: width 900 with no padding
		// gives (900 - 300) / 2 = 300.
		return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - itemMax) / 2f);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		positionItems();
	}

	/** Places each item on the ring for the current rotation, nearer ones larger and on top. */
	private void positionItems() {
		int count = itemViews.size();
		int width = getWidth();
		int height = getHeight();
		// Nothing is placed before the view has a width.
		if (count == 0 || width == 0) {
			return;
		}
		float centerX = getPaddingLeft() + (width - getPaddingLeft() - getPaddingRight()) / 2f;
		float depth = ringDepth(width);
		int tallest = 0;
		for (View child : itemViews) {
			tallest = Math.max(tallest, child.getMeasuredHeight());
		}
		float centerY;
		int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
		// TOP and BOTTOM keep the whole ring and the tallest item inside the padding; any other
		// vertical gravity centres the ring.
		if (vertical == Gravity.TOP) {
			centerY = getPaddingTop() + depth + tallest / 2f;
		} else if (vertical == Gravity.BOTTOM) {
			centerY = height - getPaddingBottom() - depth - tallest / 2f;
		} else {
			centerY = height / 2f;
		}
		float radius = radius(width);
		float spacing = spacing();
		final float[] z = new float[count];
		for (int i = 0; i < count; i++) {
			View child = itemViews.get(i);
			// Item i is at the front when rotation equals i times the spacing. At angle 0 it is
			// centred, lowest, largest and opaque; at 180 degrees it is behind, highest, half size
			// and faintest.
			double angle = Math.toRadians(i * spacing - rotation);
			float cos = (float) Math.cos(angle);
			float front = (cos + 1f) / 2f;
			// cos is the depth used to order drawing: 1 at the front and -1 at the back.
			z[i] = cos;
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			int left = Math.round(centerX + radius * (float) Math.sin(angle) - w / 2f);
			int top = Math.round(centerY + depth * cos - h / 2f);
			child.layout(left, top, left + w, top + h);
			// Scale and opacity grow linearly with front: an item at the side, with front 0.5,
			// gets scale 0.75 and alpha 0.7.
			float scale = MIN_SCALE + (1f - MIN_SCALE) * front;
			child.setScaleX(scale);
			child.setScaleY(scale);
			child.setAlpha(MIN_ALPHA + (1f - MIN_ALPHA) * front);
		}
		Integer[] order = new Integer[count];
		for (int i = 0; i < count; i++) {
			order[i] = i;
		}
		// Ascending depth puts the backmost item first, and getChildDrawingOrder draws it first.
		Arrays.sort(order, new Comparator<Integer>() {
			@Override
			public int compare(Integer a, Integer b) {
				return Float.compare(z[a], z[b]);
			}
		});
		drawOrder = order;
		invalidate();
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// Back items first, so the front item is drawn over the others.
		if (drawOrder.length != childCount) {
			// Falls back to index order when the child count and drawOrder disagree, such as
			// before the first positioning.
			return i;
		}
		return drawOrder[i];
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// The carousel takes the gesture from its children only after horizontal travel passes
			// the touch slop.
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
				// Restarting from here keeps the slop from turning the ring in one jump.
				lastX = ev.getX();
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (adapter.getCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		// At least 1, so the angle calculations below never divide by zero.
		float radius = Math.max(1f, radius(getWidth()));
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A touch stops any animation where it is, and the ring settles again on release.
			handler.removeCallbacks(animationStep);
			downX = lastX = ev.getX();
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				// Dragging right carries the front item right, so the ring turns back.
				float dx = ev.getX() - lastX;
				// dx / radius is the arc angle in radians: 30 px on a 300 px radius is 0.1 rad,
				// about 5.7 degrees.
				setRotationAngle(rotation - (float) Math.toDegrees(dx / radius));
			}
			lastX = ev.getX();
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				velocityTracker.computeCurrentVelocity(1000);
				// A fling carries the ring on for about a fifth of a second of its speed.
				float extra = -(float) Math.toDegrees(velocityTracker.getXVelocity() * 0.2f / radius);
				// Example: 1500 px/s on radius 300 adds -1 rad, about -57 degrees, before rounding
				// to the nearest slot; a slot with no item is resolved by onSettled.
				float target = Math.round((rotation + extra) / spacing()) * spacing();
				animateTo(target);
			} else {
				// A tap without dragging brings the tapped item to the front by the shorter way; a
				// tap on nothing settles on the nearest slot.
				int tapped = itemAt(ev.getX(), ev.getY());
				if (tapped >= 0) {
					animateTo(nearestRotationFor(tapped));
				} else {
					animateTo(Math.round(rotation / spacing()) * spacing());
				}
			}
			recycleTracker();
			dragging = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture settles on the nearest slot.
			animateTo(Math.round(rotation / spacing()) * spacing());
			recycleTracker();
			dragging = false;
			return true;
		default:
			return true;
		}
	}

	private void recycleTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	/** The frontmost item under x, y, or -1. */
	private int itemAt(float x, float y) {
		// Walks drawOrder from its end, the front, so the item drawn on top wins where items
		// overlap.
		for (int i = drawOrder.length - 1; i >= 0; i--) {
			View child = itemViews.get(drawOrder[i]);
			// The hit box is the view's size scaled about its centre, the default pivot.
			float w = child.getWidth() * child.getScaleX();
			float h = child.getHeight() * child.getScaleY();
			float cx = (child.getLeft() + child.getRight()) / 2f;
			float cy = (child.getTop() + child.getBottom()) / 2f;
			if (Math.abs(x - cx) <= w / 2f && Math.abs(y - cy) <= h / 2f) {
				return drawOrder[i];
			}
		}
		return -1;
	}

	/** The rotation nearest the current one that brings position to the front. */
	private float nearestRotationFor(int position) {
		float target = position * spacing();
		// Java's % keeps the sign, so 540 is added before the second % to give a turn from -180 up
		// to 180. Example: rotation 350 and target 30 give -320 % 360 = -320, +540 = 220, % 360 =
		// 220, -180 = 40, so the result is 390.
		float turn = ((target - rotation) % 360f + 540f) % 360f - 180f;
		return rotation + turn;
	}

	/** Makes one ImageView per picture, with a faded mirror image below when asked. */
	private final class ItemAdapter extends BaseAdapter {
		private final List<Drawable> drawables;
		private final CharSequence[] names;

		ItemAdapter(List<Drawable> drawables, CharSequence[] names) {
			this.drawables = drawables;
			this.names = names;
		}

		@Override
		public int getCount() {
			return drawables.size();
		}

		@Override
		public Object getItem(int position) {
			return drawables.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled ImageView is reused; anything else is replaced with a new one.
			ImageView view = convertView instanceof ImageView ? (ImageView) convertView
					: new ImageView(getContext());
			view.setAdjustViewBounds(true);
			view.setScaleType(ImageView.ScaleType.FIT_CENTER);
			Drawable d = drawables.get(position);
			// Only bitmap-backed pictures get a reflection; others are shown as given.
			Bitmap reflected = useReflection ? withReflection(d) : null;
			if (reflected != null) {
				view.setImageBitmap(reflected);
			} else {
				view.setImageDrawable(d);
			}
			// Names are optional and may be fewer than the pictures.
			if (names != null && position < names.length) {
				view.setContentDescription(names[position]);
			}
			return view;
		}

		private Bitmap withReflection(Drawable d) {
			if (!(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap() == null) {
				return null;
			}
			Bitmap original = ((BitmapDrawable) d).getBitmap();
			int w = original.getWidth();
			int h = original.getHeight();
			// Example: a picture 200 px tall gets a 60 px reflection and a result 260 px tall.
			int reflectionHeight = Math.max(1, (int) (h * REFLECTION_SHARE));
			if (w == 0 || h == 0) {
				return null;
			}
			Bitmap result = Bitmap.createBitmap(w, h + reflectionHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			canvas.drawBitmap(original, 0, 0, null);
			Matrix flip = new Matrix();
			flip.preScale(1, -1);
			// The bottom reflectionHeight rows, flipped upside down, sit directly under the
			// picture.
			Bitmap mirror = Bitmap.createBitmap(original, 0, h - reflectionHeight, w,
					reflectionHeight, flip, false);
			Paint paint = new Paint();
			// Alpha 80 of 255 makes the mirror faint.
			paint.setAlpha(80);
			canvas.drawBitmap(mirror, 0, h, paint);
			// The mirror has been drawn into result and is no longer needed.
			mirror.recycle();
			return result;
		}
	}
}
