package com.ElroLia.Hotel.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Loads images into ImageViews in the background. A memory hit is shown at once; otherwise a
 * BitmapLoadTask reads the disk cache or calls downloadBitmap, and the view shows the loading
 * image until the result arrives. A view bound to a newer image never gets the older one.
 */
public abstract class ImageLoader2 extends com.ElroLia.Hotel.loader.ImageLoader {
	private static final int FADE_IN_TIME = 200;
	static final int ACTION_CLEAR = 0;
	static final int ACTION_FLUSH = 1;
	static final int ACTION_CLOSE = 2;
	static final int ACTION_CLEAR_MEMORY = 3;

	ImageCache imageCache;
	private Bitmap loadingBitmap;
	private boolean fadeInBitmap = true;
	volatile boolean exitTasksEarly = false;
	volatile boolean pauseWork = false;
	final Object pauseLock = new Object();
	protected final Resources resources;

	protected ImageLoader2(Context context) {
		super(context);
		resources = context.getResources();
	}

	/** Fetches the image for data (its URL); called on a worker thread. */
	protected abstract Bitmap downloadBitmap(Object data);

	/**
	 * Shows the image for data (a URL) in imageView. A null data or view does nothing.
	 */
	public void loadImage(Object data, ImageView imageView) {
		if (data == null || imageView == null) {
			return;
		}
		Bitmap bitmap = imageCache == null ? null
				: imageCache.getBitmapFromMemCache(String.valueOf(data));
		if (bitmap != null) {
			cancelTask(imageView);
			imageView.setImageBitmap(bitmap);
		} else if (cancelPotentialWork(data, imageView)) {
			BitmapLoadTask task = new BitmapLoadTask(this, imageView);
			imageView.setImageDrawable(new AsyncDrawable(resources, loadingBitmap, task));
			task.execute(data);
		}
	}

	@Override
	public void displayImage(String url, ImageView imageView) {
		loadImage(url, imageView);
	}

	/** The image shown while a load runs. */
	public void setLoadingImage(int resId) {
		loadingBitmap = BitmapFactory.decodeResource(resources, resId);
	}

	/** Uses a cache with these settings, kept across configuration changes through fm. */
	public void addImageCache(FragmentManager fm, com.ElroLia.Hotel.image.ImageCacheParams cacheParams) {
		addImageCache(fm, new ImageCache(cacheParams));
	}

	/** Uses cache, or the one fm already keeps for the same directory. */
	public void addImageCache(FragmentManager fm, ImageCache cache) {
		imageCache = ImageCache.findOrCreateCache(fm, cache);
		imageCache.open();
	}

	/** With fade-in, a loaded image fades over the loading image. */
	public void setImageFadeIn(boolean fadeIn) {
		fadeInBitmap = fadeIn;
	}

	/**
	 * While set, running loads drop their results and pending ones skip cache and network, as
	 * when the screen is paused. Clearing it also ends any pause.
	 */
	public void setExitTasksEarly(boolean exitTasksEarly) {
		this.exitTasksEarly = exitTasksEarly;
		setPauseWork(false);
	}

	/** While set, loads wait before reading the cache or the network, as during a fling. */
	public void setPauseWork(boolean pauseWork) {
		synchronized (pauseLock) {
			this.pauseWork = pauseWork;
			if (!pauseWork) {
				pauseLock.notifyAll();
			}
		}
	}

	/**
	 * Empties the memory and disk caches. From the main thread the work runs in the
	 * background; the four cache operations below work the same way.
	 */
	public void clearCache() {
		if (deferToBackground(ACTION_CLEAR)) {
			return;
		}
		if (imageCache != null) {
			imageCache.clearCache();
		}
	}

	/** Trims the disk cache to its size. */
	public void flushCache() {
		if (deferToBackground(ACTION_FLUSH)) {
			return;
		}
		if (imageCache != null) {
			imageCache.flush();
		}
	}

	/** Flushes and stops disk use until the next addImageCache. */
	public void closeCache() {
		if (deferToBackground(ACTION_CLOSE)) {
			return;
		}
		if (imageCache != null) {
			imageCache.close();
		}
	}

	/** Empties the memory cache only. */
	public void clearMemoryCache() {
		if (deferToBackground(ACTION_CLEAR_MEMORY)) {
			return;
		}
		if (imageCache != null) {
			imageCache.clearMemory();
		}
	}

	/** On the main thread, hands the action to an ActionTask and returns true. */
	private boolean deferToBackground(int action) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			return false;
		}
		new ActionTask(this).execute(action);
		return true;
	}

	/** The task loading into imageView, or null. */
	static BitmapLoadTask getTaskForView(ImageView imageView) {
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncDrawable) {
				return ((AsyncDrawable) drawable).getTask();
			}
		}
		return null;
	}

	/** Cancels the load running for imageView, if any. */
	static void cancelTask(ImageView imageView) {
		BitmapLoadTask task = getTaskForView(imageView);
		if (task != null) {
			task.cancel(true);
		}
	}

	/**
	 * Cancels a load for imageView of some other data. False when a load of the same data is
	 * already running, so no second one is needed.
	 */
	static boolean cancelPotentialWork(Object data, ImageView imageView) {
		BitmapLoadTask task = getTaskForView(imageView);
		if (task != null) {
			Object running = task.key;
			if (running == null || !running.equals(data)) {
				task.cancel(true);
			} else {
				return false;
			}
		}
		return true;
	}

	/** Puts bitmap on imageView, fading it in when the loader asks for it. */
	static void displayBitmap(ImageLoader2 loader, ImageView imageView, Bitmap bitmap) {
		if (loader.fadeInBitmap) {
			TransitionDrawable td = new TransitionDrawable(new Drawable[] {
					new ColorDrawable(Color.TRANSPARENT),
					new BitmapDrawable(loader.resources, bitmap) });
			imageView.setImageDrawable(td);
			td.startTransition(FADE_IN_TIME);
		} else {
			imageView.setImageBitmap(bitmap);
		}
	}

	/** The loading image, remembering which task fills the view. */
	static class AsyncDrawable extends BitmapDrawable {
		private final WeakReference<BitmapLoadTask> taskRef;

		AsyncDrawable(Resources res, Bitmap bitmap, BitmapLoadTask task) {
			super(res, bitmap);
			taskRef = new WeakReference<BitmapLoadTask>(task);
		}

		BitmapLoadTask getTask() {
			return taskRef.get();
		}
	}
}
