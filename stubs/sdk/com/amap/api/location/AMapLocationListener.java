/*
 * Plain stand-in for the AMap location SDK (com.amap.api.location), not the real SDK.
 *
 * AMapLocationListener: receives fixes from LocationManagerProxy. It extends Android's
 * LocationListener, whose methods the app's listeners implement as well.
 */
package com.amap.api.location;

public interface AMapLocationListener extends android.location.LocationListener {

	void onLocationChanged(AMapLocation location);
}
