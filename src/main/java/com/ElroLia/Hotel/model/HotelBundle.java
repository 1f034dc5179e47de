/*
 * Pairs one hotel with its room list; both start null.
 */
package com.ElroLia.Hotel.model;

import java.util.ArrayList;

public class HotelBundle
{
	public HotelInfo hotel;
	public ArrayList rooms;
}
