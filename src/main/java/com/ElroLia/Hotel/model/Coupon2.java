package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * A coupon the user holds, with its state for that user ("2" and "3" are read by CouponAdapter).
 */
public class Coupon2 implements Serializable
{
	public Coupon detail;
	public String state = "";		// status

}
