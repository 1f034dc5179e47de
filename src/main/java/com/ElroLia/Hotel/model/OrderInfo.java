/*
 * Serializable set of public string fields, all null until callers fill them; no methods.
 */
package com.ElroLia.Hotel.model;

import java.io.Serializable;

public class OrderInfo implements Serializable
{
	public String orderId;
	public String date;
	public String status;
	public String price;
	/* A hotel service (hotel/detail's services). */
	public String id;
	public String hotelId;
	public String name;
	public String code;
}
