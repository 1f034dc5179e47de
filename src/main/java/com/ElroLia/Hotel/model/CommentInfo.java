package com.ElroLia.Hotel.model;

import java.util.ArrayList;

/**
 * score is an int here. images starts as an empty list.
 */
public class CommentInfo {
	public String author;
	public String content;
	public String date;
	public int score;
	public ArrayList images = new ArrayList();
}
