/*
 * Serializable wrapper; getItems creates the list on its first call, so it never returns null.
 */
package com.ElroLia.Hotel.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomList implements Serializable
{
	public ArrayList items;
	public ArrayList getItems() 
	{
		if (items == null)
			items = new ArrayList();
		return items;
	} 
}
