package com.ElroLia.Hotel.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * minPrice, maxPrice and reviewCount start at -1 rather than 0, and both names start as empty
 * strings.
 * As a supplier room rate (HttpAccessAdapter) the fields hold: latitude the RoomTypeName, longitude
 * the room name, checkInTime the room's picture URL, description the price, nameCn the
 * RatePlanCategory, level the breakfasts, email the BedTypeCode, website the RoomSize, brand the
 * StandardOccupancy, zone the floor, booked a key amenity, score HasWindow, thumbnail the rate's
 * Status, type the LaterReserveTime, rating the offer text, available smoking allowed, minPrice and
 * maxPrice the Min/MaxAdvancedBookingOffset, reviewCount the LengthOfStay, starRating the
 * NightsRequired, rooms the rates' start dates, images their breakfasts, facilities the offers.
 */
public class HotelInfo implements Serializable
{
	public String hotelId;
	public String address;
	public String phone;
	public String city;
	public String district;
	public String latitude;
	public String longitude;
	public String description;
	public String checkInTime;
	public String checkOutTime;
	public String email;
	public String website;
	public String brand;
	public String zone;
	public String rating;
	public String thumbnail;
	public String level;
	public String type;
	public String nameCn = "";
	public String nameEn = "";
	public boolean booked = false;
	public String score;
	public boolean available = false;
	public String remark;
	public int minPrice = -1;
	public int maxPrice = -1;
	public int starRating;
	public int reviewCount = -1;
	public boolean favorite = false;
	public ArrayList images;
	public ArrayList comments;
	public ArrayList policies;
	public ArrayList rooms;
	public RoomList facilities;
	/* Rate details from the supplier's OTA answers that no other field holds. */
	public String hotelCode;
	public String hotelName;
	public String roomTypeCode;
	public String displayName;
	public String size;
	public String hotelLabel;
	public ArrayList dailyPrices;
	public ArrayList excludedNights;

	
	public HotelInfo()
	{
		
	}
	
	/**
	 * Copies only the fields up to remark. minPrice, maxPrice, starRating, reviewCount, favorite,
	 * the lists and facilities keep their defaults, so callers copy those separately when needed.
	 */
	public HotelInfo(HotelInfo from)
	{
		hotelId = from.hotelId;
		address = from.address;
		phone = from.phone;
		city = from.city;
		district = from.district;
		latitude = from.latitude;
		longitude = from.longitude;
		description = from.description;
		checkInTime = from.checkInTime;
		checkOutTime = from.checkOutTime;
		email = from.email;
		website = from.website;
		brand = from.brand;
		zone = from.zone;
		rating = from.rating;
		thumbnail = from.thumbnail;
		level = from.level;
		type = from.type;
		nameCn = from.nameCn;
		nameEn = from.nameEn;
		booked = from.booked; 
		score = from.score;
		available = from.available;
		remark = from.remark;
	}
}
