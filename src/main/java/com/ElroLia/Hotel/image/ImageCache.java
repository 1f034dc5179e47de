package com.ElroLia.Hotel.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Two-level bitmap cache: a memory LruCache in front of a directory of image files. Keys are
 * image URLs; a file is named by the MD5 of its key.
 */
public class ImageCache {
	private static final String TAG = "ImageCache";
	private static final String RETAIN_TAG = "ImageCache:";

	private final com.ElroLia.Hotel.image.ImageCacheParams params;
	private LruCache<String, Bitmap> memoryCache;
	private final Object diskLock = new Object();
	private boolean diskClosed;

	/** A cache whose disk part lives in uniqueName, as ImageCacheParams resolves it. */
	public ImageCache(Context context, String uniqueName) {
		this(new com.ElroLia.Hotel.image.ImageCacheParams(context, uniqueName));
	}

	ImageCache(com.ElroLia.Hotel.image.ImageCacheParams cacheParams) {
		params = cacheParams;
	}

	/** Sizes the memory cache as a share of the heap; see ImageCacheParams. */
	public void setMemCacheSizePercent(Context context, float percent) {
		params.setMemCacheSizePercent(context, percent);
		synchronized (this) {
			if (memoryCache != null) {
				memoryCache.resize(Math.max(1, params.memCacheSize));
			}
		}
	}

	/** Same as setMemCacheSizePercent. */
	public void setMemoryCachePercent(Context context, float percent) {
		setMemCacheSizePercent(context, percent);
	}

	private synchronized LruCache<String, Bitmap> memory() {
		if (memoryCache == null) {
			memoryCache = new LruCache<String, Bitmap>(Math.max(1, params.memCacheSize)) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					// Kilobytes, at least 1 so every entry counts.
					return Math.max(1, ImageUtils.getBitmapSize(bitmap) / 1024);
				}
			};
		}
		return memoryCache;
	}

	/** The bitmap for key from memory only, or null. Safe on the main thread. */
	Bitmap getBitmapFromMemCache(String key) {
		return key == null ? null : memory().get(key);
	}

	/**
	 * The bitmap for key from memory, else from disk (then kept in memory too), or null. Reads
	 * files, so call it off the main thread.
	 */
	Bitmap get(String key) {
		if (key == null) {
			return null;
		}
		Bitmap bitmap = memory().get(key);
		if (bitmap != null) {
			return bitmap;
		}
		synchronized (diskLock) {
			if (diskClosed) {
				return null;
			}
			File file = fileFor(key);
			if (!file.isFile()) {
				return null;
			}
			bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			if (bitmap == null) {
				// An unreadable file is dropped so the image is fetched again.
				file.delete();
				return null;
			}
			file.setLastModified(System.currentTimeMillis());
		}
		memory().put(key, bitmap);
		return bitmap;
	}

	/** Keeps bitmap in memory and, unless a file for key exists, writes it to disk. */
	void put(String key, Bitmap bitmap) {
		if (key == null || bitmap == null) {
			return;
		}
		memory().put(key, bitmap);
		synchronized (diskLock) {
			if (diskClosed) {
				return;
			}
			File file = fileFor(key);
			if (file.isFile()) {
				return;
			}
			File dir = params.diskCacheDir;
			if (!dir.isDirectory() && !dir.mkdirs()) {
				return;
			}
			File tmp = new File(dir, file.getName() + ".tmp");
			OutputStream out = null;
			try {
				out = new FileOutputStream(tmp);
				Bitmap.CompressFormat format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG
						: Bitmap.CompressFormat.JPEG;
				if (bitmap.compress(format, com.ElroLia.Hotel.image.ImageCacheParams.COMPRESS_QUALITY, out)) {
					out.close();
					out = null;
					if (!tmp.renameTo(file)) {
						tmp.delete();
					}
				}
			} catch (IOException e) {
				Log.w(TAG, "put - " + e);
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
					}
				}
				if (tmp.exists()) {
					tmp.delete();
				}
			}
		}
	}

	/** Empties the memory cache. */
	void clearMemory() {
		memory().evictAll();
	}

	/** Empties memory and deletes every file of the disk cache. */
	void clearCache() {
		clearMemory();
		synchronized (diskLock) {
			File[] files = params.diskCacheDir.listFiles();
			if (files != null) {
				for (File f : files) {
					if (f.isFile()) {
						f.delete();
					}
				}
			}
		}
	}

	/** Trims the disk cache to its size limit, oldest files first. */
	void flush() {
		synchronized (diskLock) {
			File[] files = params.diskCacheDir.listFiles();
			if (files == null) {
				return;
			}
			long total = 0;
			for (File f : files) {
				total += f.length();
			}
			if (total <= params.diskCacheSize) {
				return;
			}
			Arrays.sort(files, new Comparator<File>() {
				@Override
				public int compare(File a, File b) {
					return Long.compare(a.lastModified(), b.lastModified());
				}
			});
			for (File f : files) {
				if (total <= params.diskCacheSize) {
					break;
				}
				long len = f.length();
				if (f.delete()) {
					total -= len;
				}
			}
		}
	}

	/** Flushes and stops disk use; the memory cache stays. open() starts disk use again. */
	void close() {
		flush();
		synchronized (diskLock) {
			diskClosed = true;
		}
	}

	void open() {
		synchronized (diskLock) {
			diskClosed = false;
			params.diskCacheDir.mkdirs();
		}
	}

	private File fileFor(String key) {
		return new File(params.diskCacheDir, ImageUtils.hashKey(key));
	}

	/**
	 * The cache kept for this cache's directory in a retained fragment of fm, so the memory
	 * cache outlives a configuration change; cache itself when none was kept yet or fm is null.
	 */
	static ImageCache findOrCreateCache(FragmentManager fm, ImageCache cache) {
		if (fm == null) {
			return cache;
		}
		String tag = RETAIN_TAG + cache.params.diskCacheDir.getAbsolutePath();
		RetainFragment fragment = null;
		Fragment found = fm.findFragmentByTag(tag);
		if (found instanceof RetainFragment) {
			fragment = (RetainFragment) found;
		}
		if (fragment == null) {
			fragment = new RetainFragment();
			fm.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
		}
		if (fragment.cache != null) {
			return fragment.cache;
		}
		fragment.cache = cache;
		return cache;
	}

	/**
	 * Settings of a cache, the same as the top-level ImageCacheParams with one more name for the
	 * memory share.
	 */
	public static class ImageCacheParams extends com.ElroLia.Hotel.image.ImageCacheParams {

		public ImageCacheParams(Context context, String uniqueName) {
			super(context, uniqueName);
		}

		/** Same as setMemCacheSizePercent. */
		public void setMemoryCachePercent(Context context, float percent) {
			setMemCacheSizePercent(context, percent);
		}
	}

	/**
	 * Headless fragment that holds an ImageCache across configuration changes. Public with a
	 * no-argument constructor, as the fragment manager requires.
	 */
	public static class RetainFragment extends Fragment {
		ImageCache cache;

		public RetainFragment() {
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setRetainInstance(true);
		}
	}
}
