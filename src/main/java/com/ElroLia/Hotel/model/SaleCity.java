package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * A city by its supplier id and name. CityItem extends it, so the sale city list (CityItem) reads
 * as SaleCity. Both fields start as empty strings.
 */
public class SaleCity implements Serializable
{
	public String ctripId = "";
	public String name = "";
}
