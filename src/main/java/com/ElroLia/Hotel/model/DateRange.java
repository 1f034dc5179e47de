package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * Stay range as ints. days is stored separately and is not computed from begin and end.
 */
public class DateRange implements Serializable
{
	public int begin;
	public int end;
	public int days; 
	/* A review segment: polarity, begin (start) and end. */
	public int polarity;
}
