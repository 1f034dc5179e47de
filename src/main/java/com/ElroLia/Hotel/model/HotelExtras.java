/*
 * Three serializable maps passed together; each starts null until assigned.
 */
package com.ElroLia.Hotel.model;

import java.io.Serializable;
import java.util.HashMap;

public class HotelExtras implements Serializable
{
	public HashMap extras;
	public HashMap params;
	public HashMap requestParams;
}
