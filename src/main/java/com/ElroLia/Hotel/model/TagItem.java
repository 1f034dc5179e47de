package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * A tag (tag2) or mixed tag. Passed in Intents, so it is Serializable. Text fields start as empty
 * strings.
 */
public class TagItem implements Serializable
{
	public String id = "";
	public String name = "";
	public String times = "";
	public String tag2Id = "";
	public String sId = "";
	public String fId = "";
	public String sortIndex = "";
	public String score = "";

}
