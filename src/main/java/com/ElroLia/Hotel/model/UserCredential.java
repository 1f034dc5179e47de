package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * User name and password pair. It is Serializable, so it can be put in an Intent extra.
 */
public class UserCredential implements Serializable
{
	public String userName;
	public String password;
	/* A hotel's source (hotel/detail's sources): the supplier's HotelCode (sid) and its type. */
	public String hotelCode;
	public String type;
}
