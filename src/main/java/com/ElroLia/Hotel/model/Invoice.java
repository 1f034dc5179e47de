package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * Invoice details of an order. Passed in Intents, so it is Serializable. Text fields start as
 * empty strings.
 */
public class Invoice implements Serializable
{
	public String title = "";
	public String consignee = "";
	public String address = "";
	public String phone = "";
	public String postalCode = "";
	public String content = "";

}
