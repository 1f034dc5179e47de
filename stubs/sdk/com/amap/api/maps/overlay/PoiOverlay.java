/*
 * Plain stand-in for the AMap map SDK's POI overlay (com.amap.api.maps.overlay), not the real
 * SDK.
 *
 * PoiOverlay: puts one marker per POI on a map (title and address as the marker's title and
 * snippet), takes them off again, fits the camera to them, and tells which POI a marker is
 * (-1 for a marker that is not one of its own).
 */
package com.amap.api.maps.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay {

	private final AMap map;
	private final List<PoiItem> pois;
	private final List<Marker> markers = new ArrayList<Marker>();

	public PoiOverlay(AMap map, List<PoiItem> pois) {
		this.map = map;
		this.pois = new ArrayList<PoiItem>(pois);
	}

	public void addToMap() {
		for (PoiItem poi : pois) {
			markers.add(map.addMarker(new MarkerOptions().position(position(poi))
					.title(poi.getTitle()).snippet(poi.getSnippet())));
		}
	}

	public void removeFromMap() {
		for (Marker marker : markers) {
			marker.remove();
		}
		markers.clear();
	}

	public void zoomToSpan() {
		if (pois.isEmpty()) {
			return;
		}
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (PoiItem poi : pois) {
			builder.include(position(poi));
		}
		map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 5));
	}

	public int getPoiIndex(Marker marker) {
		return markers.indexOf(marker);
	}

	private static LatLng position(PoiItem poi) {
		return new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
	}
}
