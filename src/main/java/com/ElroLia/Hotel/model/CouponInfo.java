package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * Coupon entry. amount is kept as a string, not a number.
 */
public class CouponInfo implements Serializable
{
	public String code;
	public String name;
	public String amount;
	/* A companion (companion/page): id, userId and name (compName). */
	public String id;
	public String userId;
}
