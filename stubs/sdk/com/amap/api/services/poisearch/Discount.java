/*
 * Plain stand-in for the AMap search SDK (com.amap.api.services.poisearch), not the real SDK.
 *
 * Discount: a discount offer of a POI (PoiItemDetail.setDiscounts).
 */
package com.amap.api.services.poisearch;

public class Discount {

	private final String detail;

	public Discount(String detail) {
		this.detail = detail;
	}

	public String getDetail() {
		return detail;
	}
}
