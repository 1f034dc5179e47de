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
}
