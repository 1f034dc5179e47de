package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * A tag2 entry as the tag grid holds it. RoomOrderState extends it with the grid's state. tag
 * starts as a new TagItem rather than null.
 */
public class Tag2Item implements Serializable
{
	public TagItem tag = new TagItem();
}
