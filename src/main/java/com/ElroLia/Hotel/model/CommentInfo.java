package com.ElroLia.Hotel.model;

import java.util.ArrayList;

/**
 * score is an int here. images starts as an empty list. As a group of comments (a mixed tag, or
 * the app's own comments) it has tagId, tagName, a type (2 own comments, 3 by tag), items
 * (ContactInfo, starting empty) and total.
 */
public class CommentInfo {
	public String author;
	public String content;
	public String date;
	public int score;
	public ArrayList images = new ArrayList();
	public String tagId;
	public String tagName;
	public int type;
	public ArrayList items = new ArrayList();
	public String total;

}
