package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * One row of the city history table. All four fields start as empty strings, so the getters return
 * null only if a setter stores null. ctripId and name are inherited from SaleCity, so the sale city
 * list reads as SaleCity.
 */
public class CityItem extends SaleCity implements Serializable {
	public String initial = "";
	public String countryId = "";


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInitial() {
		return initial;
	}

	public void setInitial(String initial) {
		this.initial = initial;
	}

	public void setCtripId(String ctripId) {
		this.ctripId = ctripId;
	}
	
	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}
	
	public CityItem() {
		ctripId = "";
		countryId = "";
	}

}
