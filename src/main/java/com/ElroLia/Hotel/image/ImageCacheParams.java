package com.ElroLia.Hotel.image;

import android.content.Context;

import java.io.File;

/**
 * Settings of one ImageCache: where its disk cache lives and how large the memory and disk
 * caches may grow.
 */
public class ImageCacheParams {
	/** Memory cache size in kilobytes when no percentage is set. */
	static final int DEFAULT_MEM_CACHE_SIZE = 5 * 1024;
	/** Disk cache size in bytes. */
	static final long DEFAULT_DISK_CACHE_SIZE = 20L * 1024 * 1024;
	static final int COMPRESS_QUALITY = 90;

	int memCacheSize = DEFAULT_MEM_CACHE_SIZE;
	long diskCacheSize = DEFAULT_DISK_CACHE_SIZE;
	final File diskCacheDir;

	/**
	 * uniqueName is an absolute directory (for example IMG_CACHE_PATH + "/cache") or a name under
	 * the app's cache directory. An absolute directory that cannot be created or written falls
	 * back to a directory of the same name under the app's cache directory.
	 */
	public ImageCacheParams(Context context, String uniqueName) {
		diskCacheDir = getDiskCacheDir(context, uniqueName);
	}

	/**
	 * Sizes the memory cache as a share of the heap the app may use. percent must lie between
	 * 0.05 and 0.8, otherwise IllegalArgumentException is thrown.
	 */
	public void setMemCacheSizePercent(Context context, float percent) {
		if (percent < 0.05f || percent > 0.8f) {
			throw new IllegalArgumentException("setMemCacheSizePercent - percent must be "
					+ "between 0.05 and 0.8 (inclusive)");
		}
		memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
	}

	static File getDiskCacheDir(Context context, String uniqueName) {
		if (uniqueName == null || uniqueName.length() == 0) {
			uniqueName = "images";
		}
		File dir = new File(uniqueName);
		if (dir.isAbsolute()) {
			if ((dir.isDirectory() || dir.mkdirs()) && dir.canWrite()) {
				return dir;
			}
			uniqueName = dir.getName().length() > 0 ? dir.getName() : "images";
		}
		File base = context != null ? context.getCacheDir() : null;
		if (base == null) {
			base = new File(System.getProperty("java.io.tmpdir"));
		}
		File fallback = new File(base, uniqueName);
		fallback.mkdirs();
		return fallback;
	}
}
