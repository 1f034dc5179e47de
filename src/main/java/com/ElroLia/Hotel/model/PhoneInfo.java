package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * Every part of the number is a string, so leading zeros survive.
 */
public class PhoneInfo implements Serializable
{
	public String type;
	public String countryCode;
	public String areaCode;
	public String number;
	public String extension;		
	/* A sub-aspect of a hotel's comments (getHotelSubAspects): the term, its segment count, the
	 * hotel, the aspect and the aspect's name. */
	public String id;
	public String count;
	public String hotelId;
	public String aspectId;
	public String name;
}
