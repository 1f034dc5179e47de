/*
 * Plain stand-in for the AMap location SDK (com.amap.api.location), not the real SDK.
 *
 * AMapLocation: one fix as LocationManagerProxy hands it out: an Android Location (latitude,
 * longitude) with the city code of the place and an error carrier (code 0 = a good fix).
 */
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {

	private final String cityCode;
	private final AMapLocException exception;

	AMapLocation(String provider, String cityCode, double latitude, double longitude, int errorCode) {
		super(provider);
		this.cityCode = cityCode;
		this.exception = new AMapLocException(errorCode);
		setLatitude(latitude);
		setLongitude(longitude);
		setTime(System.currentTimeMillis());
	}

	public String getCityCode() {
		return cityCode;
	}

	public AMapLocException getAMapException() {
		return exception;
	}
}
