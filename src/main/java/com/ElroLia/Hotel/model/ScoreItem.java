package com.ElroLia.Hotel.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * details starts as an empty list, so adding to it needs no null check.
 */
public class ScoreItem implements Serializable
{
	public String name;
	public String score; 
	public String comment;
	public String date;
	public ArrayList details = new ArrayList();
}
