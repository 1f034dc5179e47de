/*
 * Builds signed XML requests for a hotel booking web service, wraps them in a SOAP envelope, posts
 * them over HTTP and turns the XML replies into app model objects. Each public operation follows
 * the same path: createRequestXml produces a request whose header carries the alliance ID, SID, a
 * timestamp and a signature; SendRequestToUrl escapes it, places it in a SOAP template, posts it
 * with fixed headers, then unzips, unwraps and unescapes the reply; a pull-parser method then
 * reads that reply into an OrderInfo2, a boolean or a list of HotelInfo. getRommType chains two
 * calls. The descriptive-info reply creates one HotelInfo per guest room, and the rate-plan reply
 * then fills prices and rules into those same objects by matching rate plan code to room type
 * code. Shared state is the header list loaded once at class initialization and the global
 * ConstantUtils.userInfo, which both the reservation builder and the reservation parser read.
 */
package com.ElroLia.Hotel.OpenApi.xiecheng.base;

import android.util.Xml;

import com.ElroLia.Hotel.OpenApi.xiecheng.utils.ConfigData;
import com.ElroLia.Hotel.OpenApi.xiecheng.utils.SignatureUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;
import com.ElroLia.Hotel.ToolKit.utils.LogUtil;
import com.ElroLia.Hotel.ToolKit.utils.Logger;
import com.ElroLia.Hotel.model.AddressInfo;
import com.ElroLia.Hotel.model.AttributeMap;
import com.ElroLia.Hotel.model.HotelInfo;
import com.ElroLia.Hotel.model.HotelInfo2;
import com.ElroLia.Hotel.model.OrderInfo2;
import com.ElroLia.Hotel.model.ReviewInfo;
import com.ElroLia.Hotel.model.RoomList;
import com.ElroLia.Hotel.model.TagMap;
import com.ElroLia.Hotel.model.UserCredential;
import com.ElroLia.Hotel.ui.MainActivity_1_0_0_1;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * All members are static and the class keeps no per-instance state, so creating an instance gives
 * no separate configuration.
 */
public class HttpAccessAdapter {
	
	/**
	 * Reads RequestSOAPTemplate.xml from the classpath beside this class and joins its lines with
	 * no line breaks between them. It then puts the already-escaped request in place of the word
	 * "string". Any read failure becomes SdkSystemException, which SendRequestToUrl turns into an
	 * empty reply.
	 */
	private static String AddSoapShell(String requestXML) throws SdkSystemException
	{
		String resultString="";
		BufferedReader in=null;
		try{
			InputStream xmlStream=HttpAccessAdapter.class.getResourceAsStream("RequestSOAPTemplate.xml");
			in=new BufferedReader(new InputStreamReader(xmlStream));
			String line=in.readLine();
			StringBuilder sb=new StringBuilder();
			while(line!=null)
			{
				sb.append(line);
				line=in.readLine();
			}
			resultString=sb.toString();
			// String.replace is literal and hits every occurrence, so the template must contain
			// "string" only at the spot where the body belongs.
			resultString=resultString.replace("string", requestXML);
		}catch(FileNotFoundException e)
		{
			throw new SdkSystemException("无法找到请求模板文件");
		} catch (IOException e) {
			throw new SdkSystemException("无法找到请求模板文件");
		}finally{
		
			// Errors while closing are ignored because the template text has already been fully
			// read by then.
			if(in != null)
			{
				try
				{
					in.close();
				}catch(IOException e)
				{
					
				}
			}
		}
		return resultString;
	}
	/**
	 * Sends an OTA_Cancel request built with id as the escaped Type 501 UniqueID and hotelCode
	 * appended unescaped as the Type 1 UniqueID. The result is true only when the reply's Header
	 * reports ResultCode Success. A transport failure yields an empty reply, which never matches
	 * and gives false.
	 */
	public static boolean CancelOrder(String id, String hotelCode)
	{
		boolean canCel = false;
		String postdata = createRequestXml("OTA_Cancel", id, hotelCode);
		HttpAccessAdapter httpAccess = new HttpAccessAdapter();
		
		postdata = HttpAccessAdapter.SendRequestToUrl(
				postdata, "http://openapi.ctrip.com/Hotel/OTA_Cancel.asmx?wsdl"
				, "requestXML");
		
		canCel = ParseCancelOrder(postdata);
		return canCel;
	}
	private static ArrayList HotelAvail(ArrayList hotels) {
		ArrayList closes = new ArrayList();
		ArrayList openses = new ArrayList();
		for (HotelInfo h : (ArrayList<HotelInfo>) hotels) {
			if (h.thumbnail.equals("Close")) {
				closes.add(h);
			} else {
				openses.add(h);
			}
		}
		return null;
	}

	/**
	 * Fixed headers applied to every POST: the SOAP content type, the SOAPAction and accepted
	 * compression. Because gzip is offered here, SendRequestToUrl has to check the reply's
	 * Content-Encoding.
	 */
	private static ArrayList LoadStaticHttpRequestProperties()
	{
		ArrayList values=new ArrayList();
		values.add(new HttpRequestProperty("Content-Type", "text/xml; charset=UTF-8"));
		values.add(new HttpRequestProperty("SOAPAction", "http://ctrip.com/Request"));
		values.add(new HttpRequestProperty("Accept-Encoding","gzip, deflate"));
		return values;
	}
	/**
	 * Walks the reply until the first Header start tag whose ResultCode is Success (returns true)
	 * or Fail (returns false). Other ResultCode values let the scan continue. Parse or I/O errors
	 * are printed and leave the default false.
	 */
	private static boolean ParseCancelOrder(String requestXML){
		boolean result = false;
		try
		{   
		    XmlPullParser pullParser = Xml.newPullParser();
		    pullParser.setInput(new StringReader(requestXML));
		    
		    int eventType = pullParser.getEventType();     
		    while (XmlPullParser.END_DOCUMENT != eventType ) {
			    switch(eventType)
			    {
			    case XmlPullParser.START_TAG:
			    	String name=pullParser.getName();
			    	if("Header".equals(name))
			    	{
			    		String attrValue=pullParser.getAttributeValue(null,"ResultCode");
			    		if(attrValue.equals("Success")){
			    			
			    			return true;
			    		}
			    		else if(attrValue.equals("Fail")){
			    			return false;
			    		}
			    		
			    	}
			    	break;
			    case XmlPullParser.END_TAG:
			    	name=pullParser.getName();
			    	break;
			    
			    }
			    eventType = pullParser.next();
		    }
		}catch(XmlPullParserException e)
		{
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * Reads the reservation reply into a new OrderInfo2: Success or Error sets the outcome, and
	 * HotelReservation, BasicPropertyInfo and HotelReservationID supply status, hotel code and
	 * order ID. Only on success does it add booking details taken from the same map and guest list
	 * that RequestOrder used to build the request.
	 */
	public static OrderInfo2 ParseRequestOrder(String requestXML, HashMap map, ArrayList list){
		OrderInfo2 orderInfo = new OrderInfo2();
		try
		{   
		    XmlPullParser pullParser = Xml.newPullParser();
		    pullParser.setInput(new StringReader(requestXML));
		    
		    int eventType = pullParser.getEventType();     
		    while (XmlPullParser.END_DOCUMENT != eventType ) {
			    switch(eventType)
			    {
			    case XmlPullParser.START_TAG:
			    	String name=pullParser.getName();	    	

			    	if("Success".equals(name))
			    	{
			    		orderInfo.success = "true";
			    		// The user ID comes from the global ConstantUtils.userInfo, so a user must
			    		// be set before a reservation reply is parsed. The order type is always
			    		// "1" here.
			    		orderInfo.userId = ConstantUtils.userInfo.userId;
		    			orderInfo.orderType = "1";
			    	}
			    	else if("Error".equals(name)){
			    		orderInfo.success = "false";
			    		// nextText consumes the Error element's body, so the message is its text
			    		// content rather than an attribute.
			    		orderInfo.errorMessage = pullParser.nextText();
			    		
			    	}
			    	else if("HotelReservation".equals(name)){
			    		orderInfo.resStatus = pullParser.getAttributeValue(null, "ResStatus");
			    	}
			    	else if("BasicPropertyInfo".equals(name)){
			    		orderInfo.hotelCode = pullParser.getAttributeValue(null, "HotelCode");
			    	}
			    	else if("HotelReservationID".equals(name)){
			    		orderInfo.orderId = pullParser.getAttributeValue(null, "ResID_Value");
			    	}
			    	 
					break;
			    case XmlPullParser.END_TAG:
			    	name=pullParser.getName();
			    	break;
			    
			    }
			    eventType = pullParser.next();
		    }
		}catch(XmlPullParserException e)
		{
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
        // Every map key read below must be present. The night count uses start_timeBw and
        // end_timeBw, while the stored check-in and check-out dates use start_time and end_time.
        if(orderInfo.success.equals("true")){
            orderInfo.guests = list;
			orderInfo.checkInDate = (String)map.get("start_time");
			orderInfo.checkOutDate = (String)map.get("end_time");
			orderInfo.bwHotelId = (String)map.get("hotel_idbw");
			orderInfo.roomCount = (String)map.get("room_count");
			orderInfo.personCount = list.size()+"";
			orderInfo.requirements = (String)map.get("requirements");
			orderInfo.phone = (String)map.get("phone");
			orderInfo.contact = (String)map.get("contact");
			
			// The total is the nightly price times nights times rooms. For example, totle_price
			// "300", two nights from getCountDays and room_count "2" give 300*2*2 = 1200, stored
			// as "1200". Both strings must be whole numbers, otherwise NumberFormatException
			// reaches the caller.
			int price = Integer.valueOf((String)map.get("totle_price")).intValue();
			int RommCount = Integer.valueOf(orderInfo.roomCount).intValue(); 
			int count = DateUtils.DateMannger().getCountDays((String)map.get("start_timeBw"), (String)map.get("end_timeBw"));
			int totlePrice = price* count *RommCount;
			orderInfo.totalPrice = totlePrice+"";
			
			// extraInfo is a JSON string of display fields. With org.json, putting a null value
			// leaves that key out instead of writing null.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("start_time", map.get("start_timeBw"));
				jsonObject.put("end_time", map.get("end_timeBw"));
				jsonObject.put("hotel_name", map.get("hotel_name"));
				jsonObject.put("create_time", map.get("create_time"));
				jsonObject.put("roomType", map.get("roomType"));
				jsonObject.put("hotel_last_time",map.get("hotel_last_time") );
				jsonObject.put("hotel_addr", map.get("hotel_addr"));
				orderInfo.hotelName = (String)map.get("hotel_name");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			orderInfo.extraInfo = jsonObject.toString();
        }

		return orderInfo;
	}
	
	/**
	 * Parses the descriptive-info reply into one HotelInfo per GuestRoom. Each room is stamped
	 * with the code and name of the most recent HotelDescriptiveContent, and TypeRoom and Amenity
	 * fill the room currently open. Model fields are reused for other data: latitude holds
	 * RoomTypeName, longitude holds Name (later the grouping key), brand holds StandardOccupancy,
	 * email holds BedTypeCode and score holds HasWindow.
	 */
	private static ArrayList ParseStaticRoomInfo(String requestXML)
	{
		ArrayList roomList=new ArrayList();
		
	 	try{
			String hotelcode = "";
			String hotelcode2= "";
			HotelInfo roomInfo = null;
	 		 
		    XmlPullParser pullParser = Xml.newPullParser();
		    pullParser.setInput(new StringReader(requestXML));
		    
		    int eventType = pullParser.getEventType();     
		    while (XmlPullParser.END_DOCUMENT != eventType ) {
			    switch(eventType)
			    {
			    case XmlPullParser.START_TAG:
			    	String name=pullParser.getName();
			    	if("HotelDescriptiveContent".equals(name))
			    	{
			    		hotelcode = pullParser.getAttributeValue(null, "HotelCode");
			    		hotelcode2 = pullParser.getAttributeValue(null, "HotelName");
			    	}
	 	 
			    	
			    	else if("GuestRoom".equals(name))
			    	{
			        	roomInfo = new HotelInfo();
			    		roomInfo.hotelCode = hotelcode;
			    		roomInfo.hotelName = hotelcode2;
			    		roomInfo.latitude = pullParser.getAttributeValue(null, "RoomTypeName");
			    	}
					else if("TypeRoom".equals(name)){
						// TypeRoom writes into the room created by the enclosing GuestRoom start
						// tag, so it must appear inside a GuestRoom.
						roomInfo.brand = pullParser.getAttributeValue(null, "StandardOccupancy");
						roomInfo.displayName = pullParser.getAttributeValue(null, "Name");
				    	roomInfo.roomTypeCode = pullParser.getAttributeValue(null, "RoomTypeCode");
				    	roomInfo.zone = pullParser.getAttributeValue(null, "Floor");
				    	roomInfo.email = pullParser.getAttributeValue(null, "BedTypeCode");
				    	roomInfo.website = pullParser.getAttributeValue(null, "RoomSize");
				    	roomInfo.longitude = pullParser.getAttributeValue(null, "Name");
				    	roomInfo.size = pullParser.getAttributeValue(null, "Size");
				    	roomInfo.score = pullParser.getAttributeValue(null, "HasWindow");
				    	String isSmok = pullParser.getAttributeValue(null, "NonSmoking");
				    	// available is set true only when NonSmoking is exactly "false"; any other
				    	// value leaves the HotelInfo default.
				    	if (isSmok != null && isSmok.equals("false")) {
				    		roomInfo.available = true;
						}
				    	// Without a Name, derive it from the room type name up to the first bracket
				    	if (roomInfo.longitude == null || roomInfo.longitude.equals("")) {
							// Example: "Deluxe King(No Window)[Promo]" has '(' at 11 and '[' at
							// 22, so the earlier '(' wins and the name becomes "Deluxe King". A
							// bracket at index 0 fails every positive test and falls to the else
							// branch, which keeps the full name.
							int hasKuoHao = roomInfo.latitude.indexOf("(");
							int hasZhongKuoHao = roomInfo.latitude.indexOf("[");
							if (hasKuoHao > 0 && hasZhongKuoHao < 0) {
								 String name2 = roomInfo.latitude.substring(0, hasKuoHao);
								 roomInfo.longitude = name2;
								 roomInfo.displayName = name2;
							}
							else if (hasKuoHao < 0 && hasZhongKuoHao > 0) {
								 String name2 = roomInfo.latitude.substring(0, hasZhongKuoHao);
								 roomInfo.longitude = name2;
								 roomInfo.displayName = name2;
							}
							else if (hasKuoHao > 0 && hasZhongKuoHao > 0) {
								if (hasKuoHao < hasZhongKuoHao) {
									String name2 = roomInfo.latitude.substring(0, hasKuoHao);
									 roomInfo.longitude = name2;
									 roomInfo.displayName = name2;
								}
								else if (hasZhongKuoHao < hasKuoHao) {
									String name2 = roomInfo.latitude.substring(0, hasZhongKuoHao);
									 roomInfo.longitude = name2;
									 roomInfo.displayName = name2;
								}
							}
							else{
								roomInfo.longitude = roomInfo.latitude;
								roomInfo.displayName = roomInfo.latitude;
							}
						}
			    	}
					else if("Amenity".equals(name)){
						String roomAmenityCode = pullParser.getAttributeValue(null, "RoomAmenityCode");
						// Amenity codes "6" or "5" mark the current room's booked flag true. Other
						// codes leave it unchanged.
						if (roomAmenityCode.equals("6")||roomAmenityCode.equals("5")) {
							roomInfo.booked = true;
						}
					}
			    	 
					break;
			    case XmlPullParser.END_TAG:
			    	name=pullParser.getName();
			    	// The room is added only at its closing tag, so all nested TypeRoom and
			    	// Amenity data is already in place. A GuestRoom without TypeRoom is still
			    	// added, with no display name.
			    	if("GuestRoom".equals(name))
			    	{
			    		roomList.add(roomInfo);
			    	}

                    break;
			    
			    }
			    eventType = pullParser.next();
		    }
		}catch(XmlPullParserException e)
		{
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		// On a parse error, the rooms completed before the error are still returned.
		return roomList;
	}
	/**
	 * Merges the rate-plan reply into the rooms from the descriptive parse and mutates the passed
	 * list in place. index points at the room whose roomTypeCode equals the current RatePlanCode.
	 * It is reset to -1 at the RatePlan end tag, and child elements are ignored while it is -1.
	 */
	private static ArrayList ParseStaticRoomInfo(String requestXML, ArrayList roomList)
	{
        int index = -1;
        boolean isJudge = false;
        TagMap tagMap = null;
        AttributeMap attributeMap = null;
        ReviewInfo reviewInfo = null;
	 	try{
			
		    XmlPullParser pullParser = Xml.newPullParser();
		    pullParser.setInput(new StringReader(requestXML));
		    
		    int eventType = pullParser.getEventType();     
		    while (XmlPullParser.END_DOCUMENT != eventType ) {
			    switch(eventType)
			    {
			    case XmlPullParser.START_TAG:
			    	String name=pullParser.getName();
			    	 if("RatePlan".equals(name))
			    	{
			    		String roomCode = pullParser.getAttributeValue(null, "RatePlanCode");
			    		
			    		// An unmatched rate plan keeps the previous index
			    		for(int i=0;i<roomList.size();i++)
			        	{
			        		// A match replaces the three lists, so lists from an earlier RatePlan
			        		// with the same code are discarded. Scalar fields such as description
			        		// keep their first values.
			        		if(((HotelInfo)roomList.get(i)).roomTypeCode.equals(roomCode))
			        		{
                                ((HotelInfo)roomList.get(i)).dailyPrices = new ArrayList();
                                ((HotelInfo)roomList.get(i)).rooms = new ArrayList();
								((HotelInfo)roomList.get(i)).images = new ArrayList();
								
				    			index=i;
				    			break;
			        		}
			        	}
						
			    		if(index!=-1)
			    		{
			    			
			    			((HotelInfo)roomList.get(index)).nameCn= pullParser.getAttributeValue(null, "RatePlanCategory"); 
			    		}
			     		
			    	}
			    	 else if("Rate".equals(name))
			    	{
		    			 if (index != -1) {
					             // Once any Rate reports Close, later Rates do not overwrite the
					             // status, so one closed date closes the whole room. For example,
					             // statuses Open, Close, Open leave thumbnail "Close". Each Rate's
					             // Start date is appended to rooms.
					             if (((HotelInfo)roomList.get(index)).thumbnail == null ||!((HotelInfo)roomList.get(index)).thumbnail.equals("Close")) {
					    			 ((HotelInfo)roomList.get(index)).thumbnail = pullParser.getAttributeValue(null, "Status");
								}
                                 ((HotelInfo) roomList.get(index)).rooms.add(pullParser.getAttributeValue(null, "Start"));
					     }
			    	}
			    	else if("MealsIncluded".equals(name)){
			    		// level keeps the breakfast count from the last MealsIncluded, while
			    		// images collects one entry per MealsIncluded.
			    		if(index != -1)
			    		{
                             ((HotelInfo)roomList.get(index)).level = pullParser.getAttributeValue(null, "NumberOfBreakfast");
							 ((HotelInfo) roomList.get(index)).images.add(pullParser.getAttributeValue(null, "NumberOfBreakfast"));
						}
					}
			    	else if("BaseByGuestAmt".equals(name)){
			    		if(index != -1)
			    		{
                            // description takes only the first AmountBeforeTax, cut at the decimal
                            // point with no rounding, so "268.50" becomes "268". getRommType later
                            // keeps only rooms with a non-empty description.
                            if (((HotelInfo)roomList.get(index)).description == null || ((HotelInfo)roomList.get(index)).description.equals(""))
							{
								 String attributeTime = pullParser.getAttributeValue(null, "AmountBeforeTax");
								if (attributeTime.contains(".")) {
									int intIndex = attributeTime.indexOf('.');
									((HotelInfo) roomList.get(index)).description = attributeTime.substring(0,intIndex);
								}else{
									((HotelInfo)roomList.get(index)).description = attributeTime;
								}
							}
                            // Every amount is also appended to dailyPrices with the same
                            // truncation, one entry per BaseByGuestAmt in document order.
                            String pay = pullParser.getAttributeValue(null, "AmountBeforeTax");
                            if (pay.contains(".")) {
								int intIndex = pay.indexOf('.');
								((HotelInfo) roomList.get(index)).dailyPrices.add(pay.substring(0, intIndex));
							}else {
								((HotelInfo) roomList.get(index)).dailyPrices.add(pay);
							}

					}
					}
					else if("BookingRule".equals(name)){
			    		if(index != -1)
			    		{
			    			// type holds LaterReserveTime, and minPrice and maxPrice hold the
			    			// minimum and maximum advance booking offsets as integers. A
			    			// non-integer offset throws NumberFormatException, which is not caught
			    			// by this method's handlers.
			    			String lateTime = pullParser.getAttributeValue(null, "LaterReserveTime");
			    			if (lateTime != null && !lateTime.equals("")) {
			    				((HotelInfo) roomList.get(index)).type = lateTime;
							}
			    			
			    			String minTime = pullParser.getAttributeValue(null, "MinAdvancedBookingOffset");
			    			if (minTime != null && !"".equals(minTime)) {
			    				((HotelInfo) roomList.get(index)).minPrice = Integer.valueOf(minTime.trim());
							}

			    			String maxTime = pullParser.getAttributeValue(null, "MaxAdvancedBookingOffset");
			    			if (maxTime != null && !"".equals(maxTime)) {
			    				((HotelInfo) roomList.get(index)).maxPrice = Integer.valueOf(maxTime.trim());
							}
			    		}
			    	}
                    else if("LengthOfStay".equals(name)){
			    		if(index!=-1){
                            // reviewCount holds the LengthOfStay Time value as an integer after
                            // trimming.
                            String stayDay = pullParser.getAttributeValue(null, "Time");
                            if (stayDay != null && !"".equals(stayDay)) {
                                ((HotelInfo) roomList.get(index)).reviewCount = Integer.valueOf(stayDay.trim());
							}
			    		}
			    	}
			    	else if("Discount".equals(name)){
			    		if(index != -1){
                            // starRating holds NightsRequired. Each '1' in DiscountPattern adds
                            // its zero-based position to excludedNights, so "0100001" gives [1,
                            // 6]. Each Discount replaces the previous list.
                            int  dayCount = Integer.valueOf(pullParser.getAttributeValue(null,"NightsRequired").trim());
                            ((HotelInfo) roomList.get(index)).starRating = dayCount;
			    			String discountPattern = pullParser.getAttributeValue(null, "DiscountPattern");
                            ((HotelInfo) roomList.get(index)).excludedNights = new ArrayList();
			    			for (int i = 0; i < discountPattern.length(); i++) {
			    				if (discountPattern.charAt(i) == '1') {
                                    ((HotelInfo) roomList.get(index)).excludedNights.add(Integer.valueOf(i));
								}
							}
			    		}
			    	}
			    	else if("Offer".equals(name)){
			    		if(index!=-1){
			    			// Offer, OfferRule and DateRestriction each start a holder: a TagMap
			    			// named by OfferCode, an AttributeMap and a ReviewInfo. The end tags
			    			// below attach each holder to its parent, so nesting must run
			    			// DateRestriction inside RestrictionCode inside OfferRule inside
			    			// Offer.
			    			tagMap = new TagMap();
			    			tagMap.name = pullParser.getAttributeValue(null, "OfferCode");
                            if (((HotelInfo) roomList.get(index)).facilities == null) {
                                ((HotelInfo) roomList.get(index)).facilities = new RoomList();
                            }
			    		}
			    	}
			    	else if("OfferRule".equals(name)){
			    		if(index!=-1){
			    			attributeMap = new AttributeMap();
			    		}
			    	}
			    	else if("DateRestriction".equals(name)){
			    		if(index!=-1){
			    			reviewInfo = new ReviewInfo();
			    			// The lookbehind pads an hour "0" that has no digit before it:
			    			// "2014-07-22T0:00:00" becomes "2014-07-22T00:00:00", while "10:00:00"
			    			// is unchanged.
			    			reviewInfo.startTime = pullParser.getAttributeValue(null, "Start").replaceAll("(?<!\\d)0:00:00", "00:00:00");
			    			reviewInfo.endTime = pullParser.getAttributeValue(null, "End").replaceAll("(?<!\\d)0:00:00", "00:00:00");
			    			reviewInfo.restrictionDateCode = pullParser.getAttributeValue(null, "RestrictionDateCode");
			    		}
			    	}
			    	else if("OfferDescription".equals(name)){
			    		if(index!=-1){
			    			// While isJudge is true, each Text element inside OfferDescription
			    			// overwrites the room's rating. Text elements elsewhere are ignored.
			    			isJudge = true;
			    		}
			    	}
			    	else if("Text".equals(name)&&isJudge){
			    		((HotelInfo) roomList.get(index)).rating = pullParser.nextText();
			    	}
					break;
			    case XmlPullParser.END_TAG:
			    	name=pullParser.getName();
                    if("RatePlan".equals(name))
			    	{
	 	    		// Resetting here keeps elements after an unmatched RatePlan from writing into
	 	    		// the last matched room.
	 	    		index=-1;
			    	}
                    else if ("OfferDescription".equals(name)) {
						isJudge = false;
					}
                    else if("Offer".equals(name)){
                    	// A finished offer is attached only if its room is still current. The
                    	// holder is always cleared.
                    	if(tagMap!=null&&index!=-1){
                    		((HotelInfo) roomList.get(index)).facilities.getItems().add(tagMap);
                    	}
                    	tagMap = null;
                    }
                    else if ("RestrictionCode".equals(name)) {
                        if (attributeMap != null) {
                            // The date restriction is stored in the open rule under its
                            // RestrictionDateCode, or under "1002" when the code is absent.
                            attributeMap.getAttributes().put(reviewInfo.restrictionDateCode == null ? "1002" : reviewInfo.restrictionDateCode, reviewInfo);
                        }
                        reviewInfo = null;
					}
                    else if ("OfferRule".equals(name)) {
                        if (tagMap != null && attributeMap != null) {
                            // The rule is stored in the offer's tag map under the offer's own
                            // name, before the Offer end tag attaches the offer to the room.
                            tagMap.getTags().put(tagMap.name, attributeMap);
                        }
                        attributeMap = null;
					}
			    	break;
			    
			    }
			    eventType = pullParser.next();
		    }
		}catch(XmlPullParserException e)
		{
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		
		return roomList;
	}
	
	/**
	 * Returns the text between the first <RequestResult> and the first </RequestResult>, for
	 * example "<x><RequestResult>abc</RequestResult>" gives "abc". If either tag is missing, or
	 * the start tag is at index 0, it returns "".
	 */
	private static String RemoveSoapShell(String soapBody)
	{
		String startTag = "<RequestResult>";
		String endTag = "</RequestResult>";
		int startIndex = soapBody.indexOf(startTag);
		int endIndex = soapBody.indexOf(endTag);
		if(startIndex>0&&endIndex>0)
		{
			String str = soapBody.substring(startIndex+startTag.length(),endIndex);
			return str;
		}
		return "";
	}
	/**
	 * The same map and guest list are passed to ParseRequestOrder, so they must carry both the
	 * request keys and the keys read back on success.
	 */
	public static OrderInfo2 RequestOrder(HashMap map, ArrayList list){
		OrderInfo2 orderInfo = null;
		String postdata = createRequestXml("OTA_HotelRes", map, list);
		HttpAccessAdapter httpAccess = new HttpAccessAdapter();
		postdata = HttpAccessAdapter.SendRequestToUrl(
				postdata, "http://openapi.ctrip.com/Hotel/OTA_HotelRes.asmx?wsdl"
				, "requestXML");
		orderInfo = ParseRequestOrder(postdata, map, list);
		return orderInfo;
	}
	
	/**
	 * Returns the unwrapped, unescaped result XML from the SOAP reply. Any failure gives "", which
	 * every parser in this class treats as a failed or empty result.
	 */
	public static String SendRequestToUrl(String requestXML,String url,String webRequestTag)
	{ 
		 String content = "";
         HttpURLConnection con = null;
		    
		try {
			URL realurl = new URL(url);
			// Escaping happens before wrapping, so the request travels as text inside the
			// template's element rather than as nested markup.
			String sendXml = AddSoapShell(XMLToString(requestXML));
			
			con = (HttpURLConnection)realurl.openConnection();
			con.setRequestMethod("POST");
	        con.setDoOutput(true);
	        con.setDoInput(true);
	        // Content-Length counts UTF-8 bytes, not characters, so a two-character Chinese string
	        // adds 6 to it.
	        for(int i = 0; i < StaticHttpRequestProperty.size(); i++){
                con.setRequestProperty(((HttpRequestProperty)(StaticHttpRequestProperty.get(i))).getName(),
                        ((HttpRequestProperty)(StaticHttpRequestProperty.get(i))).getValue());
            }
	        byte[] mydata = sendXml.getBytes("UTF-8");
	        con.setRequestProperty("Content-Length", String.valueOf(mydata.length));
	         
	         // The body must be fully written and closed before getInputStream. HttpURLConnection
	         // throws IOException from getInputStream for error status codes, which leads to the
	         // error-stream branch below.
	         OutputStream outputStream = con.getOutputStream();
           outputStream.write(mydata);
           outputStream.close();
			
       		InputStream inputStream = con.getInputStream();
               BufferedReader Reader;
               // The reply is read through GZIPInputStream only when the server declares gzip. If
               // the gzip header cannot be read, the raw stream is read instead.
               if (con.getContentEncoding() != null && con.getContentEncoding().toLowerCase().contains("gzip"))
               {
	                   try
	                   {
	                       GZIPInputStream g = new GZIPInputStream(inputStream);
	                       Reader = new BufferedReader(new InputStreamReader(g,"UTF-8"));
	                   }
	                   catch (IOException e)
	                   {
	                       Reader = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
	                   }
               }else {
            	   Reader = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
               }
               StringBuffer buff = new StringBuffer();
               String str = "";
               
               // readLine drops line breaks, so the whole reply is joined into one line before the
               // SOAP wrapper is removed.
               while ((str = Reader.readLine()) != null)
               {
                   buff.append(str);
               }
               Reader.close();
               inputStream.close();
                 
               content = buff.toString();
               content = RemoveSoapShell(content);
               String body = StringToXML(content);
		    
			return body;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}catch (IOException e) {
            // On an HTTP or I/O failure, the server's error body is logged under the XIECHENG-BASE
            // tag, then the method returns "".
            InputStream stderr = con.getErrorStream();
            String errcontent = "";
            if(stderr != null){
                BufferedReader Errreader = new BufferedReader(new InputStreamReader(stderr));
                String st = "";
                try {
                    while ((st = Errreader.readLine()) != null)
                    {
                        errcontent += st;
                    }
                    Logger.d("XIECHENG-BASE", "error response:" + errcontent);
                }
                catch(IOException detailE){
                    detailE.printStackTrace();
                }
            }
				e.printStackTrace();
            if (stderr != null) {
                try {
                    stderr.close();
                } catch (IOException closeE) {
                    closeE.printStackTrace();
                }
            }
			return "";
		}catch (SdkSystemException e) {
			e.printStackTrace();
			return "";
		} catch (Exception ex){
			ex.printStackTrace();
		} finally{
			// Runs on every path, including the successful return, so the connection is always
			// released after the body has been read.
			if (con != null) {
				con.disconnect();
			}
		}
		return "";
	}
	/**
	 * The ampersand is escaped first so that the &lt; and &gt; produced next are not escaped
	 * twice. For example, "<a>&</a>" becomes "&lt;a&gt;&amp;&lt;/a&gt;". Quotes are left as they
	 * are.
	 */
	private static String  XMLToString(String xml)
	{
		xml = xml.replaceAll("&", "&amp;");
		String replace = "&lt;";
		String replacement = "<";
		xml = xml.replaceAll(replacement,replace);
		replace = "&gt;";
		replacement = ">";
		xml = xml.replaceAll(replacement,replace);
		
		return xml;
	}
	
	/**
	 * Reverses only &lt; and &gt;. For example, "&lt;b&gt;&amp;" becomes "<b>&amp;", keeping &amp;
	 * escaped for the XML parser.
	 */
	private static String  StringToXML(String xml)
	{
		String replace = "&lt;";
		String replacement = "<";
		xml = xml.replaceAll(replace, replacement);
		replace = "&gt;";
		replacement = ">";
		xml = xml.replaceAll(replace, replacement);
		return xml;
	}

	/**
	 * Escapes all five XML special characters for values placed in attributes or text. Null passes
	 * through, and StringBuilder.append then writes the text "null", so a missing map key appears
	 * as "null" in the request.
	 */
	private static String escapeXml(String value)
	{
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	/**
	 * Sends the ping request built by createRequestXml() and does not use the reply.
	 */
	public static void Test(){
		String request;
    	String url;
		request=createRequestXml();
    	url="http://openapi.ctrip.com/Hotel/OTA_Ping.asmx?wsdl";
    	HttpAccessAdapter httpAccess = new HttpAccessAdapter();
    	httpAccess.SendRequestToUrl(request, url, "requestXML");
	}
	/**
	 * Built once when the class initializes and shared by every SendRequestToUrl call.
	 */
	private static ArrayList StaticHttpRequestProperty = LoadStaticHttpRequestProperties();
	private static String sampleRequestXml="<Request><Header AllianceID=\"YOUR_ALLIANCE_ID\" SID=\"YOUR_SID\" TimeStamp=\"1406015488\" Signature=\"YOUR_SIGNATURE\" RequestType=\"OTA_HotelResRQ\" AsyncRequest=\"false\" Timeout=\"0\" MessagePriority=\"3\"/><HotelRequest><RequestBody xmlns:ns=\"http://www.opentravel.org/OTA/2003/05\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">" +
    			"<ns:OTA_HotelResRQ TimeStamp=\"2012-07-28T13:06:30.000+08:00\" Version=\"1.0\" PrimaryLangID=\"zh\">" +
    			"<ns:UniqueID Type=\"504\" ID=\"100000\"/><ns:UniqueID Type=\"28\" ID=\"YOUR_ALLIANCE_ID\"/><ns:UniqueID Type=\"503\" ID=\"YOUR_SID\"/><ns:UniqueID Type=\"1\" ID=\"YOUR_USER_UNIQUE_ID\"/>" +
    			"<ns:HotelReservations><ns:HotelReservation><ns:RoomStays><ns:RoomStay><ns:RoomTypes><ns:RoomType NumberOfUnits=\"1\"/></ns:RoomTypes>" +
    			"<ns:RatePlans><ns:RatePlan RatePlanCode=\"417392\"/></ns:RatePlans><ns:BasicPropertyInfo HotelCode=\"10\"/></ns:RoomStay></ns:RoomStays><ns:ResGuests><ns:ResGuest ArrivalTime=\"18:00:00+08:00\">" +
    			"<ns:Profiles><ns:ProfileInfo><ns:Profile><ns:Customer><ns:PersonName><ns:Surname>老李</ns:Surname></ns:PersonName><ns:PersonName><ns:Surname>老王</ns:Surname></ns:PersonName>" +
    			"<ns:ContactPerson ContactType=\"tel\"><ns:PersonName><ns:Surname>老王</ns:Surname></ns:PersonName><ns:Telephone PhoneNumber=\"13000000000\" /></ns:ContactPerson></ns:Customer></ns:Profile></ns:ProfileInfo></ns:Profiles><ns:TPA_Extensions><ns:LateArrivalTime>2014-07-22T22:00:00+08:00</ns:LateArrivalTime></ns:TPA_Extensions></ns:ResGuest></ns:ResGuests>" +
    			"<ns:ResGlobalInfo><ns:GuestCounts><ns:GuestCount Count=\"2\"/></ns:GuestCounts><ns:TimeSpan Start=\"2014-07-22T19:00:00+08:00\" End=\"2014-07-23T12:00:00+08:00\"/><ns:SpecialRequests><ns:SpecialRequest><ns:Text></ns:Text></ns:SpecialRequest></ns:SpecialRequests><ns:Total AmountBeforeTax=\"2277\" CurrencyCode=\"CNY\"/>" +
    			"</ns:ResGlobalInfo></ns:HotelReservation></ns:HotelReservations></ns:OTA_HotelResRQ></RequestBody></HotelRequest></Request>";

	/**
	 * Builds the ping request. Its signature uses ConfigData.RequestType as the request name,
	 * while the overload below signs with the name passed in.
	 */
	private static String createRequestXml()
	{
		StringBuilder result = new StringBuilder(); 
		
		try{
			
			result.append("<Request>");
			result.append("<Header AllianceID=\"");
			result.append(ConfigData.AllianceId);
			result.append("\" SID=\"");
			result.append(ConfigData.SId);
			result.append("\" TimeStamp=\"");
			
			// The same timestamp goes into the header and into the signature input, so the two
			// must stay in step for the signature to match.
			long stamp=SignatureUtils.GetTimeStamp();
			result.append(stamp);
			result.append("\" Signature=\"");
			String sign=SignatureUtils.CalculationSignature(stamp+"",
					ConfigData.AllianceId,ConfigData.SecretKey,ConfigData.SId,ConfigData.RequestType);
			result.append(sign);
				
			result.append("\" RequestType=\"");
			result.append(ConfigData.RequestType);
			result.append("\" AsyncRequest=\"false\" Timeout=\"0\" MessagePriority=\"3\"/>");

			result.append("<HotelRequest>");
			result.append("<RequestBody xmlns:ns=\"http://www.opentravel.org/OTA/2003/05\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");
				
			result.append("<ns:OTA_PingRQ>");
            result.append("<ns:EchoData>哈哈</ns:EchoData>");
			result.append("</ns:OTA_PingRQ>");
			result.append("</RequestBody>");
			result.append("</HotelRequest>");
				
			result.append("</Request>");

		}catch(Exception ex){
             throw new RuntimeException(ex);

		}
		return result.toString();
	}	
	
	/**
	 * Builds the signed header and then a body chosen by requestName. Each name expects specific
	 * argument types in obj1 and obj2, and an unknown name produces a request with only the
	 * header. Any exception, such as a wrong cast, is rethrown as RuntimeException. The finished
	 * request is logged.
	 */
	private static String createRequestXml(String requestName, Object obj1, Object obj2)
    {
		StringBuilder result = new StringBuilder();
		try
		{
			
			result.append("<Request>");
			result.append("<Header AllianceID=\"");
			result.append(ConfigData.AllianceId);
			result.append("\" SID=\"");
			result.append(ConfigData.SId);
			result.append("\" TimeStamp=\"");
				
			long stamp=SignatureUtils.GetTimeStamp();
			result.append(stamp);
			result.append("\" Signature=\"");
			String sign=SignatureUtils.CalculationSignature(stamp+"",
					ConfigData.AllianceId,ConfigData.SecretKey,ConfigData.SId,requestName);
			result.append(sign);
				
			result.append("\" RequestType=\"");
			result.append(requestName);
				
			result.append("\" AsyncRequest=\"false\" Timeout=\"0\" MessagePriority=\"3\"/>");
			// obj1 must be a list of UserCredential. Each hotel code becomes one
			// HotelDescriptiveInfo that asks for guest rooms. This body sits directly under
			// Request, without the HotelRequest wrapper the other bodies use.
			if(requestName.equals("OTA_HotelDescriptiveInfo")){
				
				ArrayList hotelCode = (ArrayList)obj1;
				
				result.append("<OTA_HotelDescriptiveInfoRQ Version=\t\"1.0\" xsi:schemaLocation=\"http://www.opentravel.org/OTA/2003/05 OTA_HotelDescriptiveInfoRQ.xsd\" xmlns=\"http://www.opentravel.org/OTA/2003/05\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
				result.append("<HotelDescriptiveInfos>");
				for (UserCredential u : (ArrayList<UserCredential>) hotelCode) {
					result.append("<HotelDescriptiveInfo HotelCode=\"");
					result.append(escapeXml(u.hotelCode));
					result.append("\">");
					result.append("<FacilityInfo SendGuestRooms=\"true\"/>");
					result.append("</HotelDescriptiveInfo>");
				}
				
				result.append("</HotelDescriptiveInfos>");
				result.append("</OTA_HotelDescriptiveInfoRQ>");
				
			}
			else if(requestName.equals("OTA_HotelRatePlan")){
				
				// obj2 must hold the start and end dates at positions 0 and 1. Only the first
				// UserCredential's hotel code from obj1 is sent.
				ArrayList hotel_id = (ArrayList)obj1;
				ArrayList DateRange = (ArrayList)obj2;
				
				result.append("<HotelRequest>");
				result.append("<RequestBody xmlns:ns=\"http://www.opentravel.org/OTA/2003/05\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" \txmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");
				result.append("<ns:OTA_HotelRatePlanRQ TimeStamp=\"2012-05-01T00:00:00.000+08:00\" Version=\"1.0\">");
				result.append("<ns:RatePlans>");
				result.append("<ns:RatePlan>");
				result.append("<ns:DateRange Start=\"");
				result.append(escapeXml((String)DateRange.get(0)));
				result.append("\"  End=\"");
				result.append(escapeXml((String)DateRange.get(1)));
				result.append("\" /><ns:RatePlanCandidates>");
				result.append("<ns:RatePlanCandidate AvailRatesOnlyInd=\"true\" >");
				result.append("<ns:HotelRefs>");
				result.append("<ns:HotelRef HotelCode=\"");
				result.append(escapeXml(((UserCredential)hotel_id.get(0)).hotelCode));
				result.append("\"/>");
				result.append("</ns:HotelRefs>");
				result.append("</ns:RatePlanCandidate>");
				result.append("</ns:RatePlanCandidates>");
				result.append("<ns:TPA_Extensions RestrictedDisplayIndicator=\"false\" />");
				result.append("</ns:RatePlan>");
				result.append("</ns:RatePlans>");
				result.append("</ns:OTA_HotelRatePlanRQ>");
				result.append("</RequestBody>");
				result.append("</HotelRequest>");
			}
			else if (requestName.equals("OTA_HotelRes")) {
				// obj1 is the order map, read here for room_count, room_id, hotel_id, first_time,
				// contact, phone, last_time, start_time, end_time, requirements and totle_price.
				// obj2 lists guest names, one PersonName each, and its size becomes the
				// GuestCount.
				HashMap order = (HashMap)obj1;
				ArrayList guestName = (ArrayList)obj2;
				result.append("<HotelRequest>");
				result.append("<RequestBody xmlns:ns=\"http://www.opentravel.org/OTA/2003/05\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");
				result.append("<ns:OTA_HotelResRQ TimeStamp=\"2012-07-28T13:06:30.000+08:00\" Version=\"1.0\" PrimaryLangID=\"zh\" >");
				result.append("<ns:UniqueID Type=\"504\" ID=\"100000\"/>"); 
				result.append("  <ns:UniqueID Type=\"28\" ID=\""); 
				result.append(ConfigData.AllianceId); 
				result.append("\"/><ns:UniqueID Type=\"503\" ID=\""); 
				result.append(ConfigData.SId); 
				result.append("\"/><ns:UniqueID Type=\"1\" ID=\""); 
				// The Type 1 ID comes from the global ConstantUtils.userInfo and is appended
				// without escaping.
				result.append(ConstantUtils.userInfo.ctripId); 
				
				result.append("\"/><ns:HotelReservations><ns:HotelReservation>"); 
				result.append("<ns:RoomStays><ns:RoomStay><ns:RoomTypes>"); 
				result.append("<ns:RoomType NumberOfUnits=\""); 
				result.append(escapeXml((String)order.get("room_count")));
				result.append("\"/></ns:RoomTypes><ns:RatePlans>"); 
				result.append("<ns:RatePlan RatePlanCode=\""); 
				result.append(escapeXml((String)order.get("room_id")));
				result.append("\"/> </ns:RatePlans>");

				result.append("<ns:BasicPropertyInfo HotelCode=\"");
				result.append(escapeXml((String)order.get("hotel_id")));
				result.append("\"/></ns:RoomStay></ns:RoomStays>"); 
				result.append("<ns:ResGuests><ns:ResGuest ArrivalTime=\""); 
				result.append(escapeXml((String)order.get("first_time")));
				result.append("\"><ns:Profiles><ns:ProfileInfo><ns:Profile>"); 
				result.append("<ns:Customer>"); 
				for (String nameString : (ArrayList<String>) guestName) {
					result.append("<ns:PersonName> <ns:Surname>");
					result.append(escapeXml(nameString));
					result.append("</ns:Surname></ns:PersonName>"); 
				}
				result.append("<ns:ContactPerson ContactType=\"tel\">");
				result.append("<ns:PersonName>");
				result.append("<ns:Surname>"); 
				
				result.append(escapeXml((String)order.get("contact"))); 
				
				result.append("</ns:Surname></ns:PersonName>"); 
				result.append("<ns:Telephone PhoneNumber=\"");
				
				result.append(escapeXml((String)order.get("phone")));
				result.append("\" />");
				result.append("</ns:ContactPerson></ns:Customer></ns:Profile></ns:ProfileInfo></ns:Profiles>"); 
				result.append("<ns:TPA_Extensions><ns:LateArrivalTime>");
				
				result.append(escapeXml((String)order.get("last_time")));
				result.append("</ns:LateArrivalTime></ns:TPA_Extensions>"); 
				result.append("</ns:ResGuest></ns:ResGuests><ns:ResGlobalInfo> <ns:GuestCounts >"); 
				result.append(" <ns:GuestCount Count=\""); 
				result.append(guestName.size());
				result.append("\"/></ns:GuestCounts><ns:TimeSpan Start=\"");
				
				result.append(escapeXml((String)order.get("start_time")));
				result.append("\" End=\"");
				
				result.append(escapeXml((String)order.get("end_time")));
				result.append("\"/><ns:SpecialRequests><ns:SpecialRequest><ns:Text>");
				
				result.append(escapeXml((String)order.get("requirements")));
				result.append("</ns:Text> </ns:SpecialRequest></ns:SpecialRequests>");
				result.append("<ns:Total AmountBeforeTax=\"");
				result.append(escapeXml((String)order.get("totle_price")));
				result.append("\" CurrencyCode=\"CNY\"/>");
				result.append(" </ns:ResGlobalInfo></ns:HotelReservation></ns:HotelReservations></ns:OTA_HotelResRQ>");
				result.append("</RequestBody>");
				result.append("</HotelRequest>");
			}
			else if (requestName.equals("OTA_Cancel")) {
				
				result.append("<HotelRequest>");
				result.append("<RequestBody xmlns:ns=\"http://www.opentravel.org/OTA/2003/05\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");
				result.append("<ns:OTA_CancelRQ TimeStamp=\"2012-04-20T00:00:00.000+08:00\" Version=\"1.0\">");
				result.append("<ns:UniqueID Type=\"28\" ID=\""); 
				result.append(ConfigData.AllianceId); 
				result.append("\" /><ns:UniqueID Type=\"501\" ID=\""); 
				result.append(escapeXml(String.valueOf(obj1))); 
				result.append("\t\" /><ns:UniqueID "); 
				result.append(" Type=\"503\"  ID=\""); 
				result.append(ConfigData.SId); 
				
				result.append("\" /><ns:UniqueID Type=\"1\" ID=\""); 
				result.append(obj2); 
				result.append("\" /><ns:Reasons><ns:Reason /></ns:Reasons>");
				result.append("</ns:OTA_CancelRQ>");
				result.append("</RequestBody>");
				result.append("</HotelRequest>");
			}
			else if (requestName.equals("OTA_UserUniqueID")) {
				result.append("<UserRequest>"); 
				result.append("<AllianceID>");
				result.append(ConfigData.AllianceId);
				result.append("</AllianceID>"); 
				result.append("<SID>");
				result.append(ConfigData.SId);
				result.append("</SID>"); 
				result.append("<UidKey>");
				result.append(obj1); 
				result.append("</UidKey>"); 
				result.append("</UserRequest>");
			}
			result.append("</Request>");
		}catch(Exception ex){
             throw new RuntimeException(ex);
		}
		Logger.d("XIECHENG-BASE", "request:"+result.toString());
		return result.toString();
	}
	/**
	 * Returns a list of room groups, one list of HotelInfo per distinct room name. It returns an
	 * empty list when the hotel has no codes. It fetches room descriptions, then rate plans for
	 * dateRange, and keeps only priced rooms. The caller's dateRange list is modified in place.
	 */
	public static ArrayList getRommType(HotelInfo2 hotelWhole, ArrayList dateRange)
	{
		ArrayList room_list =new ArrayList();
		if (hotelWhole.hotelCodes != null && hotelWhole.hotelCodes.size() != 0) {
			HashSet roomNames=new HashSet();
			ArrayList roomNames1=new ArrayList();
			String requestxml=null;
    		requestxml = createRequestXml("OTA_HotelDescriptiveInfo",hotelWhole.hotelCodes,null);
			HttpAccessAdapter httpAccess = new HttpAccessAdapter();
			requestxml=HttpAccessAdapter.SendRequestToUrl(
					requestxml, "http://openapi.ctrip.com/Hotel/OTA_HotelDescriptiveInfo.asmx?wsdl"
					, "requestXML");
			
			ArrayList roomList= ParseStaticRoomInfo(requestxml);

			String endDate = (String)dateRange.get(1);
			// The end date is replaced by DateUtils.getFormerDate's result unless that result is
			// empty, in which case the original end date is kept for the rate-plan request.
			String newEndDate = DateUtils.getFormerDate(endDate);
			if (!"".equals(newEndDate)) {
				dateRange.remove(1);
				dateRange.add(newEndDate);
			}
			requestxml = createRequestXml("OTA_HotelRatePlan",hotelWhole.hotelCodes,dateRange);
    		httpAccess = new HttpAccessAdapter();
    		requestxml=HttpAccessAdapter.SendRequestToUrl(
    				requestxml, "http://openapi.ctrip.com/Hotel/OTA_HotelRatePlan.asmx?wsdl"
    				, "requestXML");
			
			Logger.d("XIECHENG-BASE", "response:" + requestxml);
			// The second parse fills the same HotelInfo objects created by the first, so rate data
			// attaches only to rooms that the descriptive reply listed.
			roomList = ParseStaticRoomInfo(requestxml,roomList);
			
			LogUtil.Log(requestxml,MainActivity_1_0_0_1.getInstance());
			
			for (HotelInfo hotelInfo : (ArrayList<HotelInfo>) roomList) {
				Logger.i("XIECHENG-BASE", hotelInfo.latitude + ":" + hotelInfo.thumbnail);
			}
			

			ArrayList roomList2 =new ArrayList();
			if (roomList == null) {
				roomList = new ArrayList();
			}
			// Keep only priced rooms and collect the distinct room names
			for(int j=0;j<roomList.size();j++)
        	{
				// A room counts as priced only if a BaseByGuestAmt set its description. Priced
				// rooms get the hotel's id and label, plus the URL of the first hotel image whose
				// name equals the room's displayName or longitude.
				if (((HotelInfo) roomList.get(j)).description != null && !((HotelInfo) roomList.get(j)).description.equals("")) {
				
				((HotelInfo) roomList.get(j)).hotelId = hotelWhole.id;
				((HotelInfo) roomList.get(j)).hotelLabel = hotelWhole.label;
				
				for (AddressInfo ts : (ArrayList<AddressInfo>) hotelWhole.images) {
					if (ts.name.equals(((HotelInfo) roomList.get(j)).displayName)) {
						((HotelInfo) roomList.get(j)).checkInTime = ts.url;
						break;
					}else if (ts.name.equals(((HotelInfo) roomList.get(j)).longitude)) {
						((HotelInfo) roomList.get(j)).checkInTime = ts.url;
						break;
					}
				}
				// The set gives fast membership checks, and the parallel list keeps names in
				// first-seen order so the grouping loop can index them.
				if(!roomNames.contains(((HotelInfo) roomList.get(j)).longitude))
				{
					roomNames.add(((HotelInfo) roomList.get(j)).longitude);
					roomNames1.add(((HotelInfo) roomList.get(j)).longitude);
				}
				roomList2.add(((HotelInfo) roomList.get(j)));

				}
	
        	}
			
			
			// One group per room name, open rooms before closed ones, each sorted by price
			ArrayList<HotelInfo> closes = new ArrayList<HotelInfo>();
			ArrayList<HotelInfo> openses = new ArrayList<HotelInfo>();
			ArrayList tempList = new ArrayList();
			// Each pass takes the rooms named roomNames1[i] and moves the rest into tempList,
			// which becomes roomList2 on the next pass. For example, rooms A1, B1, A2 with names
			// [A, B]: pass 0 groups A1 and A2 and leaves [B1], and pass 1 groups B1.
			for (int i = 0; i < roomNames.size(); i++) {
				ArrayList tempRoomList = new ArrayList();
				closes.clear();
				openses.clear();
				if (i > 0) {
					roomList2.clear();
					roomList2.addAll(tempList);
					tempList.clear();
				}
				for (int j = 0; j < roomList2.size(); j++) {
					if (((HotelInfo) roomList2.get(j)).longitude.equals(roomNames1.get(i))) {
						if (((HotelInfo) roomList2.get(j)).thumbnail
								.equals("Close")) {
							closes.add(((HotelInfo) (roomList2.get(j))));
						} else {
							openses.add(((HotelInfo) (roomList2.get(j))));
						}

					} else {
						tempList.add((HotelInfo) roomList2.get(j));
					}
				}
				
				// Open rooms are placed before closed ones. Collections.sort is stable, so rooms
				// the comparator treats as equal keep that open-first order.
				tempRoomList.addAll(openses);
				tempRoomList.addAll(closes);
				
				Collections.sort(tempRoomList,new PriceComparator());
				
				room_list.add(tempRoomList);
				
			}
			// The groups themselves are then ordered by PriceMainComparator.
			Collections.sort(room_list,new PriceMainComparator());
		}

		return room_list;
	}
	
	/**
	 * Sends an OTA_UserUniqueID request with user_id as UidKey. The reply is stored only in a
	 * local variable and is not returned.
	 */
	public static void getUniqueID(String user_id) {
		String requestxml = null;
		requestxml = createRequestXml("OTA_UserUniqueID",
				user_id, null);
		HttpAccessAdapter httpAccess = new HttpAccessAdapter();
		requestxml = HttpAccessAdapter.SendRequestToUrl(requestxml,
				"http://openapi.ctrip.com/Hotel/OTA_UserUniqueID.asmx?wsdl",
				"requestXML");
		
	}
}
