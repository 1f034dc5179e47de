/*
 * Serializable set of public string fields with no methods; every field stays null until a caller
 * assigns it.
 */
package com.ElroLia.Hotel.model;

import java.io.Serializable;

public class PaymentInfo implements Serializable
{
	public String payType;
	public String payName;
	public String amount;
	public String status;
	/* A hotel's zone (hotel/detail's zones). */
	public String id;
	public String hotelId;
	public String name;
	public String cityId;
}
