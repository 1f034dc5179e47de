package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * Province, city and district are kept apart from the address line. All of them start null.
 */
public class AddressInfo implements Serializable
{
	public String province;
	public String city;
	public String district;
	public String address;
}
