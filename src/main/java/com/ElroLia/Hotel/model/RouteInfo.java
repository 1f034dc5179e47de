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
	/* A chat entry, as ChatDatabase stores it: type is the history type. */
	public int id;
	public String name = "";
	public String headUrl = "";
	public String content;
	public int contentType;
	public String hotelCounts;
	public LinkedList hotels;

	/* Screen state and values the screens keep on the model. */
	public String tag;
}
