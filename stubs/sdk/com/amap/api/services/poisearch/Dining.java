/*
 * Plain stand-in for the AMap search SDK (com.amap.api.services.poisearch), not the real SDK.
 *
 * Dining: the deep information of a restaurant POI (PoiItemDetail.setDining).
 */
package com.amap.api.services.poisearch;

public class Dining {

	private final String tag;
	private final String recommend;
	private final String deepsrc;

	public Dining(String tag, String recommend, String deepsrc) {
		this.tag = tag;
		this.recommend = recommend;
		this.deepsrc = deepsrc;
	}

	/** The cuisine. */
	public String getTag() {
		return tag;
	}

	public String getRecommend() {
		return recommend;
	}

	/** Where the deep information comes from. */
	public String getDeepsrc() {
		return deepsrc;
	}
}
