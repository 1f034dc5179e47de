/*
 * Plain stand-in for the AMap map SDK (com.amap.api.maps.model), not the real SDK.
 *
 * BitmapDescriptorFactory: makes marker icons from a drawable resource or a bitmap.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId, null);
	}

	/** A null bitmap (e.g. an empty drawing cache) gives no icon. */
	public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
		return bitmap == null ? null : new BitmapDescriptor(0, bitmap);
	}
}
