package com.ElroLia.Hotel.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentManager;

import java.io.File;

/**
 * The screens' image loader: fetches images by HTTP GET (or reads a local file path) into the
 * memory and disk caches of its ImageCache and shows them in ImageViews.
 */
public class ImageLoader extends ImageWorker {
	private final int imageSize;
	private final boolean sampleToSize;

	/**
	 * imageSize is the side, in pixels, that images are decoded for. With sampleToSize false,
	 * images are decoded at full size.
	 */
	public ImageLoader(Context context, int imageSize, boolean sampleToSize) {
		super(context);
		this.imageSize = imageSize;
		this.sampleToSize = sampleToSize;
	}

	@Override
	protected Bitmap downloadBitmap(Object data) {
		if (data == null) {
			return null;
		}
		String url = String.valueOf(data).trim();
		int size = sampleToSize ? imageSize : 0;
		if (url.startsWith("http://") || url.startsWith("https://")) {
			byte[] bytes = fetch(url);
			return size > 0 ? decodeSampledBitmap(bytes, size, size)
					: bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		}
		if (url.startsWith("file://")) {
			url = url.substring("file://".length());
		}
		if (url.length() > 0 && new File(url).isFile()) {
			return size > 0 ? decodeSampledBitmap(url, size, size) : BitmapFactory.decodeFile(url);
		}
		return null;
	}

	/** Uses a cache with these settings; the same as addImageCache. */
	public void initCache(FragmentManager fm, com.ElroLia.Hotel.image.ImageCacheParams cacheParams) {
		addImageCache(fm, cacheParams);
	}

	/** Same as setPauseWork. */
	public void setPaused(boolean paused) {
		setPauseWork(paused);
	}

	/** Same as setPauseWork. */
	public void setPauseLoading(boolean paused) {
		setPauseWork(paused);
	}

	/** Same as setPauseWork: a busy (flinging) list loads nothing new. */
	public void setBusy(boolean busy) {
		setPauseWork(busy);
	}

	/** Empties the memory and disk caches; see clearCache. */
	public void clear() {
		clearCache();
	}
}
