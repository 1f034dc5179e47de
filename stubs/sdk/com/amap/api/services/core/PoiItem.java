/*
 * Plain stand-in for the AMap search SDK (com.amap.api.services.core), not the real SDK.
 *
 * PoiItem: one point of interest: id, place, name (title), address (snippet), and for the
 * search stand-in its type text (matched against a query's category), phone and city code.
 * A test builds the POIs it gives PoiSearch.setPois with the constructor and the setters.
 */
package com.amap.api.services.core;

public class PoiItem {

	private final String poiId;
	private final LatLonPoint point;
	private final String title;
	private final String snippet;
	private String typeDes = "";
	private String tel = "";
	private String cityCode = "";

	public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
		this.poiId = poiId;
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public String getPoiId() {
		return poiId;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	/** The type text, e.g. "餐饮服务;中餐厅". */
	public String getTypeDes() {
		return typeDes;
	}

	public void setTypeDes(String typeDes) {
		this.typeDes = typeDes == null ? "" : typeDes;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel == null ? "" : tel;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode == null ? "" : cityCode;
	}

	@Override
	public String toString() {
		return title;
	}
}
