/*
 * Plain stand-in for the AMap search SDK (com.amap.api.services.poisearch), not the real SDK.
 *
 * Groupbuy: a group-buying offer of a POI (PoiItemDetail.setGroupbuys).
 */
package com.amap.api.services.poisearch;

public class Groupbuy {

	private final String detail;

	public Groupbuy(String detail) {
		this.detail = detail;
	}

	public String getDetail() {
		return detail;
	}
}
