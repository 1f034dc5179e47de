package com.ElroLia.Hotel.loader;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Base of the app's image loaders. It fetches image bytes by a plain HTTP GET; subclasses decode
 * them, cache them and put the bitmaps on ImageViews.
 */
public abstract class ImageLoader {
	private static final String TAG = "ImageLoader";
	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 15000;
	/** Largest image body read, so a wrong URL cannot fill the heap. */
	private static final int MAX_BYTES = 16 * 1024 * 1024;

	protected final Context context;

	protected ImageLoader(Context context) {
		this.context = context;
	}

	/** Shows the image at url in imageView, loading it in the background when not cached. */
	public abstract void displayImage(String url, ImageView imageView);

	/**
	 * GETs url and returns the body, or null when the answer is not 200 or the request fails.
	 * Blocks on the network, so call it off the main thread.
	 */
	protected byte[] fetch(String url) {
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setInstanceFollowRedirects(true);
			conn.setDoInput(true);
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				Log.w(TAG, "fetch " + url + " - HTTP " + code);
				return null;
			}
			in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(1024,
					Math.min(MAX_BYTES, conn.getContentLength())));
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				if (out.size() + n > MAX_BYTES) {
					Log.w(TAG, "fetch " + url + " - body too large");
					return null;
				}
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (IOException | RuntimeException e) {
			Log.w(TAG, "fetch " + url + " - " + e);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
