package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * A point of interest near a hotel (hotel/detail's points). Text fields start as empty strings.
 */
public class Point implements Serializable
{
	public String id = "";
	public String hotelId = "";		// hId
	public String name = "";
	public String type = "";
	public String distance = "";
	public String detail = "";		// description
	public String longitude = "";	// position.x
	public String latitude = "";	// position.y
}
