package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * An order of the app's own sale rooms (koala-order/save, koala-order/page). Passed in Intents, so
 * it is Serializable. Text fields start as empty strings; invoice is null when there is none.
 */
public class KoalaOrder implements Serializable
{
	public String id = "";
	public String userId = "";
	public String hotelId = "";		// hId
	public String roomType = "";	// room
	public String breakfast = "";
	public String roomCount = "";	// numOfRoom
	public String roomer = "";		// roomers
	public String contact = "";		// contactNO
	public String checkinDate = "";	// checkinTime, as yyyy年MM月dd日
	public String checkoutDate = "";	// checkoutTime, as yyyy年MM月dd日
	public String price = "";		// payment
	public String couponIds = "";
	public Invoice invoice;
	public String status = "";
	public String createTime = "";
	public String payMinutes = "";
	public String hotelName = "";
}
