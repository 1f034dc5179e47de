package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * User name and password pair. It is Serializable, so it can be put in an Intent extra.
 */
public class UserCredential implements Serializable
{
	public String userName;
	public String password;
}
