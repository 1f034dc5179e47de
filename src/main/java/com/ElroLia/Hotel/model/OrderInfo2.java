package com.ElroLia.Hotel.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A supplier booking: the result of the OTA_HotelRes request, which order/add records, and the
 * rows of order/page. Text fields start as empty strings.
 */
public class OrderInfo2 implements Serializable
{
	public String orderId = "";		// the supplier's order id (srcOrderId, refId)
	public String id = "";
	public String bwHotelId = "";	// hId
	public String hotelName = "";
	public String checkInDate = "";
	public String checkOutDate = "";
	public String roomCount = "";
	public String personCount = "";	// numOfPerson
	public String totalPrice = "";
	public ArrayList guests = new ArrayList();	// the guests' names
	public String userId = "";
	public String orderType = "";	// srcType, refType
	public String resStatus = "";	// srcOrderStatus, refStatus
	public String extraInfo = "";	// roomInfo, a JSON text
	public String requirements = "";
	public String contact = "";
	public String phone = "";		// mobile
	public String address = "";
	public String orderTime = "";
	public String createTime = "";
	public String status = "";
	public String success = "";		// "true" or "false" after OTA_HotelRes
	public String errorMessage = "";
	public String hotelCode = "";
}
