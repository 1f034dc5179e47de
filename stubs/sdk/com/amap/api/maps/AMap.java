/*
 * Plain stand-in for the AMap map SDK (com.amap.api.maps), not the real SDK.
 *
 * AMap: the map of a MapView, without drawing. It keeps the markers and the camera the app
 * sets and calls the app's listeners: moveCamera reports the new camera to the
 * OnCameraChangeListener (change, then finish); the map reports itself loaded once its view is
 * on screen (MapView). An info window is a real View added to the MapView: the adapter's
 * getInfoWindow, else its getInfoContents, else a plain title/snippet view; a click on that
 * view goes to the OnInfoWindowClickListener. One info window shows at a time.
 *
 * Test hooks (a user's taps on the map): performMapClick(point), performMarkerClick(marker)
 * (the OnMarkerClickListener first; unless it returns true, the marker's info window shows),
 * getMarkers().
 */
package com.amap.api.maps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMarkerDragListener {
		void onMarkerDragStart(Marker marker);

		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	private final MapView view;
	private final List<Marker> markers = new ArrayList<Marker>();
	/** Before any move the camera looks at Beijing, zoom 10. */
	private CameraPosition camera = new CameraPosition(new LatLng(39.90865, 116.39751), 10f);
	private boolean loaded;
	private Marker infoMarker;
	private View infoWindow;

	private OnMapClickListener mapClickListener;
	private OnMapLoadedListener mapLoadedListener;
	private OnMarkerClickListener markerClickListener;
	private OnMarkerDragListener markerDragListener;
	private OnInfoWindowClickListener infoWindowClickListener;
	private OnCameraChangeListener cameraChangeListener;
	private InfoWindowAdapter infoWindowAdapter;

	AMap(MapView view) {
		this.view = view;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	/** Called once when the map has loaded; a listener set after that is not called. */
	public void setOnMapLoadedListener(OnMapLoadedListener listener) {
		mapLoadedListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	/** Kept only: nothing here drags markers. */
	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
		markerDragListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void moveCamera(CameraUpdate update) {
		camera = update.apply(camera, view.mapWidth(), view.mapHeight());
		if (cameraChangeListener != null) {
			cameraChangeListener.onCameraChange(camera);
			cameraChangeListener.onCameraChangeFinish(camera);
		}
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public Projection getProjection() {
		return new Projection(camera, view.mapWidth(), view.mapHeight());
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new MapMarker(options);
		markers.add(marker);
		return marker;
	}

	/** Removes every marker (and the info window). */
	public void clear() {
		hideShownWindow();
		markers.clear();
	}

	/** Test hook: the markers on the map, in the order they were added. */
	public List<Marker> getMarkers() {
		return new ArrayList<Marker>(markers);
	}

	/** Test hook: a tap on the map at this point. */
	public void performMapClick(LatLng point) {
		if (mapClickListener != null) {
			mapClickListener.onMapClick(point);
		}
	}

	/** Test hook: a tap on a marker of this map. */
	public void performMarkerClick(Marker marker) {
		if (!markers.contains(marker)) {
			return;
		}
		if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
			marker.showInfoWindow();
		}
	}

	void setCamera(CameraPosition position) {
		camera = position;
	}

	void loaded() {
		if (!loaded) {
			loaded = true;
			if (mapLoadedListener != null) {
				mapLoadedListener.onMapLoaded();
			}
		}
	}

	private void hideShownWindow() {
		if (infoWindow != null) {
			view.removeView(infoWindow);
		}
		infoWindow = null;
		infoMarker = null;
	}

	private View buildInfoWindow(Marker marker) {
		if (infoWindowAdapter != null) {
			View window = infoWindowAdapter.getInfoWindow(marker);
			if (window != null) {
				return window;
			}
			View contents = infoWindowAdapter.getInfoContents(marker);
			if (contents != null) {
				FrameLayout frame = new FrameLayout(view.getContext());
				frame.addView(contents);
				return frame;
			}
		}
		String title = marker.getTitle() == null ? "" : marker.getTitle();
		String snippet = marker.getSnippet() == null ? "" : marker.getSnippet();
		if (title.length() == 0 && snippet.length() == 0) {
			return null;
		}
		TextView text = new TextView(view.getContext());
		text.setText(snippet.length() == 0 ? title : title + "\n" + snippet);
		return text;
	}

	private final class MapMarker extends Marker {

		MapMarker(MarkerOptions options) {
			super(options);
		}

		@Override
		public void remove() {
			hideInfoWindow();
			markers.remove(this);
		}

		@Override
		public void showInfoWindow() {
			if (!markers.contains(this)) {
				return;
			}
			View window = buildInfoWindow(this);
			hideShownWindow();
			if (window == null) {
				return;
			}
			if (window.getParent() instanceof ViewGroup) {
				((ViewGroup) window.getParent()).removeView(window);
			}
			window.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (infoWindowClickListener != null) {
						infoWindowClickListener.onInfoWindowClick(MapMarker.this);
					}
				}
			});
			view.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			infoMarker = this;
			infoWindow = window;
		}

		@Override
		public void hideInfoWindow() {
			if (infoMarker == this) {
				hideShownWindow();
			}
		}

		@Override
		public boolean isInfoWindowShown() {
			return infoMarker == this;
		}
	}
}
