package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * Province, city and district are kept apart from the address line. All of them start null.
 * The hotel's pictures (hotel/detail's pictures: id, hId, name, url) are AddressInfo too; url is
 * inherited from HotelImage, so the image screens read them as HotelImage.
 */
public class AddressInfo extends HotelImage implements Serializable
{
	public String province;
	public String city;
	public String district;
	public String address;
	public String id;
	public String hotelId;
	public String name;

}
