package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * One day's weather for a city, from weather/find-by-city. Text fields start as empty strings.
 */
public class Weather implements Serializable
{
	public String cityId = "";
	public String cityName = "";
	public String date = "";
	public String temperature = "";
	public String condition = "";	// weather
	public String detail = "";		// wind
}
