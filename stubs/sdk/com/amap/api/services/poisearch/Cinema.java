/*
 * Plain stand-in for the AMap search SDK (com.amap.api.services.poisearch), not the real SDK.
 *
 * Cinema: the deep information of a cinema POI (PoiItemDetail.setCinema).
 */
package com.amap.api.services.poisearch;

public class Cinema {

	private final String parking;
	private final String intro;
	private final String deepsrc;

	public Cinema(String parking, String intro, String deepsrc) {
		this.parking = parking;
		this.intro = intro;
		this.deepsrc = deepsrc;
	}

	public String getParking() {
		return parking;
	}

	public String getIntro() {
		return intro;
	}

	/** Where the deep information comes from. */
	public String getDeepsrc() {
		return deepsrc;
	}
}
