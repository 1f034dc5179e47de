package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * Traveler details. Every field starts null until it is filled.
 */
public class TravelerInfo implements Serializable
{
	public String name;
	public String phone;
	public String idType;
	public String idNumber;
	public String email;
	public String nationality;
}
