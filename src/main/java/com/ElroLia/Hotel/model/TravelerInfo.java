package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * Traveler details. Every field starts null until it is filled.
 */
public class TravelerInfo implements Serializable
{
	public String name;
	public String phone;
	public String idType;
	public String idNumber;
	public String email;
	public String nationality;
	/* The user's own comment on a hotel (comment/page, comment/add). */
	public String commentId;
	public String hotelId;
	public String userId;
	public String content;
	public String postTime;
	public String orderId;
}
