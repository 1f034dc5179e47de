package com.ElroLia.Hotel.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A hotel as the back-end describes it (hotel/recomd, hotel/detail, hotel/ad, favourites). Passed
 * in Intents and stored whole by CollectDatabase, so it is Serializable. Text fields start as empty
 * strings and lists start empty, so the screens can test them without null checks.
 */
public class HotelInfo2 implements Serializable
{
	/* The back-end's fields, by the JSON key that fills them. */
	public String id = "";				// bwId (hId in favourites)
	public String brandId = "";
	public String name = "";
	public String countryId = "";
	public String cityCode = "";		// cityId
	public String districtId = "";
	public String postcode = "";
	public String starLevel = "";		// star
	public String score = "";			// bwScore
	public String price = "";			// bottomPrice, "9999999" when there is none
	public String commentCount = "";	// commentTimes
	public String recommendIndex = "";	// recomd.score
	public String address = "";
	public String latitude = "";		// position.y
	public String longitude = "";		// position.x
	public String positionType = "";	// position.type
	public String description = "";		// intro
	public String distance = "";		// "9999999" when unknown
	public String imageUrl = "";		// logo
	public String managerScore = "";	// recomd.astScore
	public String trafficScore = "";	// recomd.purpScore, the travel-purpose score
	public String tagScore = "";		// recomd.tag2Score
	public String tagDetailScore = "";	// recomd.tag2Scores, kept as text
	public String recommendReason = "";	// recomd.reason
	public String tag2Ids = "";
	public String goleCode = "";		// purpId
	public String managerCode = "";		// astId
	public String descriptionId = "";	// description.id
	public String descriptionHotelId = "";	// description.hId
	public String descriptionUrl = "";	// description.url
	public String titleContent = "";	// description.particulars
	public String facilities = "";	// the services' names, comma separated
	public String tips = "";			// phrase
	public String collected = "";		// isFavortes, "true" or "false"
	public String mixTagIds = "";
	public ArrayList images = new ArrayList();		// pictures, AddressInfo
	public ArrayList zones = new ArrayList();		// PaymentInfo
	public ArrayList services = new ArrayList();	// OrderInfo
	public ArrayList traffics = new ArrayList();	// points, Point
	public ArrayList hotelCodes = new ArrayList();	// sources, UserCredential
	public String collectId = "";		// the favourite's id
	public String wifi = "";			// fiveService, "1" when offered
	public String park = "";
	public String swimming = "";
	public String pickup = "";			// airportPickup
	public String gym = "";
	public String zone = "";			// topZone.name
	public String tag1 = "";			// hotelDescTag[0]
	public String tag2 = "";			// hotelDescTag[1]
	public String commentText = "";		// reviewContent.content
	public ArrayList commentSegments;	// reviewContent.segmentList, DateRange
	public String recommendLimit = "";
	public String checkInDate = "";
	public String checkOutDate = "";

	/* Screen state and values the screens keep on the model. */
	public String cityName = "";
	public String label = "";
	public boolean expanded = false;

	public String getName() {
		return name;
	}

	public String title() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String lowestPrice() {
		return price;
	}

	public String getScore() {
		return score;
	}

	public String score() {
		return score;
	}
}
