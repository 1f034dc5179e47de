package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * Order summary. Price and date are kept as strings, not numbers.
 */
public class OrderInfo implements Serializable
{
	public String orderId;
	public String date;
	public String status;
	public String price;
}
