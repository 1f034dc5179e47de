package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * state and count start at -1. tag, inherited from Tag2Item, starts as a new TagItem rather than
 * null. GetTag2 fills state with the page and count with the place on it.
 */
public class RoomOrderState extends Tag2Item implements Serializable 
{ 
    public boolean checked = false;
    public int state = -1;
    public int count = -1;

}
