package com.ElroLia.Hotel.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * RecommendDao stores this object whole. Both lists start empty rather than null.
 */
public class FacilityInfo implements Serializable
{
	public String id;
	public String type;
	public String name;
	public String icon;
	public String desc;
	public ArrayList facilities = new ArrayList();
	public ArrayList services = new ArrayList();
}
