/*
 * Serializable string pair; the getters return the public fields, which may be null.
 */
package com.ElroLia.Hotel.model;

import java.io.Serializable;

public class KeyValue implements Serializable
{
	public String key;
	public String value;
	public String getKey() {
		return key;
	}
	public String getValue() {
		return value;
	}
}
