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
	/* An aspect of a hotel's comments: name, score (Aspect), id, count and its sub-aspects
	 * (PhoneInfo, starting empty). */
	public String id;
	public String count;
	public ArrayList aspects = new ArrayList();
}
