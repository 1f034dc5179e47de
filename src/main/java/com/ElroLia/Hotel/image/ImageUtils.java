package com.ElroLia.Hotel.image;

import android.graphics.Bitmap;
import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Small helpers shared by the image classes.
 */
public final class ImageUtils {

	private ImageUtils() {
	}

	/**
	 * Whether an image view may pass taps on to its activity. View click handling on image pages
	 * needs Honeycomb (API 11) or later.
	 */
	public static boolean isClickEnabled() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	/** The MD5 of key in hex, used as the disk cache file name; hashCode if MD5 is missing. */
	static String hashKey(String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder(bytes.length * 2);
			for (byte b : bytes) {
				String hex = Integer.toHexString(0xFF & b);
				if (hex.length() == 1) {
					sb.append('0');
				}
				sb.append(hex);
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return String.valueOf(key.hashCode());
		}
	}

	/** Bytes the bitmap's pixels take. */
	static int getBitmapSize(Bitmap bitmap) {
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
