/*
 * Named tag map; getTags creates the map on its first call, so it never returns null.
 */
package com.ElroLia.Hotel.model;

import java.io.Serializable;
import java.util.HashMap;

public class TagMap implements Serializable
{
	public String name;
	public HashMap tags;
	public HashMap getTags() 
	{
		if (tags == null)
			tags = new HashMap();
		return tags;
	} 
}
