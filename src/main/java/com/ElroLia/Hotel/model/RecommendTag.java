package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * A tag name with its score, shown as "name":value.
 */
public class RecommendTag implements Serializable
{
	public String name = "";
	public String value = "";
}
