/*
 * Plain stand-in for the AMap search SDK (com.amap.api.services.poisearch), not the real SDK.
 *
 * Hotel: the deep information of a hotel POI (PoiItemDetail.setHotel).
 */
package com.amap.api.services.poisearch;

public class Hotel {

	private final String lowestPrice;
	private final String healthRating;
	private final String deepsrc;

	public Hotel(String lowestPrice, String healthRating, String deepsrc) {
		this.lowestPrice = lowestPrice;
		this.healthRating = healthRating;
		this.deepsrc = deepsrc;
	}

	public String getLowestPrice() {
		return lowestPrice;
	}

	public String getHealthRating() {
		return healthRating;
	}

	/** Where the deep information comes from. */
	public String getDeepsrc() {
		return deepsrc;
	}
}
