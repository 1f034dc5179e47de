package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * The search as the back-end echoes it in reqBody (hotel/recomd, hotel/find-by-coupon). ChatDatabase
 * stores it beside each chat result. Text fields start as empty strings.
 */
public class SearchCondition implements Serializable
{
	public String astId = "";
	public String cityId = "";
	public String purpId = "";
	public String userId = "";
	public String hotelName = "";	// name
	public String brandIds = "";
	public String zoneIds = "";
	public String districtIds = "";
	public String poiIds = "";
	public String price = "";
	public String stars = "";
	public String tag2Ids = "";
	public String userInput = "";
	public String longitude = "";
	public String latitude = "";
	public String checkInTime = "";
	public String checkOutTime = "";
	public String serviceIds = "";
	public String orderBy = "";
	public String mixTagIds = "";
	public String mixTagNames = "";
	public String autoPoiIds = "";

}
