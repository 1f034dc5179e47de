/*
 * Plain stand-in for the AMap location SDK (com.amap.api.location.core), not the real SDK.
 *
 * AMapLocException: the error state of an AMapLocation. Error code 0 means the fix is good;
 * any other code means locating failed and the coordinates mean nothing.
 */
package com.amap.api.location.core;

public class AMapLocException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int errorCode;

	public AMapLocException(int errorCode) {
		super(errorCode == 0 ? "success" : "location failed, error code " + errorCode);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
