package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * A coupon (coupon/find-by-user's coupon object). value is the money as text. Text fields start as
 * empty strings.
 */
public class Coupon implements Serializable
{
	public String id = "";
	public String value = "";		// money
	public String validUntil = "";	// validDate, as yyyy年MM月dd日

}
