package com.ElroLia.Hotel.model;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * from, to and via start empty. steps and startHotel start null.
 */
public class RouteInfo  implements Serializable
{
	public HotelInfo2 startHotel;
	public String from="";
	public String to="";
	public String via="";
	public String summary;
	public int distance;
	public int type;
	public int mode;
	public LinkedList steps;
}
