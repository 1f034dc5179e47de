/*
 * Plain stand-in for the AMap search SDK (com.amap.api.services.poisearch), not the real SDK.
 *
 * PoiItemDetail: a POI with its offers (group-buys, discounts) and at most one kind of deep
 * information (hotel, dining, scenic or cinema), which sets its deep type; with none set the
 * deep type is null. A test may give PoiSearch.setPois such details directly; a plain PoiItem
 * is looked up as a detail without offers or deep information.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiItemDetail extends PoiItem {

	public enum DeepType {
		DINING, HOTEL, CINEMA, SCENIC
	}

	private List<Groupbuy> groupbuys = new ArrayList<Groupbuy>();
	private List<Discount> discounts = new ArrayList<Discount>();
	private DeepType deepType;
	private Object deepInfo;

	public PoiItemDetail(String poiId, LatLonPoint point, String title, String snippet) {
		super(poiId, point, title, snippet);
	}

	public List<Groupbuy> getGroupbuys() {
		return groupbuys;
	}

	public void setGroupbuys(List<Groupbuy> groupbuys) {
		this.groupbuys = new ArrayList<Groupbuy>(groupbuys);
	}

	public List<Discount> getDiscounts() {
		return discounts;
	}

	public void setDiscounts(List<Discount> discounts) {
		this.discounts = new ArrayList<Discount>(discounts);
	}

	public DeepType getDeepType() {
		return deepType;
	}

	public Hotel getHotel() {
		return deepType == DeepType.HOTEL ? (Hotel) deepInfo : null;
	}

	public void setHotel(Hotel hotel) {
		setDeep(DeepType.HOTEL, hotel);
	}

	public Dining getDining() {
		return deepType == DeepType.DINING ? (Dining) deepInfo : null;
	}

	public void setDining(Dining dining) {
		setDeep(DeepType.DINING, dining);
	}

	public Scenic getScenic() {
		return deepType == DeepType.SCENIC ? (Scenic) deepInfo : null;
	}

	public void setScenic(Scenic scenic) {
		setDeep(DeepType.SCENIC, scenic);
	}

	public Cinema getCinema() {
		return deepType == DeepType.CINEMA ? (Cinema) deepInfo : null;
	}

	public void setCinema(Cinema cinema) {
		setDeep(DeepType.CINEMA, cinema);
	}

	private void setDeep(DeepType type, Object info) {
		deepType = info == null ? null : type;
		deepInfo = info;
	}
}
