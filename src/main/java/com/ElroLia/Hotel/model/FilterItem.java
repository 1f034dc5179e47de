package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * One search filter from the bundled database: a keyword, trade area, region, traffic line or
 * POI. type tells which (keyword 1, trade 2, region 3, traffic 4; POIs keep their table's type).
 */
public class FilterItem implements Serializable {
	public String id = "";
	public String name = "";
	public String type = "";
	public String cityId = "";
	public String isExpress = "";
	public String x = "";
	public String y = "";
}
