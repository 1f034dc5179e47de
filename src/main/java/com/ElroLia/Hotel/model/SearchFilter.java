/*
 * Plain filter holder; strings start empty rather than null, ints at zero. Not Serializable.
 */
package com.ElroLia.Hotel.model;

public class SearchFilter 
{
	public int type;
	public String keyword = "";
	public String city = "";
	public String date = "";
	public String key = "";
	public int kind;
	public String name = "";
	public String value = "";
}
