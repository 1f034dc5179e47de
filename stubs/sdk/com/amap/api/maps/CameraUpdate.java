/*
 * Plain stand-in for the AMap map SDK (com.amap.api.maps), not the real SDK.
 *
 * CameraUpdate: a camera move made by CameraUpdateFactory; AMap.moveCamera applies it to the
 * current camera and the map view's size. A bounds move centres the bounds and takes the
 * largest zoom at which they fit inside the view less the padding on each side.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

	static final float MIN_ZOOM = 3f;
	static final float MAX_ZOOM = 20f;

	private final LatLng target;
	private final Float zoom;
	private final LatLngBounds bounds;
	private final int padding;

	CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int padding) {
		this.target = target;
		this.zoom = zoom;
		this.bounds = bounds;
		this.padding = padding;
	}

	CameraPosition apply(CameraPosition current, int width, int height) {
		if (bounds != null) {
			double west = Projection.x(bounds.southwest.longitude);
			double east = Projection.x(bounds.northeast.longitude);
			double north = Projection.y(bounds.northeast.latitude);
			double south = Projection.y(bounds.southwest.latitude);
			LatLng centre = new LatLng(Projection.lat((north + south) / 2), Projection.lng((west + east) / 2));
			double room = Math.max(1, width - 2 * padding);
			double roomY = Math.max(1, height - 2 * padding);
			// At zoom 0 the world is 256 px wide; a point (no extent) gives the largest zoom.
			double scale = Math.min(room / ((east - west) * 256), roomY / ((south - north) * 256));
			return new CameraPosition(centre, clamp((float) (Math.log(scale) / Math.log(2))));
		}
		return new CameraPosition(target != null ? target : current.target,
				zoom != null ? clamp(zoom) : current.zoom);
	}

	static float clamp(float zoom) {
		return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
	}
}
