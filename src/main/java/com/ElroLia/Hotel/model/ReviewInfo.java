package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * Review entry. score is a string here, unlike the int in CommentInfo.
 */
public class ReviewInfo implements Serializable
{
	public String author;
	public String score;
	public String content;
	/* A date restriction of a rate offer: its times and its RestrictionDateCode. */
	public String startTime;
	public String endTime;
	public String restrictionDateCode;
}
