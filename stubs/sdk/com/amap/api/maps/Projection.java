/*
 * Plain stand-in for the AMap map SDK (com.amap.api.maps), not the real SDK.
 *
 * Projection: turns the camera and the map view's size into the region shown, with the Web
 * Mercator projection (a world 256 * 2^zoom pixels wide). The static helpers map degrees to
 * world units (0..1) and back; CameraUpdate uses them too.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {

	private final CameraPosition camera;
	private final int width;
	private final int height;

	Projection(CameraPosition camera, int width, int height) {
		this.camera = camera;
		this.width = width;
		this.height = height;
	}

	public VisibleRegion getVisibleRegion() {
		double size = worldSize(camera.zoom);
		double cx = x(camera.target.longitude) * size;
		double cy = y(camera.target.latitude) * size;
		LatLng southwest = new LatLng(lat((cy + height / 2.0) / size), lng((cx - width / 2.0) / size));
		LatLng northeast = new LatLng(lat((cy - height / 2.0) / size), lng((cx + width / 2.0) / size));
		return new VisibleRegion(new LatLngBounds(southwest, northeast));
	}

	static double worldSize(double zoom) {
		return 256 * Math.pow(2, zoom);
	}

	static double x(double longitude) {
		return (longitude + 180) / 360;
	}

	static double y(double latitude) {
		double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	static double lng(double x) {
		return x * 360 - 180;
	}

	static double lat(double y) {
		double clamped = Math.max(0, Math.min(1, y));
		return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * clamped))));
	}
}
