/*
 * Plain stand-in for the AMap map SDK (com.amap.api.maps.model), not the real SDK.
 *
 * BitmapDescriptor: a marker icon, either a drawable resource id or a bitmap.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

	private final int resourceId;
	private final Bitmap bitmap;

	BitmapDescriptor(int resourceId, Bitmap bitmap) {
		this.resourceId = resourceId;
		this.bitmap = bitmap;
	}

	/** The drawable resource id, or 0 for a bitmap icon. */
	public int getResourceId() {
		return resourceId;
	}

	/** The bitmap, or null for a resource icon. */
	public Bitmap getBitmap() {
		return bitmap;
	}
}
