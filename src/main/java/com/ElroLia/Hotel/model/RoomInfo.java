package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * A room on offer (hotel/find-inventory). Passed in Intents, so it is Serializable. Text fields
 * start as empty strings.
 */
public class RoomInfo implements Serializable
{
	public String hotelId = "";		// hId
	public String name = "";		// room
	public String inventory = "";
	public String bed = "";
	public String floor = "";
	public String area = "";
	public String people = "";		// numOfPerson
	public String breakfast = "";
	public String minPrice = "";	// bottomPrice
	public String oldPrice = "";	// hotelPrice
	public String price = "";		// otaPrice
	public String instruction = "";
	public String contactNumber = "";
	public String validDate = "";
	public String status = "";
	public String imageUrl = "";	// roomUrl

	/* Screen state and values the screens keep on the model. */
	public String roomId = "";
	public String hotelIdBw = "";
	public String hotelAddr = "";
	public String hotelName = "";
	public String hotelLastTime = "";
}
