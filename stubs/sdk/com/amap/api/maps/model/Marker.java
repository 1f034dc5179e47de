/*
 * Plain stand-in for the AMap map SDK (com.amap.api.maps.model), not the real SDK.
 *
 * Marker: a marker AMap.addMarker put on the map, with the options it was made from and an
 * object the app attaches. Removing it and its info window are handled by the map that made
 * it (AMap subclasses this class); the getters let a test read what the app put on the map.
 */
package com.amap.api.maps.model;

public abstract class Marker {

	private final MarkerOptions options;
	private final LatLng position;
	private final String title;
	private String snippet;
	private Object object;

	protected Marker(MarkerOptions options) {
		this.options = options;
		this.position = options.position;
		this.title = options.title;
		this.snippet = options.snippet;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public BitmapDescriptor getIcon() {
		return options.icon;
	}

	public boolean isDraggable() {
		return options.draggable;
	}

	/** Takes the marker (and its info window) off the map. */
	public abstract void remove();

	/** Shows this marker's info window, built by the map's InfoWindowAdapter. */
	public abstract void showInfoWindow();

	public abstract void hideInfoWindow();

	public abstract boolean isInfoWindowShown();
}
