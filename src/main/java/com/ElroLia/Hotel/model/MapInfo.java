package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * The "map" extra of HotelListBwActivity. The screen reads no member of it.
 */
public class MapInfo implements Serializable
{
}
