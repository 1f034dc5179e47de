/*
 * Plain stand-in for the AMap location SDK (com.amap.api.location), not the real SDK.
 *
 * LocationManagerProxy: hands out the fix a test gives it. There is no positioning here: the
 * device is where setFix puts it, and with no fix set nothing is ever delivered.
 * requestLocationData delivers the current fix to the listener on the main looper (as the SDK
 * calls back on the main thread); minTime < 0 asks for one fix only, minTime >= 0 keeps the
 * listener registered so that each later setFix/setFixError reaches it too. A listener removed
 * (removeUpdates, destroy) before the delivery runs gets nothing. Provider "gps" gets nothing
 * while GPS is off (setGpsEnable(false)); "lbs" (network) always works.
 *
 * Test hooks: setFix(cityCode, lat, lng), setFixError(errorCode), clearFix().
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocationManagerProxy {

	/** The device's current fix; null while nothing has been set. */
	private static AMapLocation fix;
	private static final List<LocationManagerProxy> live = new ArrayList<LocationManagerProxy>();

	/** Registered listeners and whether each wants continuous updates. */
	private final Map<AMapLocationListener, Boolean> listeners = new LinkedHashMap<AMapLocationListener, Boolean>();
	private boolean gpsEnabled = true;

	private LocationManagerProxy() {
	}

	public static LocationManagerProxy getInstance(Context context) {
		LocationManagerProxy proxy = new LocationManagerProxy();
		synchronized (LocationManagerProxy.class) {
			live.add(proxy);
		}
		return proxy;
	}

	public void setGpsEnable(boolean enable) {
		gpsEnabled = enable;
	}

	public void requestLocationData(String provider, long minTime, float minDistance,
			AMapLocationListener listener) {
		if (listener == null || ("gps".equals(provider) && !gpsEnabled)) {
			return;
		}
		AMapLocation current;
		synchronized (LocationManagerProxy.class) {
			listeners.put(listener, minTime >= 0);
			current = fix;
		}
		if (current != null) {
			deliver(listener, current);
		}
	}

	public void removeUpdates(AMapLocationListener listener) {
		synchronized (LocationManagerProxy.class) {
			listeners.remove(listener);
		}
	}

	public void destroy() {
		synchronized (LocationManagerProxy.class) {
			listeners.clear();
			live.remove(this);
		}
	}

	/** Test hook: the device is now at (latitude, longitude) in the city with this city code. */
	public static void setFix(String cityCode, double latitude, double longitude) {
		update(new AMapLocation("lbs", cityCode, latitude, longitude, 0));
	}

	/** Test hook: locating now fails with this AMap error code (not 0). */
	public static void setFixError(int errorCode) {
		update(new AMapLocation("lbs", "", 0, 0, errorCode));
	}

	/** Test hook: the device has no fix again; nothing is delivered from now on. */
	public static void clearFix() {
		synchronized (LocationManagerProxy.class) {
			fix = null;
		}
	}

	private static void update(AMapLocation location) {
		List<Object[]> targets = new ArrayList<Object[]>();
		synchronized (LocationManagerProxy.class) {
			fix = location;
			for (LocationManagerProxy proxy : live) {
				for (Map.Entry<AMapLocationListener, Boolean> e : proxy.listeners.entrySet()) {
					if (e.getValue()) {
						targets.add(new Object[] { proxy, e.getKey() });
					}
				}
			}
		}
		for (Object[] t : targets) {
			((LocationManagerProxy) t[0]).deliver((AMapLocationListener) t[1], location);
		}
	}

	private void deliver(final AMapLocationListener listener, final AMapLocation location) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				synchronized (LocationManagerProxy.class) {
					Boolean continuous = listeners.get(listener);
					if (continuous == null) {
						return;
					}
					if (!continuous) {
						listeners.remove(listener);
					}
				}
				listener.onLocationChanged(location);
			}
		});
	}
}
