/*
 * Plain stand-in for the AMap search SDK (com.amap.api.services.poisearch), not the real SDK.
 *
 * Scenic: the deep information of a sight POI (PoiItemDetail.setScenic).
 */
package com.amap.api.services.poisearch;

public class Scenic {

	private final String price;
	private final String recommend;
	private final String deepsrc;

	public Scenic(String price, String recommend, String deepsrc) {
		this.price = price;
		this.recommend = recommend;
		this.deepsrc = deepsrc;
	}

	public String getPrice() {
		return price;
	}

	public String getRecommend() {
		return recommend;
	}

	/** Where the deep information comes from. */
	public String getDeepsrc() {
		return deepsrc;
	}
}
