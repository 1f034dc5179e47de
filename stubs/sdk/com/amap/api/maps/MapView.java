/*
 * Plain stand-in for the AMap map SDK (com.amap.api.maps), not the real SDK.
 *
 * MapView: an empty FrameLayout holding an AMap; nothing is drawn. After onCreate the map
 * reports itself loaded once the view is on screen (attached and laid out). The camera is
 * saved and restored through the activity's instance state. While the view has no size yet,
 * the map takes the screen's size for its camera sums.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {

	private static final String KEY_CAMERA = "com.amap.api.maps.MapView.camera";

	private AMap map;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AMap getMap() {
		if (map == null) {
			map = new AMap(this);
		}
		return map;
	}

	public void onCreate(Bundle savedInstanceState) {
		final AMap amap = getMap();
		if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CAMERA)) {
			double[] saved = savedInstanceState.getDoubleArray(KEY_CAMERA);
			amap.setCamera(new CameraPosition(new LatLng(saved[0], saved[1]), (float) saved[2]));
		}
		// Runs once the view is attached, after its first layout.
		post(new Runnable() {
			@Override
			public void run() {
				amap.loaded();
			}
		});
	}

	/** Nothing is drawn, so there is nothing to resume. */
	public void onResume() {
	}

	/** Nothing is drawn, so there is nothing to pause. */
	public void onPause() {
	}

	public void onDestroy() {
		if (map != null) {
			map.clear();
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		if (map != null) {
			CameraPosition camera = map.getCameraPosition();
			outState.putDoubleArray(KEY_CAMERA,
					new double[] { camera.target.latitude, camera.target.longitude, camera.zoom });
		}
	}

	int mapWidth() {
		return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
	}

	int mapHeight() {
		return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
	}
}
