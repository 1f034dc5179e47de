/*
 * Plain stand-in for the AMap map SDK (com.amap.api.maps.model), not the real SDK.
 *
 * VisibleRegion: the part of the map the map view shows for its camera.
 */
package com.amap.api.maps.model;

public final class VisibleRegion {

	public final LatLngBounds latLngBounds;

	public VisibleRegion(LatLngBounds latLngBounds) {
		this.latLngBounds = latLngBounds;
	}
}
