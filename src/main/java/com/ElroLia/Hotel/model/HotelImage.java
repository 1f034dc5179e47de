package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * An image by its URL. The hotel's pictures are AddressInfo, which extends this, so the image
 * screens read them as HotelImage.
 */
public class HotelImage implements Serializable
{
	public String url = "";
}
