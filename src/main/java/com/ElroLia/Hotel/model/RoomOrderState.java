package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * state and count start at -1. tag starts as a new TagItem rather than null.
 */
public class RoomOrderState implements Serializable 
{ 
    public boolean checked = false;
    public TagItem tag = new TagItem();
    public int state = -1;
    public int count = -1;
}
