package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * Contact details. Every field stays null until it is set.
 */
public class ContactInfo implements Serializable
{
	public String name;
	public String phone;
	public String email;
	public String address;
	/* A review: name is the reviewer. */
	public String time;
	public String content;
	public String origin;

	/* Screen state and values the screens keep on the model. */
	public String summary;
}
