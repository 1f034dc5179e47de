/*
 * Singleton client that turns app requests into form-encoded POSTs to the server URL in
 * ConstantUtils, sends them with NetUtils.RetryPost and converts the JSON replies into model
 * objects inside HashMap results. Most public methods follow one pattern: build a parameter map
 * holding a "method" key, let CreateJson add the shared device, client-type, channel and version
 * fields, post, then read the reply's errorCode, errorDesc and respBody, with "00000" meaning
 * success. Results come back under "body" and a few extra keys. Several parsers also write paging
 * counters, the sale-city list and favourites into static fields of ConstantUtils, and store
 * recommendation scores through RecommendDao. A separate group reads review and score data through
 * BwClient, using a key file in the app directory. Instances come only from getInstance, and the
 * request methods block until the reply arrives.
 */
package com.ElroLia.Hotel.ToolKit;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Xml;

import vendor.request.param.util.core.ParamInterceptor;

import com.ElroLia.Hotel.OpenApi.bwclicen.Test.BwClient;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;
import com.ElroLia.Hotel.ToolKit.utils.LogUtil;
import com.ElroLia.Hotel.ToolKit.utils.Logger;
import com.ElroLia.Hotel.ToolKit.utils.NetUtils;
import com.ElroLia.Hotel.ToolKit.utils.PhoneMessage;
import com.ElroLia.Hotel.db.CollectDatabase;
import com.ElroLia.Hotel.cache.RecommendDao;
import com.ElroLia.Hotel.model.VersionInfo;
import com.ElroLia.Hotel.model.SearchCondition;
import com.ElroLia.Hotel.model.UserCredential;
import com.ElroLia.Hotel.model.ContactInfo;
import com.ElroLia.Hotel.model.RoomInfo;
import com.ElroLia.Hotel.model.OrderInfo;
import com.ElroLia.Hotel.model.RoomOrderState;
import com.ElroLia.Hotel.model.TagItem;
import com.ElroLia.Hotel.model.UserInfo;
import com.ElroLia.Hotel.model.Weather;
import com.ElroLia.Hotel.model.PrepayInfo;
import com.ElroLia.Hotel.model.PaymentInfo;
import com.ElroLia.Hotel.model.ScoreItem;
import com.ElroLia.Hotel.model.ScoreReport;
import com.ElroLia.Hotel.model.CityItem;
import com.ElroLia.Hotel.model.DateRange;
import com.ElroLia.Hotel.model.TravelerInfo;
import com.ElroLia.Hotel.model.CouponInfo;
import com.ElroLia.Hotel.model.Coupon;
import com.ElroLia.Hotel.model.Coupon2;
import com.ElroLia.Hotel.model.CommentInfo;
import com.ElroLia.Hotel.model.HotelInfo2;
import com.ElroLia.Hotel.model.Invoice;
import com.ElroLia.Hotel.model.KoalaOrder;
import com.ElroLia.Hotel.model.OrderInfo2;
import com.ElroLia.Hotel.model.AddressInfo;
import com.ElroLia.Hotel.model.Point;
import com.ElroLia.Hotel.model.PhoneInfo;
import com.ElroLia.Hotel.model.FacilityInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds one Context and exposes one method per server operation; every network method builds its
 * own argument map, so calls share no per-request state beyond the static fields of ConstantUtils
 * they read or write.
 */
public class DataManager {

	// private constructor
	private DataManager(Context context) {
		// This context is used for every RetryPost call, for the app directory lookup of the
		// BwClient key file, and for RecommendDao, CollectDatabase and SharedPreferences access.
		this.context = context;
	}

	/**
	 * 拼接请求参数
	 */
	private String CreateJson(HashMap args) {
		// Turns the argument map into a form body such as "a=1&b=2". The shared fields are put
		// into the caller's own map, so after the call that map also holds deviceNO, cltType,
		// chlId and version. A "method" key already in the map is kept.
		try {
			args.put("deviceNO", PhoneMessage.PHONE_IDENTIFY);
			args.put("cltType", "1");
			args.put("chlId", ConstantUtils.chlNO);
			args.put("version", ConstantUtils.SERVER_VERSION);
			
			// The interceptor receives the map after the shared fields are in place and before it
			// is serialised. An exception from it, or from the puts, is printed and the body is
			// still built from the map as it then stands.
			ParamInterceptor.getInstance().process(args);

		} catch (Exception e) {
			e.printStackTrace();
		}
		String params = "";

		// Iteration follows HashMap order, not insertion order, so parameter order in the body can
		// vary. Keys and values are cast to String, so every value put into an argument map must
		// already be a String or a ClassCastException ends the request. Values are joined as they
		// are, with no escaping.
		for (Object object : args.entrySet()) {
			Map.Entry entry = (Map.Entry) object;
			String key = (String) entry.getKey();
			String value = (String) entry.getValue();
			params += key + "=" + value + "&";
		}

		// Drops the trailing '&': entries a=1 and b=2 give "a=1&b=2&", which becomes "a=1&b=2".
		// The four shared fields are put in just above, so in a normal run the string has at least
		// one entry to trim.
		String result = params.substring(0, params.length() - 1);
		return result;
	}

	/**
	 * 拼接请求参数，不经过ParamInterceptor处理；参数仅用于区分重载
	 */
	private String CreateJson(HashMap args, boolean overloadFlag) {
		// Same serialisation as the single-argument version, but without the ParamInterceptor
		// step; the boolean only selects this overload and is never read.
		try {
			args.put("deviceNO", PhoneMessage.PHONE_IDENTIFY);
			args.put("cltType", "1");
			args.put("chlId", ConstantUtils.chlNO);
			args.put("version", ConstantUtils.SERVER_VERSION);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String params = "";

		for (Object object : args.entrySet()) {
			Map.Entry entry = (Map.Entry) object;
			String key = (String) entry.getKey();
			String value = (String) entry.getValue();
			params += key + "=" + value + "&";
		}

		String result = params.substring(0, params.length() - 1);
		return result;
	}

	/**
	 * 获取酒店某维度的正面与负面子维度列表
	 */
	private ArrayList GetPositiveList(String hotelID, String aspectID) {
		// Gets the sub-aspects of one aspect of a hotel through BwClient, asking for page "1" of
		// size "100", and returns PhoneInfo entries for positive terms followed by negative terms
		// in one list.
		ArrayList dataList = new ArrayList();

		// BwClient is built from a key file named bw_Key in the directory
		// CommonUtils.getSuitableDir chooses; each BwClient method in this class builds the path
		// the same way.
		String bwKeyFilePath = CommonUtils.getSuitableDir(context)
				+ "/bw_Key";
		try {
			String jsonData = BwClient.BwClientMannger(bwKeyFilePath)
					.getHotelSubAspects(hotelID, aspectID, "1", "100");
			// The reply wraps the data under a single action-named key, so the inner object is
			// parsed from that key's string value.
			JSONObject jsonObject = new JSONObject(jsonData);
			JSONObject aspectsObject = new JSONObject(jsonObject
					.getString("HotelService_getHotelSubAspectsAction_response"));

			String neg1 = aspectsObject.getString("positiveAspects");
			// org.json's getString gives the text "null" for a JSON null, which is why both "" and
			// "null" are treated as no entries.
			if (neg1 != null && !neg1.equals("") && !neg1.equals("null")) {
				JSONArray jsonArray = new JSONArray(neg1);
				for (int i = 0; i < jsonArray.length(); i++) {
					PhoneInfo numberInfo = new PhoneInfo();
					JSONObject obj = jsonArray.getJSONObject(i);
					numberInfo.id = obj.getString("TermID");
					numberInfo.count = obj.getString("SegmentCount");
					numberInfo.hotelId = obj.getString("HotelID");
					numberInfo.aspectId = obj.getString("AspectID");
					numberInfo.name = obj.getString("AspectName");
					dataList.add(numberInfo);
				}

			}

			// Negative terms are appended after all positive ones; each PhoneInfo carries the same
			// five fields either way.
			String neg2 = aspectsObject.getString("negativeAspects");
			if (neg2 != null && !neg2.equals("") && !neg2.equals("null")) {
				JSONArray jsonArray = new JSONArray(neg2);
				for (int i = 0; i < jsonArray.length(); i++) {
					PhoneInfo numberInfo = new PhoneInfo();
					JSONObject obj = jsonArray.getJSONObject(i);
					numberInfo.id = obj.getString("TermID");
					numberInfo.count = obj.getString("SegmentCount");
					numberInfo.hotelId = obj.getString("HotelID");
					numberInfo.aspectId = obj.getString("AspectID");
					numberInfo.name = obj.getString("AspectName");
					dataList.add(numberInfo);
				}
			}

		} catch (Exception e) {
			// Any exception, whether network, key file or parse, is printed and the entries
			// collected so far are returned; the list is never null.
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * 解析hotel详情的JSON
	 */
	private HashMap ParseHotelDetial(String json, HotelInfo2 tHotel) {
		// Fills the caller's HotelInfo2 in place from a hotel/detail reply and returns a map with
		// errorCode, errorDesc and, unless the error code fails, "body" pointing at that same
		// object. Lists on the object (hotelCodes, zones, images, services, traffics) are appended
		// to, not cleared, so parsing twice into one object repeats entries.
		HashMap map = new HashMap();
		try {
			JSONObject jsonRet = new JSONObject(json);
			String body = jsonRet.getString("respBody");
			String errorCode = jsonRet.getString("errorCode");
			String errorDesc = jsonRet.getString("errorDesc");

			map.put("errorCode", errorCode);
			map.put("errorDesc", errorDesc);

			// On a non-"00000" code the map carries only the two error keys; callers must not
			// expect "body" in that case.
			if (!errorCode.equals("00000")) {
				return map;
			}

			// respBody is a JSON object written as a string, so it is parsed a second time to
			// reach the hotel fields.
			JSONObject jsonObj = new JSONObject(jsonRet.getString("respBody"));
			tHotel.id = jsonObj.getString("bwId");
			tHotel.name = jsonObj.getString("name");
			tHotel.brandId = jsonObj.getString("brandId");
			tHotel.starLevel = jsonObj.getString("star");
			tHotel.price = jsonObj.getString("bottomPrice");
			tHotel.imageUrl = jsonObj.getString("logo");
			tHotel.description = jsonObj.getString("intro");
			tHotel.countryId = jsonObj.getString("countryId");
			tHotel.cityCode = jsonObj.getString("cityId");
			tHotel.districtId = jsonObj.getString("districtId");
			tHotel.commentCount = jsonObj.getString("commentTimes");
			tHotel.address = jsonObj.getString("address");
			tHotel.postcode = jsonObj.getString("postcode");
			tHotel.score = jsonObj.getString("bwScore");
			// collected keeps the server's isFavortes text as is; no conversion to a boolean
			// happens here.
			tHotel.collected = jsonObj.getString("isFavortes");
			tHotel.tips = jsonObj.getString("phrase");
			Logger.d("BW-TAG", "isFavortes:" + tHotel.collected);

			// position is optional: when it is the text "null" the coordinate fields keep whatever
			// the object already held.
			if (jsonObj.getString("position") != null
					&& !jsonObj.getString("position").equals("null")) {
				JSONObject temp = new JSONObject(jsonObj.getString("position"));
				tHotel.longitude = temp.getString("x");
				tHotel.latitude = temp.getString("y");
				tHotel.positionType = temp.getString("type");
			}
			if (jsonObj.getString("description") != null
					&& !jsonObj.getString("description").equals("null")) {
				JSONObject temp = new JSONObject(
						jsonObj.getString("description"));
				tHotel.descriptionId = temp.getString("id");
				tHotel.descriptionHotelId = temp.getString("hId");
				tHotel.descriptionUrl = temp.getString("url");
				tHotel.titleContent = temp.getString("particulars");
			}
			// Each source gives a UserCredential with the source hotel code and type; getBwOredrId
			// later reads the first of these, so the detail must be parsed before a pre-order is
			// placed.
			if (jsonObj.getString("sources") != null) {
				JSONArray arr = new JSONArray(jsonObj.getString("sources"));
				UserCredential uc = null;
				for (int i = 0; i < arr.length(); i++) {
					uc = new UserCredential();
					JSONObject temp = arr.getJSONObject(i);
					uc.hotelCode = temp.getString("sid");
					uc.type = temp.getString("type");
					tHotel.hotelCodes.add(uc);
				}
			}
			// When recomd is present its scores go both onto the hotel and into a FacilityInfo
			// that is stored locally under the hotel id.
			if (jsonObj.getString("recomd") != null
					&& !jsonObj.getString("recomd").equals("null")) {

				// 本地化存储
				FacilityInfo recFI = new FacilityInfo();

				JSONObject temp = new JSONObject(jsonObj.getString("recomd"));
				tHotel.recommendIndex = temp.getString("score");
				tHotel.managerScore = temp.getString("astScore");
				tHotel.trafficScore = temp.getString("purpScore");
				tHotel.tagScore = temp.getString("tag2Score");
				tHotel.recommendReason = temp.getString("reason");

				// 本地化存储
				recFI.score = tHotel.recommendIndex;
				recFI.astScore = tHotel.managerScore;
				recFI.purpScore = tHotel.trafficScore;
				recFI.tag2Score = tHotel.tagScore;
				recFI.reason = tHotel.recommendReason;
				String tag2Scores = temp.getString("tag2Scores");
				// tag2Scores is an object of name to score, split into two parallel lists:
				// {"x":"1","y":"2"} gives names [x, y] and values [1, 2], in the order the keys
				// iterator yields them.
				if (!tag2Scores.equals("") && !tag2Scores.equals("null")) {
					JSONObject tag2ScoreTemp = new JSONObject(tag2Scores);
					Iterator it = tag2ScoreTemp.keys();
					while (it.hasNext()) {
						String key = it.next().toString();
						recFI.tag2ScoreNames.add(key);
						recFI.tag2ScoreValues.add(tag2ScoreTemp.getString(key));
					}
				}
				// Stores the recommendation for this hotel id; this runs before zones, pictures
				// and services are read, so a later parse error still leaves the stored scores in
				// place.
				RecommendDao.getInstance(context).insert(tHotel.id, recFI);
			}
			if (jsonObj.getString("zones") != null) {
				JSONArray arrUrl = new JSONArray(jsonObj.getString("zones"));
				PaymentInfo payItem = null;
				for (int i = 0; i < arrUrl.length(); i++) {
					payItem = new PaymentInfo();
					JSONObject temp = arrUrl.getJSONObject(i);
					payItem.id = temp.getString("id");
					payItem.hotelId = temp.getString("hId");
					payItem.name = temp.getString("name");
					payItem.cityId = temp.getString("cityId");
					tHotel.zones.add(payItem);
				}
			}

			if (jsonObj.getString("pictures") != null) {
				JSONArray arrUrl = new JSONArray(jsonObj.getString("pictures"));
				System.err.println("arrUrl:" + arrUrl.toString());
				AddressInfo addressItem = null;
				for (int i = 0; i < arrUrl.length(); i++) {
					addressItem = new AddressInfo();
					JSONObject temp = arrUrl.getJSONObject(i);
					addressItem.id = temp.getString("id");
					addressItem.hotelId = temp.getString("hId");
					addressItem.name = temp.getString("name");
					addressItem.url = temp.getString("url");
					tHotel.images.add(addressItem);
				}
			}
			// services drives two outputs: the services list, and the comma-joined facilities text
			// built from the service names.
			if (!jsonObj.getString("services").equals("null")) {
				JSONArray arrUrl = new JSONArray(jsonObj.getString("services"));
				OrderInfo orderItem = null;
				for (int i = 0; i < arrUrl.length(); i++) {
					orderItem = new OrderInfo();
					JSONObject temp = arrUrl.getJSONObject(i);
					orderItem.id = temp.getString("id");
					orderItem.hotelId = temp.getString("hId");
					orderItem.name = temp.getString("name");
					orderItem.code = temp.getString("code");

					// Each name is added with a leading comma: starting from "" with names A and B
					// this gives ",A,B".
					tHotel.facilities += "," + orderItem.name;
					tHotel.services.add(orderItem);
				}
				// Removes the single leading comma, so ",A,B" becomes "A,B"; with no services the
				// text stays as it was.
				if (tHotel.facilities.length() > 1) {
					tHotel.facilities = tHotel.facilities.substring(1);
				}

			}

			// Every point must carry a position object with x and y; these become the point's
			// longitude and latitude.
			if (jsonObj.getString("points") != null) {
				JSONArray arrUrl = new JSONArray(jsonObj.getString("points"));
				Point pointItem = null;
				for (int i = 0; i < arrUrl.length(); i++) {
					pointItem = new Point();
					JSONObject temp = arrUrl.getJSONObject(i);
					pointItem.id = temp.getString("id");
					pointItem.hotelId = temp.getString("hId");
					pointItem.name = temp.getString("name");
					pointItem.type = temp.getString("type");
					pointItem.distance = temp.getString("distance");
					pointItem.detail = temp.getString("description");
					JSONObject positionTemp = new JSONObject(
							temp.getString("position"));
					pointItem.longitude = positionTemp.getString("x");
					pointItem.latitude = positionTemp.getString("y");
					tHotel.traffics.add(pointItem);
				}
			}

		} catch (JSONException e) {
			// A JSON error stops parsing at that field; fields and list entries set before it stay
			// on the object, and "body" is still added below.
			e.printStackTrace();
		}
		// Reached on success and after a parse error; only the early error-code return skips it.
		map.put("body", tHotel);
		return map;
	}

	/**
	 * 解析tag2
	 */
	private HashMap ParseTag2(String str) {
		// Parses a tag2 list reply into TagItem entries (id, name, times) under "body"; a
		// non-"00000" code returns only the error keys.
		HashMap map = new HashMap();
		ArrayList dataList = new ArrayList();
		try {
			JSONObject jsonRet = new JSONObject(str);
			String body = jsonRet.getString("respBody");
			String errorCode = jsonRet.getString("errorCode");
			String errorDesc = jsonRet.getString("errorDesc");
			map.put("errorCode", errorCode);
			map.put("errorDesc", errorDesc);
			// 错误判断
			if (!errorCode.equals("00000")) {
				return map;
			}
			// An empty or "null" respBody gives an empty list, not an error.
			if (!body.equals("") && !body.equals("null")) {
				JSONArray jsonArray = new JSONArray(body);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = (JSONObject) jsonArray.get(i);
					TagItem tag = new TagItem();
					tag.id = obj.getString("id");
					tag.name = obj.getString("name");
					tag.times = obj.getString("times");
					dataList.add(tag);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		map.put("body", dataList);
		return map;
	}

	/**
	 * 解析tag2forloading
	 */
	private HashMap ParseTag2forLoading(String str) {
		// Like ParseTag2, but errorDesc may be missing (it then becomes "") and the items carry
		// optional tag2Id, sId, fId and sortIndex fields instead of times.
		HashMap map = new HashMap();
		ArrayList dataList = new ArrayList();
		try {
			JSONObject jsonRet = new JSONObject(str);
			String body = jsonRet.getString("respBody");
			String errorCode = jsonRet.getString("errorCode");
			String errorDesc = "";
			// has() is checked first because getString throws JSONException on a missing key,
			// which would drop the whole list.
			if (jsonRet.has("errorDesc")) {
				errorDesc = jsonRet.getString("errorDesc");
			}
			map.put("errorCode", errorCode);
			map.put("errorDesc", errorDesc);
			// 错误判断
			if (!errorCode.equals("00000")) {
				return map;
			}
			if (!body.equals("") && !body.equals("null")) {
				JSONArray jsonArray = new JSONArray(body);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = (JSONObject) jsonArray.get(i);
					TagItem tag = new TagItem();
					tag.id = obj.getString("id");
					tag.name = obj.getString("name");

					// Each optional key is copied only when present, so absent keys leave the
					// TagItem defaults untouched.
					if (obj.has("tag2Id")) {
						tag.tag2Id = obj.getString("tag2Id");
					}
					if (obj.has("sId")) {
						tag.sId = obj.getString("sId");
					}
					if (obj.has("fId")) {
						tag.fId = obj.getString("fId");
					}
					if (obj.has("sortIndex")) {
						tag.sortIndex = obj.getString("sortIndex");
					}

					dataList.add(tag);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		map.put("body", dataList);
		return map;
	}

	/**
	 * Walks the pull-parser events of the given XML from the start until END_DOCUMENT; parse and
	 * I/O errors are printed and swallowed.
	 */
	private void ParseTestXml(String strXml) {
		int eventType;
		try {
			// The parser reads from an in-memory StringReader, so no stream needs closing.
			XmlPullParser xmlParser = Xml.newPullParser();
			xmlParser.setInput(new StringReader(strXml));
			eventType = xmlParser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT: {
					break;
				}
				case XmlPullParser.START_TAG: {
					if ("Test".equals(xmlParser.getName())) {

					}
					break;
				}
				case XmlPullParser.END_TAG: {
					if ("End".equals(xmlParser.getName())) {

					}
					break;
				}
				}
				// 如果xml没有结束，则导航到下一个节点
				eventType = xmlParser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 单例初始化上下文
	 */
	public static DataManager getInstance(Context context) {
		// The unsynchronised null check keeps later calls cheap; only the first caller enters the
		// synchronized syngetInstance. The Context of that first call is the one kept, and
		// contexts passed later are ignored.
		if (uniqueInstance == null) {
			syngetInstance(context);
		}
		return uniqueInstance;
	}

	/**
	 * 获取SIM卡和本地通讯录信息
	 */
	public static ArrayList getPhoneList(Context context) {

		// Static helper, independent of the singleton: merges SIM contacts first and then phone
		// contacts into one new list.
		ArrayList phoneList = new ArrayList();
		ArrayList infoList = CommonUtils.getPhoneContacts(context);
		ArrayList infoList2 = CommonUtils.getSIMContacts(context);
		// A null or empty source is skipped; no de-duplication is done between the two sources.
		if (infoList2 != null && infoList2.size() > 0) {
			phoneList.addAll(infoList2);
		}
		if (infoList != null && infoList.size() > 0) {
			phoneList.addAll(infoList);
		}
		return phoneList;

	}

	/**
	 * 解析查询推荐
	 */
	private HashMap parseHotelRecommendation(String str) {
		// Parses a hotel/getRecomd reply into a HotelInfo2 holding only the recommendation scores
		// ("body") and a list of per-tag TagItem scores ("body_2"). On an error code neither body
		// key is set.
		HashMap map = new HashMap();
		ArrayList dataList = new ArrayList();

		HotelInfo2 tHotel = new HotelInfo2();

		try {
			JSONObject jsonRet = new JSONObject(str);
			String errorCode = jsonRet.getString("errorCode");
			String errorDesc = jsonRet.getString("errorDesc");
			map.put("errorCode", errorCode);
			map.put("errorDesc", errorDesc);
			if (!errorCode.equals("00000")) {
				return map;
			}

			JSONObject jsonObj = new JSONObject(jsonRet.getString("respBody"));
			tHotel.recommendIndex = jsonObj.getString("score");
			tHotel.recommendReason = jsonObj.getString("reason");
			tHotel.managerScore = jsonObj.getString("astScore");
			tHotel.trafficScore = jsonObj.getString("purpScore");
			tHotel.tagScore = jsonObj.getString("tag2Score");
			// tag2Scores is kept as its raw JSON text here, unlike the hotel-detail parser, which
			// splits it into name and value lists.
			tHotel.tagDetailScore = jsonObj.getString("tag2Scores");

			// Each element of tag2ScoreList becomes a TagItem with id, name and score taken from
			// tagId, tagName and score.
			if (jsonObj.getString("tag2ScoreList") != null) {
				JSONArray arr = new JSONArray(
						jsonObj.getString("tag2ScoreList"));
				TagItem tag = null;
				for (int i = 0; i < arr.length(); i++) {
					tag = new TagItem();
					JSONObject temp = arr.getJSONObject(i);
					tag.id = temp.getString("tagId");
					tag.name = temp.getString("tagName");
					tag.score = temp.getString("score");
					dataList.add(tag);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		map.put("body", tHotel);
		map.put("body_2", dataList);

		return map;
	}

	/**
	 * 获取SearchCondition对象
	 */
	private SearchCondition returnSearchCondition(JSONObject jsonObj) {
		// Copies the search parameters echoed in a reply's reqBody into a SearchCondition, turning
		// each "null" text into "".
		SearchCondition sc = new SearchCondition();
		try {
			// Every key is read with getString, so a missing key throws; fields set before it keep
			// their values, later ones keep their defaults, and the object is still returned.
			sc.astId = jsonObj.getString("astId").equals("null") ? "" : jsonObj
					.getString("astId");
			sc.brandIds = jsonObj.getString("brandIds").equals("null") ? "" : jsonObj
					.getString("brandIds");
			sc.cityId = jsonObj.getString("cityId").equals("null") ? "" : jsonObj
					.getString("cityId");
			sc.districtIds = jsonObj.getString("districtIds").equals("null") ? ""
					: jsonObj.getString("districtIds");
			sc.hotelName = jsonObj.getString("name").equals("null") ? "" : jsonObj
					.getString("name");
			sc.poiIds = jsonObj.getString("poiIds").equals("null") ? "" : jsonObj
					.getString("poiIds");
			sc.price = jsonObj.getString("price").equals("null") ? "" : jsonObj
					.getString("price");
			sc.purpId = jsonObj.getString("purpId").equals("null") ? "" : jsonObj
					.getString("purpId");
			sc.stars = jsonObj.getString("stars").equals("null") ? "" : jsonObj
					.getString("stars");
			sc.tag2Ids = jsonObj.getString("tag2Ids").equals("null") ? "" : jsonObj
					.getString("tag2Ids");
			sc.userId = jsonObj.getString("userId").equals("null") ? "" : jsonObj
					.getString("userId");
			sc.zoneIds = jsonObj.getString("zoneIds").equals("null") ? "" : jsonObj
					.getString("zoneIds");
			sc.userInput = jsonObj.getString("userInput").equals("null") ? ""
					: jsonObj.getString("userInput");

			sc.longitude = jsonObj.getString("longitude").equals("null") ? "" : jsonObj
					.getString("longitude");
			sc.latitude = jsonObj.getString("latitude").equals("null") ? "" : jsonObj
					.getString("latitude");
			sc.checkInTime = jsonObj.getString("checkInTime").equals("null") ? "" : jsonObj
					.getString("checkInTime");
			sc.checkOutTime = jsonObj.getString("checkOutTime").equals("null") ? "" : jsonObj
					.getString("checkOutTime");
			
			sc.serviceIds = jsonObj.getString("serviceIds").equals("null") ? "" : jsonObj.getString("serviceIds");
			sc.orderBy = jsonObj.getString("orderBy").equals("null") ? "" : jsonObj.getString("orderBy");
			
			sc.mixTagIds = jsonObj.getString("mixTagIds").equals("null") ? "" : jsonObj.getString("mixTagIds");
			sc.mixTagNames = jsonObj.getString("mixTagNames").equals("null") ? "" : jsonObj.getString("mixTagNames");
			sc.autoPoiIds = jsonObj.getString("autoPoiIds").equals("null") ? "" : jsonObj.getString("autoPoiIds");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return sc;

	}

	/**
	 * 静态同步初始化
	 */
	private static synchronized void syngetInstance(Context context) {
		// Re-checks under the class lock so that two threads passing the outer check create only
		// one instance.
		if (uniqueInstance == null) {
			uniqueInstance = new DataManager(context);
		}
	}

	/**
	 * 收藏
	 */
	public HashMap AddCollect(String hId, String reason) {
		// Adds a hotel to the user's server-side favourites with a reason. The result holds
		// errorCode and errorDesc, plus "body" with the respBody text on success.
		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "favorites/add");
		// Reads ConstantUtils.userInfo.userId directly, so a logged-in user must be set before
		// calling.
		args.put("userId", ConstantUtils.userInfo.userId);
		args.put("reason", reason);
		args.put("hId", hId);

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		String body = "";
		// A missing or non-200 status is reported as errorCode "-1" with a fixed message; "body"
		// is then "" because the code falls through to the final put.
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			// With status 200 but no body stream, neither error key is set and "body" is "".
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				try {
					jsonRet = new JSONObject(outStream.toString());
					body = jsonRet.getString("respBody");
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);

					// 错误判断
					if (!errorCode.equals("00000")) {
						// A server error code returns at once, so "body" is absent from the map.
						return resultMap;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// Also reached after a JSON parse error, with the error keys possibly missing and "body"
		// holding whatever was read.
		resultMap.put("body", body);
		return resultMap;
	}

	/**
	 * 评价提交
	 */
	public HashMap AddComment(TravelerInfo traveler) {
		// Posts a comment for a hotel and order. Unlike AddCollect, a network failure sets no
		// error keys: the map then holds only "body" = "".
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "comment/add");
		args.put("userId", traveler.userId);
		// The "" + prefix turns these fields into Strings, which CreateJson's casts require; a
		// null field becomes the text "null".
		args.put("hId", "" + traveler.hotelId);
		args.put("content", "" + traveler.content);
		args.put("orderId", "" + traveler.orderId);

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		String body = "";
		// 状态正常
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				System.out.println("outStream:" + outStream.toString());
				try {
					jsonRet = new JSONObject(outStream.toString());
					body = jsonRet.getString("respBody");

					// 错误判断
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		resultMap.put("body", body);
		return resultMap;
	}

	/**
	 * 添加 常用旅客 add
	 */
	public HashMap AddCommonly(CouponInfo item) {
		// Adds a named companion to the logged-in user's list; same result shape and failure
		// handling as AddComment.
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "companion/add");
		args.put("userId", ConstantUtils.userInfo.userId);
		args.put("compName", "" + item.name);

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		String body = "";
		// 状态正常
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				try {
					jsonRet = new JSONObject(outStream.toString());
					body = jsonRet.getString("respBody");
					// 错误判断

					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		resultMap.put("body", body);
		return resultMap;
	}

	/**
	 * add order 用户预订订单
	 */
	public void AddOrder(OrderInfo2 item) {

		// Records a booking on the server from an OrderInfo2 and returns nothing; the reply is
		// parsed but not returned.
		String url = ConstantUtils.postUrlHeader;

		HashMap args = new HashMap();
		args.put("method", "order/add");
		args.put("userId", item.userId);
		args.put("refId", item.orderId);
		args.put("hId", item.bwHotelId);

		args.put("refStatus", item.resStatus);
		args.put("refType", item.orderType);
		args.put("hId", item.bwHotelId);
		args.put("numOfPerson", item.personCount);
		args.put("NumOfRoom", item.roomCount);
		args.put("requirements", item.requirements);
		args.put("mobile", item.phone);
		args.put("contacts", item.contact);
		args.put("totalPrice", item.totalPrice);
		String personNames = "";
		// Joins guest names with commas: ["A","B"] gives "A,B,", trimmed below to "A,B". At least
		// one guest is needed, since with none substring(0, -1) throws.
		for (String str : (ArrayList<String>) item.guests) {
			personNames = personNames + str + ",";
		}
		personNames = personNames.substring(0, personNames.length() - 1);
		args.put("persons", personNames);
		args.put("roomInfo", item.extraInfo);

		String startTime = item.checkInDate;
		// Check-in text in the form yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd-HH-mm-ss, so each field
		// can be cut off at the next dash.
		startTime = startTime.replaceAll("T|:", "-");
		// 拆分年
		int index = startTime.indexOf("-");
		String startTime_year = startTime.substring(0, index);
		startTime = startTime.substring(index + 1);
		// 拆分月
		index = startTime.indexOf("-");
		String startTime_month = startTime.substring(0, index);
		startTime = startTime.substring(index + 1);
		// 拆分天
		index = startTime.indexOf("-");
		String startTime_day = startTime.substring(0, index);
		startTime = startTime.substring(index + 1);
		// 拆分小时
		index = startTime.indexOf("-");
		// The hour is taken up to the next dash, so the text must still contain a dash after the
		// hour (the minutes part); without it indexOf gives -1 and substring throws.
		String startTime_hour = startTime.substring(0, index);

		// Year, month, day and hour, with zeros for the finer fields, go to
		// DateUtils.getdayAfter1970, and its result is sent as text.
		args.put("startTime",
				""
						+ DateUtils.getdayAfter1970(
								Integer.valueOf(startTime_year),
								Integer.valueOf(startTime_month),
								Integer.valueOf(startTime_day),
								Integer.valueOf(startTime_hour), 0, 0, 0));

		// Check-out goes through the same splitting, reusing the check-in variables.
		startTime = item.checkOutDate;
		startTime = startTime.replaceAll("T|:", "-");
		// 拆分年
		index = startTime.indexOf("-");
		startTime_year = startTime.substring(0, index);
		startTime = startTime.substring(index + 1);
		// 拆分月
		index = startTime.indexOf("-");
		startTime_month = startTime.substring(0, index);
		startTime = startTime.substring(index + 1);
		// 拆分天
		index = startTime.indexOf("-");
		startTime_day = startTime.substring(0, index);
		startTime = startTime.substring(index + 1);
		// 拆分小时
		index = startTime.indexOf("-");
		startTime_hour = startTime.substring(0, index);

		args.put("endTime",
				""
						+ DateUtils.getdayAfter1970(
								Integer.valueOf(startTime_year),
								Integer.valueOf(startTime_month),
								Integer.valueOf(startTime_day),
								Integer.valueOf(startTime_hour), 0, 0, 0));

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		// 状态正常
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				try {
					jsonRet = new JSONObject(outStream.toString());
					// The respBody is read only to confirm the reply parses; the value is
					// discarded.
					jsonRet.getString("respBody");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 添加用户数据到酒店咨询网
	 */
	public HashMap CollectToService(HashMap hmap) {
		// Uploads locally kept favourites in bulk; the caller's map is used directly, so it gains
		// "method" and the shared fields.
		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		// The fresh HashMap is replaced by the caller's map, so everything the caller put there is
		// sent.
		args = hmap;
		args.put("method", "favorites/adds");

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

				System.out.println(outStream.toString());
				try {
					jsonRet = new JSONObject(outStream.toString());
					String body = jsonRet.getString("respBody");
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);

					// 错误判断
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

					System.out.println(body);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// "body" is always null here; success is read from errorCode.
		resultMap.put("body", null);

		// 上传完成后清除收藏数据的本地化数据
		if ("00000".equals(resultMap.get("errorCode"))) {
			// The local favourites store is cleared only after a "00000" reply, so a failed or
			// unparsable upload keeps the local data for a retry.
			CollectDatabase.getInstance(context).clearAll();
		}

		return resultMap;
	}

	/**
	 * 取消收藏
	 */
	public HashMap DeleteCollect(String hId) {
		// Removes one hotel from the logged-in user's favourites; result shape and failure
		// handling match AddCollect.
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "favorites/del-by-user");
		args.put("hId", hId);
		args.put("userId", ConstantUtils.userInfo.userId);

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		String body = "";
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

				try {
					jsonRet = new JSONObject(outStream.toString());
					body = jsonRet.getString("respBody");

					// 错误判断

					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		resultMap.put("body", body);
		return resultMap;
	}

	/**
	 * 删除评价
	 */
	public HashMap DeleteComment(String id) {
		// Deletes a comment by id; network failure leaves only "body" = "", as in AddComment.
		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "comment/del");
		args.put("id", id);

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		String body = "";
		// 状态正常
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				try {
					jsonRet = new JSONObject(outStream.toString());
					body = jsonRet.getString("respBody");

					// 错误判断
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		resultMap.put("body", body);
		return resultMap;
	}

	/**
	 * 删除 常用旅客 delete
	 */
	public HashMap DeleteCommonly(CouponInfo item) {

		// Deletes a companion by id for the logged-in user; same shape as AddCommonly.
		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "companion/del");
		args.put("userId", ConstantUtils.userInfo.userId);
		args.put("id", "" + item.id);

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		String body = "";
		// 状态正常
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				try {
					jsonRet = new JSONObject(outStream.toString());
					body = jsonRet.getString("respBody");

					// 错误判断

					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		resultMap.put("body", body);
		return resultMap;
	}

	/**
	 * cancel/delete orderInfo
	 */
	public String DeleteOrder(String orderID) {

		// Unlike the other methods, this one posts to the base URL with "/order/del" appended and
		// sends a hand-built body.
		String url = ConstantUtils.postUrlHeader;
		url = url + "/order/del";

		// This body skips CreateJson, so none of the shared device, channel or version fields are
		// sent.
		String args = "id=" + orderID;

		// Returned unchanged when the request fails or the reply cannot be parsed; otherwise the
		// respBody text is returned as it is.
		String body = "false";

		Map dataMap = NetUtils.RetryPost(context, url, args.getBytes());
		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		// 状态正常
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				try {
					jsonRet = new JSONObject(outStream.toString());
					body = jsonRet.getString("respBody");

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return body;

	}

	/**
	 * 用户改资料（保存）
	 */
	public HashMap EditUserInfo(HashMap args) {
		

		// Saves edited profile fields; "method" and the shared fields are added to the caller's
		// map, and the result follows AddCollect's shape.
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		args.put("method", "user/update");
		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		String body = "";
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				try {
					jsonRet = new JSONObject(outStream.toString());
					body = jsonRet.getString("respBody");

					// 错误判断

					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		resultMap.put("body", body);
		return resultMap;
	}

	/**
	 * 更改用户手机，帐号(修改)
	 */
	public HashMap EditUserPhone(HashMap args) {
		// Changes the account's mobile number from the caller's map; same shape and failure
		// handling as EditUserInfo.
		String url = ConstantUtils.postUrlHeader;
		String body = "";
		HashMap resultMap = new HashMap();
		args.put("method", "user/update-mobile");
		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				try {
					jsonRet = new JSONObject(outStream.toString());
					body = jsonRet.getString("respBody");

					// 错误判断
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		resultMap.put("body", body);
		return resultMap;
	}

	/**
	 * 修改密码
	 */
	public HashMap EditUserPw(HashMap args) {
		// Changes the password from the caller's map; same shape and failure handling as
		// EditUserInfo.
		String url = ConstantUtils.postUrlHeader;
		HashMap resultMap = new HashMap();
		String body = "";
		args.put("method", "user/update-pwd");
		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				try {
					jsonRet = new JSONObject(outStream.toString());
					body = jsonRet.getString("respBody");

					// 错误判断
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		resultMap.put("body", body);
		return resultMap;
	}

	/**
	 * 快速激活/注册验证
	 */
	public HashMap FastRegister(String mobile, String actCode) {
		// Verifies a code and registers or activates by mobile, returning a UserInfo under "body"
		// on success. The astId sent is ConstantUtils.ManngerIndex as text.
		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "fastreg4json");
		args.put("mobile", mobile);
		args.put("actCode", actCode);
		args.put("astId", "" + ConstantUtils.ManngerIndex);

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		UserInfo tmpInfo = null;
		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				try {

					jsonRet = new JSONObject(outStream.toString());
					String body = jsonRet.getString("respBody");

					// 错误判断
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

					// From here a missing user field throws JSONException, leaving "body" null
					// even though the error keys say "00000".
					JSONObject jsonObj = new JSONObject(body);
					tmpInfo = new UserInfo();
					tmpInfo.userId = jsonObj.getString("userId");
					tmpInfo.password = jsonObj.getString("password");
					tmpInfo.mobile = jsonObj.getString("mobile");
					tmpInfo.name = jsonObj.getString("name");
					// A JSON null arrives as the text "null"; the optional profile fields are
					// stored as "" in that case.
					if (jsonObj.getString("sex").equals("null")) {
						tmpInfo.sex = "";
					} else {
						tmpInfo.sex = jsonObj.getString("sex");
					}
					if (jsonObj.getString("birthday").equals("null")) {
						tmpInfo.birthday = "";
					} else {
						tmpInfo.birthday = jsonObj.getString("birthday");
					}
					if (jsonObj.getString("preference").equals("null")) {
						tmpInfo.preference = "";
					} else {
						tmpInfo.preference = jsonObj.getString("preference");
					}
					if (jsonObj.getString("email").equals("null")) {
						tmpInfo.email = "";
					} else {
						tmpInfo.email = jsonObj.getString("email");
					}
					tmpInfo.createTime = jsonObj.getString("createTime");

					// 注册成功=>填充当前注册用户
					if (jsonRet.getString("errorCode").equals("00000")) {

						// On success the mobile and returned password are saved in the private
						// "userInfo" preferences as userName and password; commit() writes them
						// synchronously.
						SharedPreferences userInfo = context
								.getSharedPreferences("userInfo",
										Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = userInfo.edit();

						editor.putString("userName", tmpInfo.mobile);
						editor.putString("password", tmpInfo.password);
						editor.commit();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		resultMap.put("body", tmpInfo);
		return resultMap;
	}

	/**
	 * 快速激活/注册获取验证码
	 */
	public HashMap FastRegisterAuth(String mobile) {
		// Asks the server to send an activation code to the mobile; failure shape matches
		// AddCollect, and "body" is the respBody text.
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "sys/send-act-password");
		args.put("mobile", mobile);

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		String body = "";
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				System.out.println("outStream:" + outStream.toString());
				try {
					jsonRet = new JSONObject(outStream.toString());
					body = jsonRet.getString("respBody");

					// 错误判断
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		resultMap.put("body", body);
		return resultMap;
	}

	/**
	 * 忘记密码/重设密码
	 */
	public HashMap FindPw(String mobile, String isMobile) {
		// Starts password recovery; isMobile must be exactly "true" to pick the mobile route, and
		// any other value picks the email route. The address is sent under "mobile" in both cases.
		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		if (isMobile.equals("true")) {
			args.put("method", "user/findpwd-by-mobile");
		} else {
			args.put("method", "user/findpwd-by-email");
		}
		args.put("mobile", mobile);
		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		String body = "";
		// 状态正常
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				try {
					jsonRet = new JSONObject(outStream.toString());
					body = jsonRet.getString("respBody");

					// 错误判断
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		resultMap.put("body", body);
		return resultMap;
	}

	/**
	 * 邮箱忘记密码
	 */
	public HashMap FindPwByMail(HashMap hashMap) {
		// Email password recovery built from the caller's map, which is modified; network failure
		// leaves only "body" = "".
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		hashMap.put("method", "user/findpwd-by-email");
		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(hashMap).getBytes());
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		String body = "";
		// 状态正常
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

				try {
					jsonRet = new JSONObject(outStream.toString());
					body = jsonRet.getString("respBody");

					// 错误判断
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		resultMap.put("body", body);
		return resultMap;
	}

	/**
	 * 酒店点评————》获取点评数据——按维度点评
	 */
	public ArrayList GetBwCommentAspectNews(String hotelID) {
		// Gets reviews grouped by aspect through BwClient (page 1, size 100) and returns
		// ContactInfo entries with content, time, reviewer and source; any exception yields the
		// entries read so far.
		ArrayList dataList = new ArrayList();

		String bwKeyFilePath = CommonUtils.getSuitableDir(context)
				+ "/bw_Key";
		try {
			String jsonData = BwClient.BwClientMannger(bwKeyFilePath)
					.getHotelReviewsByAspect(hotelID, 1, 100);
			JSONObject jsonObject = new JSONObject(jsonData);
			String strData = jsonObject
					.getString("HotelService_getHotelReviewsByAspectAction_response");
			JSONObject reviewsObject = new JSONObject(strData);
			strData = reviewsObject.getString("reviews");
			if (strData != null && !strData.equals("")
					&& !strData.equals("null")) {
				JSONArray jsonArray = new JSONArray(strData);
				for (int i = 0; i < jsonArray.length(); i++) {
					ContactInfo aspectRep = new ContactInfo();
					JSONObject obj = jsonArray.getJSONObject(i);
					aspectRep.content = obj.getString("ReviewContent");
					aspectRep.time = obj.getString("ReviewTime");
					aspectRep.name = obj.getString("Reviewer");
					aspectRep.origin = obj
							.getString("Source");
					dataList.add(aspectRep);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * 酒店点评————》获取点评数据——〉点评标签（第一级键值）
	 */
	public ArrayList GetBwCommentFirst(String hotelID) {
		// Gets the aspect scores of a hotel and, for each aspect, fetches its positive and
		// negative sub-aspects with GetPositiveList, so one call makes one extra BwClient request
		// per aspect.
		String bwKeyFilePath = CommonUtils.getSuitableDir(context)
				+ "/bw_Key";
		ArrayList dataList = new ArrayList();
		try {
			String jsonData = BwClient.BwClientMannger(bwKeyFilePath)
					.getHotelAspectScore(hotelID);
			JSONObject jsonObject = new JSONObject(jsonData);
			String strJSONObject = jsonObject
					.getString("HotelService_getHotelAspectScoreAction_response");
			JSONObject aspectScoreObject = new JSONObject(strJSONObject);
			JSONArray jsonArray = new JSONArray(
					aspectScoreObject.getString("aspects"));
			for (int i = 0; i < jsonArray.length(); i++) {
				ScoreItem numberInfo = new ScoreItem();
				JSONObject obj = jsonArray.getJSONObject(i);
				numberInfo.name = obj.getString("AspectName");
				numberInfo.score = obj.getString("Aspect");
				numberInfo.id = obj.getString("AspectID");
				numberInfo.count = obj.getString("AspectReviewCount");
				// A failure inside GetPositiveList only empties that aspect's list; the outer loop
				// goes on.
				numberInfo.aspects = GetPositiveList(
						hotelID, numberInfo.id);
				dataList.add(numberInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * 酒店点评————》获取点评数据——最新点评
	 */
	public ArrayList GetBwCommentNews(String hotelID) {
		// Gets the newest reviews through BwClient, formatting each review time with
		// DateUtils.unitTransfer.
		ArrayList dataList = new ArrayList();

		String bwKeyFilePath = CommonUtils.getSuitableDir(context)
				+ "/bw_Key";
		try {
			String jsonData = BwClient.BwClientMannger(bwKeyFilePath)
					.getHotelNewestReviews(hotelID);
			JSONObject jsonObject = new JSONObject(jsonData);
			String strData = jsonObject
					.getString("HotelService_getHotelNewestReviewsAction_response");
			JSONObject reviewsObject = new JSONObject(strData);
			strData = reviewsObject.getString("newestReviews");
			Log.d("DM", jsonData);
			if (strData != null && !strData.equals("")
					&& !strData.equals("null")) {
				JSONArray jsonArray = new JSONArray(strData);
				for (int i = 0; i < jsonArray.length(); i++) {
					ContactInfo aspectRep = new ContactInfo();
					JSONObject obj = jsonArray.getJSONObject(i);
					aspectRep.content = obj.getString("ReviewContent");
					// The review time is passed as text with 0L as the numeric argument;
					// GetKoalaComment calls the same helper the other way round.
					aspectRep.time = DateUtils.unitTransfer(obj.getString("ReviewTime"), 0L);
					aspectRep.name = obj.getString("Reviewer");
					aspectRep.origin = obj
							.getString("Source");
					dataList.add(aspectRep);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * 酒店点评————》获取点评数据
	 */
	public ScoreReport GetBwScore(String hotelID) {

		String bwKeyFilePath = CommonUtils.getSuitableDir(context)
				+ "/bw_Key";
		// Builds a ScoreReport from two BwClient calls: the overall satisfaction value, then the
		// per-aspect scores.
		ScoreReport dataList = new ScoreReport();
		try {
			String jsonData = BwClient.BwClientMannger(bwKeyFilePath)
					.getHotelScore(hotelID);
			JSONObject jsonObject = new JSONObject(jsonData);
			String strJSONObject = jsonObject
					.getString("HotelService_getHotelScoreAction_response");
			JSONObject postJSONObject = new JSONObject(strJSONObject);
			dataList.totalScore = postJSONObject.getString("Satisfaction");
			// The second request runs only if the first reply parsed; if it fails, totalScore
			// stays set and the lists stay empty.
			jsonData = BwClient.BwClientMannger(bwKeyFilePath)
					.getHotelAspectScore(hotelID);
			jsonObject = new JSONObject(jsonData);
			strJSONObject = jsonObject
					.getString("HotelService_getHotelAspectScoreAction_response");
			postJSONObject = new JSONObject(strJSONObject);
			JSONArray jsonArray = new JSONArray(
					postJSONObject.getString("aspects"));
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				// keywords and scores are filled in step, so index i of one matches index i of the
				// other.
				dataList.keywords.add(obj.getString("AspectName"));
				dataList.scores.add(obj.getString("Aspect"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * 返回酒店模块的收藏
	 */
	public void GetCollectForService(
			String userId) {

		// Loads up to 200 favourites and publishes them through the static
		// ConstantUtils.CollectList rather than returning them. The list is replaced at the start,
		// so readers see an empty list while the request runs and after any failure.
		ConstantUtils.CollectList = new ArrayList();
		HashMap resultMap = new HashMap();
		ArrayList dataList = new ArrayList();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "favorites/page");
		args.put("pageNo", "1");
		args.put("pageSize", "200");
		args.put("userId", userId);

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		JSONObject jsonObj;
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				try {
					jsonRet = new JSONObject(outStream.toString());
					String body = jsonRet.getString("respBody");
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);

					// 错误判断
					if (!errorCode.equals("00000")) {
						// On a server error the list is left empty; dataList holds nothing yet.
						ConstantUtils.CollectList.clear();
						ConstantUtils.CollectList.addAll(dataList);
						return;
					}

					jsonObj = new JSONObject(body);
					int pageSize = jsonObj.getInt("pageSize");
					// A pageSize of 0 means no favourites, so the list stays empty and parsing
					// stops.
					if (pageSize == 0) {
						ConstantUtils.CollectList.clear();
						ConstantUtils.CollectList.addAll(dataList);
						return;
					}

					JSONArray arr = new JSONArray(jsonObj.getString("results"));
					HotelInfo2 tempHotel = null;
					for (int i = 0; i < arr.length(); i++) {
						JSONObject temp = arr.getJSONObject(i);
						tempHotel = new HotelInfo2();

						tempHotel.collectId = temp.getString("id");
						tempHotel.id = temp.getString("hId");
						tempHotel.name = temp.getString("name");
						tempHotel.starLevel = temp.getString("star");
						tempHotel.recommendIndex = temp.getString("reason");
						tempHotel.price = temp.getString("bottomPrice");
						tempHotel.address = temp.getString("address");
						tempHotel.imageUrl = temp.getString("logo");
						dataList.add(tempHotel);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		

		// Reached after success, network failure or a parse error; in the last case hotels parsed
		// before the error are kept.
		ConstantUtils.CollectList.clear();
		ConstantUtils.CollectList.addAll(dataList);

		return;
	}

	/**
	 * 获取评论
	 * 
	 * @param item
	 *            订单信息，取其中的酒店ID
	 */
	public HashMap GetCommentList(OrderInfo2 item) {
		// Gets the logged-in user's comments for the order's hotel, first page of up to 100, as
		// TravelerInfo entries under "body"; network failure leaves only an empty "body".
		HashMap resultMap = new HashMap();

		ArrayList dataList = new ArrayList();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "comment/page");
		args.put("userId", ConstantUtils.userInfo.userId);
		args.put("pageNo", "1");
		args.put("pageSize", "100");
		args.put("hId", item.bwHotelId);

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		JSONObject jsonObj;
		// 状态正常
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				System.out.println("outStream:" + outStream.toString());
				try {
					jsonRet = new JSONObject(outStream.toString());
					String body = jsonRet.getString("respBody");

					// 错误判断
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

					jsonObj = new JSONObject(body);
					JSONArray arr = new JSONArray(jsonObj.getString("results"));
					for (int i = 0; i < arr.length(); i++) {
						JSONObject obj = arr.getJSONObject(i);
						TravelerInfo bInfo = new TravelerInfo();
						bInfo.commentId = obj.getString("id");
						bInfo.userId = obj.getString("userId");
						bInfo.hotelId = obj.getString("hId");
						bInfo.content = obj.getString("content");
						bInfo.postTime = obj.getString("createTime");

						dataList.add(bInfo);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
		resultMap.put("body", dataList);
		return resultMap;
	}

	/**
	 * 获取常用旅客 list
	 */
	public HashMap GetCommonlyList() {
		// Gets the logged-in user's companions, first page of up to 100, as CouponInfo entries
		// under "body"; network failure leaves only an empty "body".
		HashMap resultMap = new HashMap();

		ArrayList dataList = new ArrayList();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "companion/page");
		args.put("userId", ConstantUtils.userInfo.userId);
		args.put("pageNo", "1");
		args.put("pageSize", "100");

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		JSONObject jsonObj;
		// 状态正常
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				try {
					jsonRet = new JSONObject(outStream.toString());
					jsonRet.getString("respBody");

					// 错误判断

					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}
					jsonObj = new JSONObject(jsonRet.getString("respBody"));
					JSONArray arr = new JSONArray(jsonObj.getString("results"));
					for (int i = 0; i < arr.length(); i++) {
						JSONObject obj = arr.getJSONObject(i);
						CouponInfo cInfo = new CouponInfo();
						cInfo.id = obj.getString("id");
						cInfo.userId = obj.getString("userId");
						cInfo.name = obj.getString("compName");
						dataList.add(cInfo);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		resultMap.put("body", dataList);
		return resultMap;
	}

	/**
	 * 获取优惠码（优惠券）
	 * 
	 * @param pageNo
	 *            当前分页
	 */
	public HashMap GetCouponList(String pageNo) {
		// Gets one page of ten coupons for the current user and records the paging values in the
		// static ConstantUtils.coupon* fields. userId is sent only when a non-empty one is set.
		HashMap resultMap = new HashMap();

		ArrayList dataList = new ArrayList();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "coupon/find-by-user");

		if (ConstantUtils.userInfo != null && ConstantUtils.userInfo.userId != null
				&& !ConstantUtils.userInfo.userId.equals("")) {
			args.put("userId", ConstantUtils.userInfo.userId);
		}
		args.put("pageNo", pageNo);
		args.put("pageSize", "10");

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		JSONObject jsonObj;

		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

				try {
					jsonRet = new JSONObject(outStream.toString());

					// 错误判断
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

					// respBody must be a JSON object here (getJSONObject), not the string form
					// most other replies use.
					jsonObj = jsonRet.getJSONObject("respBody");
					ConstantUtils.couponTotalPage = Integer.valueOf(jsonObj
							.getString("totalPage"));
					ConstantUtils.couponPageNO = Integer.valueOf(jsonObj
							.getString("pageNo"));
					ConstantUtils.couponTotalRecord = Integer.valueOf(jsonObj
							.getString("totalRecord"));
					ConstantUtils.couponPageSize = Integer.valueOf(jsonObj
							.getString("pageSize"));

					JSONArray arr = new JSONArray(jsonObj.getString("results"));
					for (int i = 0; i < arr.length(); i++) {
						Coupon2 cInfo = new Coupon2();
						JSONObject obj = arr.getJSONObject(i);
						JSONObject objCou = obj.getJSONObject("coupon");
						cInfo.detail = new Coupon();
						cInfo.detail.id = objCou.getString("id");
						cInfo.detail.value = objCou.getString("money");

						cInfo.state = obj.getString("status");
						String tempStr = objCou.getString("validDate");
						// The expiry date is reformatted only when present; otherwise validUntil
						// keeps its default.
						if (!"null".equals(tempStr) && !"".equals(tempStr)) {
							tempStr = DateUtils.dateCharacterTransfer(
									tempStr.trim(), "yyyy年MM月dd日");
							cInfo.detail.validUntil = tempStr;
						}
						dataList.add(cInfo);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			// Set whenever the HTTP status is 200, even after a parse error, but skipped on a
			// network failure, so callers must check for its absence.
			resultMap.put("body", dataList);
		}
		return resultMap;
	}

	/**
	 * 获取携程ID
	 */
	public String GetCtripID() {
		// Sends the logged-in user's mobile and password and returns the respBody text, or "" on
		// any failure.
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "user/get-ctrip-uuid");
		args.put("mobile", ConstantUtils.userInfo.mobile);
		args.put("password", ConstantUtils.userInfo.password);

		String body = "";

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		// 状态正常
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

				try {

					jsonRet = new JSONObject(outStream.toString());
					body = jsonRet.getString("respBody");

					return body;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}

	/**
	 * 获取酒店评论列表
	 */
	public ArrayList GetHotelCommentList(String hId, String pageNo,
			String pageSize) {
		// Gets one page of a hotel's comments as ContactInfo entries with a fixed origin label.
		// The paging values go into the static ConstantUtils.rec* fields, which
		// GetcommentListForRec also writes.
		ArrayList dataList = new ArrayList();

		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "comment/page");
		args.put("pageNo", pageNo);
		args.put("pageSize", pageSize);
		args.put("hId", hId);

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		JSONObject jsonObj;
		// 状态正常
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

				try {
					jsonRet = new JSONObject(outStream.toString());
					jsonObj = new JSONObject(jsonRet.getString("respBody"));

					// No errorCode check is made; a reply without these keys throws and the list
					// comes back empty.
					ConstantUtils.recTotalPage = Integer.valueOf(jsonObj
							.getString("totalPage"));
					ConstantUtils.recPageNO = Integer.valueOf(jsonObj
							.getString("pageNo"));
					ConstantUtils.recTotalRecord = Integer.valueOf(jsonObj
							.getString("totalRecord"));
					ConstantUtils.recPageSize = Integer.valueOf(jsonObj
							.getString("pageSize"));

					JSONArray arr = new JSONArray(jsonObj.getString("results"));
					for (int i = 0; i < arr.length(); i++) {
						JSONObject obj = arr.getJSONObject(i);
						ContactInfo cInfo = new ContactInfo();
						// The origin is this fixed label for every entry, not a value from the
						// reply.
						cInfo.origin = "蓝鲸旅舍";
						cInfo.content = obj.getString("content");
						cInfo.time = obj.getString("createTime");
						dataList.add(cInfo);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
		return dataList;
	}

	/**
	 * 获取酒店详情
	 * 
	 * @param item
	 *            hotelInfo
	 */
	public HashMap GetHotelDetial(HotelInfo2 item) {
		// Loads hotel detail for the item and fills it in place through ParseHotelDetial. Optional
		// filters are sent only when set and not "null".
		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "hotel/detail");
		args.put("hId", item.id);

		if (item.starLevel != null && !"".equals(item.starLevel)) {
			args.put("star", item.starLevel);
		}

		if (item.cityCode != null && !item.cityCode.equals("") && !item.cityCode.equals("null")) {
			args.put("cityId", item.cityCode);
		}

		// astId falls back to CommonUtils.getManngerID(), so it is always sent.
		if (item.managerCode != null && !item.managerCode.equals("null")
				&& !item.managerCode.equals("")) {
			args.put("astId", item.managerCode);
		} else {
			// 获取astID
			args.put("astId", CommonUtils.getManngerID());
		}

		if (item.goleCode != null && !item.goleCode.equals("null")
				&& !item.goleCode.equals("")) {
			args.put("purpId", item.goleCode);
		}

		if (ConstantUtils.userInfo != null && ConstantUtils.userInfo.userId != null
				&& !ConstantUtils.userInfo.userId.equals("")) {
			args.put("userId", ConstantUtils.userInfo.userId);
		}

		if (item.mixTagIds != null && !item.mixTagIds.equals("") && !item.mixTagIds.equals("null")) {
			args.put("mixTagIds", item.mixTagIds);
		}

		Logger.d("BW-TAG", "item.serviceIds:" + item.mixTagIds);

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;

		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				Logger.d("BW-TAG", outStream.toString());
				// The parser's map replaces the local one, so "body" is the same HotelInfo2 the
				// caller passed in.
				resultMap = ParseHotelDetial(outStream.toString(), item);

			}
		}

		return resultMap;
	}

	/**
	 * 获取hotel list
	 */
	public HashMap GetHotelList(HashMap item) {
		// Searches recommended hotels with the caller's filters and parses the reply with
		// ParseHotel, which also updates the static paging fields.
		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();

		// The caller's filters are copied, so unlike Login or keywordSearch the caller's map is
		// not modified.
		args.putAll(item);
		args.put("method", "hotel/recomd");

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		System.out.println("***" + dataMap.get("status"));
		ByteArrayOutputStream outStream = null;

		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

				System.out.println(outStream.toString());
				resultMap = ParseHotel(outStream.toString());

			}
		}
		return resultMap;
	}

	/**
	 * 酒店评论(最新点评)
	 * 
	 * @param hId
	 *            酒店ID
	 * @param pageNo
	 *            页码
	 * @param pageSize
	 *            每页数量
	 */
	public CommentInfo GetKoalaComment(String hId, String pageNo, String pageSize) {
		// Gets one page of a hotel's comments as a CommentInfo of type 2 with a fixed tag name;
		// each time is a millisecond-style number parsed from text and passed to
		// DateUtils.unitTransfer.
		CommentInfo ci = new CommentInfo();
		ci.tagName = "蓝鲸点评";
		ArrayList arrCI = new ArrayList();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "comment/page");
		args.put("pageNo", pageNo);
		args.put("pageSize", pageSize);
		args.put("hId", hId);

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		JSONObject jsonObj;
		// 状态正常
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				try {
					jsonRet = new JSONObject(outStream.toString());

					jsonObj = new JSONObject(jsonRet.getString("respBody"));

					ci.total = jsonObj.getString("totalRecord");

					JSONArray arr = new JSONArray(jsonObj.getString("results"));
					int sizeOfArr = arr.length();
					for (int i = 0; i < sizeOfArr; i++) {
						JSONObject obj = arr.getJSONObject(i);
						ContactInfo cInfo = new ContactInfo();
						cInfo.origin = "蓝鲸旅舍";
						cInfo.content = obj.getString("content");
						// Long.valueOf throws NumberFormatException, not JSONException, on a
						// non-numeric createTime, so such a reply is not caught by the handler
						// below.
						cInfo.time = DateUtils.unitTransfer("", Long.valueOf(obj.getString("createTime")));
						arrCI.add(cInfo);
					}
					ci.type = 2;
					ci.items.addAll(arrCI);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
		return ci;
	}

	/**
	 * 获取新版本
	 */
	public HashMap GetNewVersion() {

		// Checks for updates against ConstantUtils.VERSION; the result holds the version list
		// under "body" and a forceUpdate boolean.
		ArrayList listItem = new ArrayList();
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "sys/update-check");
		args.put("no", ConstantUtils.VERSION);
		args.put("type", "1");

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		JSONObject jsonObj;
		boolean isForceUpdate = false;
		// 状态正常
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

				try {
					jsonRet = new JSONObject(outStream.toString());

					jsonObj = jsonRet.getJSONObject("respBody");

					// versions is read before the error check, so a reply without respBody or
					// versions throws and goes to the catch, leaving no error keys.
					String resp = jsonObj.getString("versions");

					// 错误判断
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.has("errorDesc") ? jsonRet
							.getString("errorDesc") : null;
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

					// Only the exact text "true" forces an update.
					isForceUpdate = jsonObj.getString("forceUpdate").equals(
							"true");

					// optString gives "" for a missing key; only a usable URL replaces
					// ConstantUtils.APP_DOWNLOAD_URL.
					String downloadUrl = jsonObj.optString("downLoadUrl");
					if (downloadUrl != null && !"null".equals(downloadUrl)
							&& !"".equals(downloadUrl)) {
						ConstantUtils.APP_DOWNLOAD_URL = new String(downloadUrl);
					}

					JSONArray arr = new JSONArray(resp);
					for (int i = 0; i < arr.length(); i++) {
						JSONObject temp = arr.getJSONObject(i);
						VersionInfo item = new VersionInfo();
						item.version = temp.getString("no");
						item.notes = temp.getString("intro");
						item.title = temp.getString("createTime");

						listItem.add(item);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
		resultMap.put("body", listItem);
		resultMap.put("forceUpdate", isForceUpdate);
		return resultMap;
	}

	/**
	 * 获取订单
	 * 
	 * @param type
	 *            订单状态
	 */
	public HashMap GetOrderList(String type) {
		// Gets the first 30 of the logged-in user's orders with the given status as OrderInfo2
		// entries; network failure leaves only an empty "body".
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		ArrayList dataList = new ArrayList();
		HashMap args = new HashMap();
		args.put("method", "order/page");
		args.put("userId", ConstantUtils.userInfo.userId);
		args.put("pageNo", "1");
		args.put("pageSize", "30");
		args.put("status", type);

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		Logger.d("BW-TAG", dataMap.get("status") + "");
		JSONObject jsonRet;
		// 状态正常
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) dataMap
						.get("body");

				System.out.println(outStream.toString());
				try {
					jsonRet = new JSONObject(outStream.toString());
					String body = jsonRet.getString("respBody");

					// 错误判断
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

					JSONObject jsonObj = new JSONObject(body);

					JSONArray arr = new JSONArray(jsonObj.getString("results"));
					for (int i = 0; i < arr.length(); i++) {
						JSONObject temp = arr.getJSONObject(i);
						OrderInfo2 item = new OrderInfo2();
						item.id = temp.getString("id");
						item.userId = temp.getString("userId");
						item.bwHotelId = temp.getString("hId");

						item.orderId = temp.getString("srcOrderId");
						item.orderType = temp.getString("srcType");
						item.resStatus = temp.getString("srcOrderStatus");

						item.roomCount = temp.getString("numOfRoom");
						item.totalPrice = temp.getString("totalPrice");
						item.hotelName = temp.getString("name");
						item.address = temp.getString("address");

						String nText = temp.getString("checkinTime");
						// Timestamps are converted with DateUtils.dateFormat in "notice" style; an
						// empty text is treated as 0.
						item.checkInDate = DateUtils.dateFormat(
								(!"".equals(nText)) ? Long.valueOf(nText) : 0,
								"notice");
						nText = temp.getString("checkoutTime");
						item.checkOutDate = DateUtils.dateFormat(
								(!"".equals(nText)) ? Long.valueOf(nText) : 0,
								"notice");
						item.orderTime = temp.getString("orderTime");
						nText = temp.getString("createTime");
						item.createTime = DateUtils.dateFormat(
								(!"".equals(nText)) ? Long.valueOf(nText) : 0,
								"notice");
						item.status = temp.getString("status");

						dataList.add(item);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
		resultMap.put("body", dataList);
		return resultMap;
	}

	/**
	 * 获取公告
	 */
	public HashMap GetPublicNotice() {

		// Gets the notice list, first page of up to 100, and reuses VersionInfo for each notice.
		ArrayList listItem = new ArrayList();
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "sys/notice-list");
		args.put("pageNo", "1");
		args.put("pageSize", "100");

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		JSONObject jsonObj;
		// 状态正常
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				System.out.println("outStream:" + outStream.toString());
				try {
					jsonRet = new JSONObject(outStream.toString());

					String body = jsonRet.getString("respBody");

					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

					jsonObj = new JSONObject(body);
					int pageSize=jsonObj.getInt("pageSize");
					if (pageSize>0) {
						String resp = jsonObj.getString("results");
						
						JSONArray arr = new JSONArray(resp);
						for (int i = 0; i < arr.length(); i++) {
							JSONObject temp = arr.getJSONObject(i);
							// Field mapping differs from GetNewVersion: version holds the title,
							// notes the content and title the creation time.
							VersionInfo item = new VersionInfo();
							item.version = temp.getString("title");
							item.notes = temp.getString("content");
							item.title = temp.getString("createTime");
							
							listItem.add(item);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
		resultMap.put("body", listItem);
		return resultMap;
	}

	/**
	 * 获取推荐
	 */
	public HashMap GetRec(HashMap item) {
		// Gets the recommendation scores for the caller's parameters, which are modified, as a
		// FacilityInfo under "body"; score and reason are not filled here.
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;

		FacilityInfo recFI = new FacilityInfo();

		// The caller's map is sent directly, so it gains "method" and the shared fields.
		item.put("method", "hotel/getRecomd");

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(item).getBytes());
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;

		// 状态正常
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

				Logger.d("BW-TAG", "outStream:" + outStream.toString());
				try {
					jsonRet = new JSONObject(outStream.toString());
					String body = jsonRet.getString("respBody");

					System.out.println(body);
					// 错误判断
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

					JSONObject jsonObj = new JSONObject(body);
					recFI.astScore = jsonObj.getString("astScore");
					recFI.purpScore = jsonObj.getString("purpScore");
					recFI.tag2Score = jsonObj.getString("tag2Score");
					String tempStr = jsonObj.getString("tag2Scores");
					if (!tempStr.equals("") && !tempStr.equals("null")) {
						JSONObject tag2ScoreTemp = new JSONObject(tempStr);
						Iterator it = tag2ScoreTemp.keys();
						while (it.hasNext()) {
							String key = it.next().toString();
							recFI.tag2ScoreNames.add(key);
							recFI.tag2ScoreValues.add(tag2ScoreTemp.getString(key));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
		resultMap.put("body", recFI);
		return resultMap;
	}

	/**
	 * 获取促销城市列表
	 */
	public HashMap GetSaleCityList(HashMap item) {
		// Fetches sale cities and hands the reply to ParseSaleCityList, which fills the static
		// ConstantUtils.saleCityList; the returned map carries only error keys, or "body" = "" for
		// a null body.
		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;

		HashMap args = new HashMap();
		args.putAll(item);
		args.put("method", "hotel/cities");

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		System.out.println("***" + dataMap.get("status"));
		ByteArrayOutputStream outStream = null;

		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

				System.out.println("citylist" + outStream.toString());
				LogUtil.Log(outStream.toString(), context);
				// The raw reply is also written through LogUtil before parsing.
				resultMap = ParseSaleCityList(outStream.toString());

			}
		}
		return resultMap;
	}

	/**
	 * 获取优惠列表
	 */
	public HashMap GetSaleList(HashMap item) {
		// Fetches hotels for a coupon with the caller's copied filters and parses them with
		// ParseSaleList.
		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;

		HashMap args = new HashMap();
		args.putAll(item);
		args.put("method", "hotel/find-by-coupon");

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		System.out.println("***" + dataMap.get("status"));
		ByteArrayOutputStream outStream = null;

		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				System.out.println(outStream.toString());
				resultMap = ParseSaleList(outStream.toString());

			}
		}
		return resultMap;
	}

	/**
	 * 获取房源
	 * 
	 * @param item
	 *            hotelInfo
	 * @param checkStart
	 *            checkIn
	 * @param checkEnd
	 *            checkOut
	 * @return HashMap
	 */
	public HashMap GetSaleRoom(HotelInfo2 item, String checkStart,
			String checkEnd) {
		// Gets room inventory for a hotel and date range; both dates are converted with
		// DateUtils.getDayAfter1970 and sent as text, and the reply is parsed by ParseSaleRoom.
		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;

		HashMap args = new HashMap();
		args.put("hId", item.id);
		args.put("checkinTime", "" + DateUtils.getDayAfter1970(checkStart));
		args.put("checkoutTime", "" + DateUtils.getDayAfter1970(checkEnd));

		args.put("method", "hotel/find-inventory");

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		System.out.println("***" + dataMap.get("status"));
		ByteArrayOutputStream outStream = null;

		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

				System.out.println(outStream.toString());

				resultMap = ParseSaleRoom(outStream.toString());

			}
		}
		return resultMap;
	}

	/**
	 * 获取tag2列表，按每页9个分组
	 */
	public HashMap GetTag2() {
		// Gets tag2 entries and groups them into pages of nine RoomOrderState items, all
		// unchecked, returned under "body" as a list of lists.
		HashMap hmap = null;
		ArrayList dataList = null;
		// The action name is appended to the URL as well as sent as the "method" value.
		String url = ConstantUtils.postUrlHeader + "/tag2/list";

		HashMap args = new HashMap();
		args.put("cityId", "1");
		args.put("method", "tag2/list");

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		ByteArrayOutputStream outStream = null;
		// Network failure returns at once, before any grouping.
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			hmap = new HashMap();
			hmap.put("errorCode", "-1");
			hmap.put("errorDesc", "网络不佳，获取数据失败！");
			return hmap;
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

				hmap = ParseTag2(outStream.toString());
				dataList = (ArrayList) hmap.get("body");
			}
		}
		ArrayList remdTag2 = new ArrayList();
		RoomOrderState rOS = null;

		// size / 9 + 1 pages: 20 tags give 3 pages of 9, 9 and 2; 18 tags also give 3, the last
		// empty; no tags give one empty page.
		for (int i = 0; i < dataList.size() / 9 + 1; i++) {
			ArrayList subDataList = new ArrayList();
			for (int j = 0; j < 9; j++) {
				// Index i * 9 + j walks the flat list; the inner loop stops at the last tag.
				if ((i * 9 + j) > dataList.size() - 1) {
					break;
				} else {
					TagItem tag = (TagItem) dataList.get(i * 9 + j);
					rOS = new RoomOrderState();
					rOS.checked = false;
					rOS.tag = tag;
					// state records the page index and count the position inside that page, so
					// (state, count) finds the tag again.
					rOS.state = i;
					rOS.count = j;
					subDataList.add(rOS);
				}
			}
			remdTag2.add(subDataList);
		}

		hmap.put("body", remdTag2);

		return hmap;
	}

	/**
	 * 获取混合tag2列表
	 */
	public HashMap GetTag2ForLoading() {
		// Gets the mixed tag2 list for city "1" and parses it with ParseTag2forLoading. With
		// status 200 but no body stream the method returns null.
		HashMap hmap = null;
		ArrayList dataList = null;
		String url = ConstantUtils.postUrlHeader;

		HashMap args = new HashMap();
		args.put("method", "tag2/mixtag2-list");
		args.put("cityId", "1");

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		ByteArrayOutputStream outStream = null;
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			if (hmap == null) {
				hmap = new HashMap();
			}
			hmap.put("errorCode", "-1");
			hmap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				// The returned map comes straight from the parser, so an error code leaves it
				// without "body".
				hmap = ParseTag2forLoading(outStream.toString());
				dataList = (ArrayList) hmap.get("body");
			}
		}

		return hmap;
	}

	/**
	 * 按条件获取tag2列表
	 */
	public HashMap GetTag2ForLoading(HashMap args) {
		// Gets tag2 entries for the caller's filters, which are modified, and parses them with
		// ParseTag2; it returns null for a 200 reply without a body stream, as the overload above
		// does.
		HashMap hmap = null;
		ArrayList dataList = null;
		String url = ConstantUtils.postUrlHeader;

		args.put("method", "tag2/list");

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		ByteArrayOutputStream outStream = null;
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			if (hmap == null) {
				hmap = new HashMap();
			}
			hmap.put("errorCode", "-1");
			hmap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				hmap = ParseTag2(outStream.toString());
				dataList = (ArrayList) hmap.get("body");
			}
		}

		return hmap;
	}

	/**
	 * 获取测试接口
	 */
	public void GetTest() {
		// Posts the request XML from CommonUtils.getRequestParam with an empty Test element
		// inserted, but only when NetUtils reports a network.
		String str = "";
		if (NetUtils.isNetAvailable(context)) {
			String url = ConstantUtils.TEST;
			// The Test element is inserted just before the closing Request tag by plain text
			// replacement.
			String postParam = CommonUtils.getRequestParam(context)
					.replace("</Request>", "<Test></Test></Request>");
			Map dataMap = NetUtils.RetryPost(context, url,
					postParam.getBytes());
			ByteArrayOutputStream outStream = null;
			// 状态正常
			if (dataMap.get("status") != null
					&& ((Integer) dataMap.get("status")).intValue() == 200) {
				if (dataMap.get("body") != null) {
					outStream = (ByteArrayOutputStream) dataMap.get("body");
					str = outStream.toString();
				}
			}
		}
		// Runs even without a reply, in which case the parser gets "".
		ParseTestXml(str);
	}

	/**
	 * 获取 未支付订单
	 * 
	 * @param pageNo
	 *            当前分页
	 */
	public HashMap GetUnpaidOrderList(String pageNo) {
		// Gets one page of up to 100 orders with status filter "4" as KoalaOrder entries, and
		// writes the paging values into the static ConstantUtils totalPage, pageNO, totalRecord
		// and pageSize fields, which ParseHotel and ParseSaleList also write.
		HashMap resultMap = new HashMap();

		ArrayList dataList = new ArrayList();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "koala-order/page");

		if (ConstantUtils.userInfo != null && ConstantUtils.userInfo.userId != null
				&& !ConstantUtils.userInfo.userId.equals("")) {
			args.put("userId", ConstantUtils.userInfo.userId);
		}
		args.put("pageNo", pageNo);
		args.put("pageSize", "100");
		args.put("status", "4");

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		JSONObject jsonObj;

		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

				try {
					jsonRet = new JSONObject(outStream.toString());
					// 错误判断
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

					jsonObj = jsonRet.getJSONObject("respBody");
					ConstantUtils.totalPage = Integer.valueOf(jsonObj
							.getString("totalPage"));
					ConstantUtils.pageNO = Integer.valueOf(jsonObj
							.getString("pageNo"));
					ConstantUtils.totalRecord = Integer.valueOf(jsonObj
							.getString("totalRecord"));
					ConstantUtils.pageSize = Integer.valueOf(jsonObj
							.getString("pageSize"));

					JSONArray arr = new JSONArray(jsonObj.getString("results"));
					for (int i = 0; i < arr.length(); i++) {
						KoalaOrder cInfo = new KoalaOrder();
						JSONObject obj = arr.getJSONObject(i);

						cInfo.id = obj.getString("id");
						cInfo.breakfast = obj.getString("breakfast");
						String tempStr = obj.getString("checkinTime");
						if (!"null".equals(tempStr) && !"".equals(tempStr)) {
							tempStr = DateUtils.dateCharacterTransfer(
									tempStr.trim(), "yyyy年MM月dd日");

							cInfo.checkinDate = tempStr;
						}
						tempStr = obj.getString("checkoutTime");
						if (!"null".equals(tempStr) && !"".equals(tempStr)) {
							tempStr = DateUtils.dateCharacterTransfer(
									tempStr.trim(), "yyyy年MM月dd日");

							cInfo.checkoutDate = tempStr;
						}
						cInfo.contact = obj.getString("contactNO");
						cInfo.roomCount = obj.getString("numOfRoom");
						cInfo.roomType = obj.getString("room");
						tempStr = obj.getString("invoice");
						// The invoice object is parsed only when present; only its title is kept.
						if (tempStr != null && !"null".equals(tempStr)) {
							JSONObject objInv = new JSONObject(tempStr);
							cInfo.invoice = new Invoice();
							cInfo.invoice.title = objInv.getString("title");
						}
						cInfo.price = obj.getString("payment");

						cInfo.roomer = obj.getString("roomers");
						cInfo.hotelName = obj.getString("hotelName");
						cInfo.hotelId = obj.getString("hId");

						dataList.add(cInfo);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			resultMap.put("body", dataList);

		}

		return resultMap;

	}

	/**
	 * 获取天气情况
	 * 
	 * @param cityId
	 *            城市编码
	 * @param date
	 *            日期时间戳，精确到天
	 */
	public Weather GetWeather(String cityId, String date) {

		// Gets weather for a city and date and returns a Weather that stays empty on network
		// failure, a "null" body or a parse error.
		Weather alertWT = new Weather();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "weather/find-by-city");
		args.put("cityId", cityId);
		args.put("date", date);

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		JSONObject jsonObj;
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			HashMap hmap = new HashMap();
			hmap.put("errorCode", "-1");
			hmap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

				try {
					jsonRet = new JSONObject(outStream.toString());
					String body = jsonRet.getString("respBody");

					if (!body.equals("") && !body.equals("null")) {
						JSONArray jsonArray = new JSONArray(body);
						// Only the first element of the returned array is used; any others are
						// ignored.
						jsonObj = (JSONObject) jsonArray.get(0);
						alertWT.cityId = jsonObj.getString("cityId");
						alertWT.cityName = jsonObj.getString("cityName");
						alertWT.date = jsonObj.getString("date");
						alertWT.temperature = jsonObj.getString("temperature");
						alertWT.condition = jsonObj.getString("weather");
						alertWT.detail = jsonObj.getString("wind");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return alertWT;
	}

	/**
	 * 按标签获取酒店点评片段
	 */
	public HashMap GetcommentListByTags(String hId, String mixTagIds,
			String pageNo) {
		// Gets three review segments per tag for a hotel; each tag becomes a CommentInfo of type 3
		// with its total and ContactInfo items.
		HashMap resultMap = new HashMap();
		ArrayList dataList = new ArrayList();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "comment/get-review-segments");
		args.put("hId", hId);
		args.put("pageNo", pageNo);
		args.put("mixTagIds", mixTagIds);
		args.put("pageSize", "3");

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;

		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				LogUtil.Log(outStream.toString(), context);
				try {
					jsonRet = new JSONObject(outStream.toString());
					String body = jsonRet.getString("respBody");

					// 错误判断
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

					// respBody is an array of tag groups, each holding a mixTag object and a page
					// object with totalRecord and results.
					JSONArray arr = new JSONArray(body);
					for (int i = 0; i < arr.length(); i++) {
						CommentInfo poItem = new CommentInfo();
						JSONObject obj = arr.getJSONObject(i);

						JSONObject objMT = obj.getJSONObject("mixTag");
						poItem.tagId = objMT.getString("id");
						poItem.tagName = objMT.getString("name");
						poItem.type = 3;

						JSONObject objPage = obj.getJSONObject("page");
						poItem.total = objPage.getString("totalRecord");

						JSONArray arrPe = new JSONArray(
								objPage.getString("results"));
						for (int j = 0; j < arrPe.length(); j++) {
							ContactInfo cInfo = new ContactInfo();
							JSONObject objC = arrPe.getJSONObject(j);

							cInfo.content = objC.getString("content");
							cInfo.time = DateUtils.unitTransfer("", Long.valueOf(objC.getString("reviewTime")));

							poItem.items.add(cInfo);
						}

						dataList.add(poItem);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			resultMap.put("body", dataList);
		}

		return resultMap;
	}

	/**
	 * 推荐——最新点评——24P
	 * 
	 * @param mixTagId
	 *            标签id
	 */
	public HashMap GetcommentListForRec(String hId, String mixTagId,
			String pageNo) {
		// Gets one page of ten review segments for one tag, with origin and formatted time, and
		// writes paging values into the static ConstantUtils.rec* fields.
		HashMap resultMap = new HashMap();
		ArrayList dataList = new ArrayList();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "comment/get-review-segment");
		args.put("hId", hId);
		args.put("pageNo", pageNo);
		args.put("mixTagId", mixTagId);
		args.put("pageSize", "10");

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		JSONObject jsonObj;
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				System.out.println(outStream.toString());
				try {
					jsonRet = new JSONObject(outStream.toString());

					String body = jsonRet.getString("respBody");

					// 错误判断
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

					jsonObj = new JSONObject(body);
					// A pageSize of "0" returns an empty list before the paging fields are
					// touched, so they keep their previous values.
					if (jsonObj.getString("pageSize").equals("0")) {
						resultMap.put("body", dataList);
						return resultMap;
					}

					// These shared fields are also written by GetHotelCommentList, so whichever
					// ran last decides their values.
					ConstantUtils.recTotalPage = Integer.valueOf(jsonObj
							.getString("totalPage"));
					ConstantUtils.recPageNO = Integer.valueOf(jsonObj
							.getString("pageNo"));
					ConstantUtils.recTotalRecord = Integer.valueOf(jsonObj
							.getString("totalRecord"));
					ConstantUtils.recPageSize = Integer.valueOf(jsonObj
							.getString("pageSize"));

					JSONArray arr = new JSONArray(jsonObj.getString("results"));
					for (int i = 0; i < arr.length(); i++) {

						ContactInfo cInfo = new ContactInfo();
						JSONObject objC = arr.getJSONObject(i);

						cInfo.content = objC.getString("content");
						cInfo.time = DateUtils.dateFormat(Long.valueOf(objC.getString("reviewTime")), "notice");
						cInfo.origin = objC.getString("srcName");

						dataList.add(cInfo);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			resultMap.put("body", dataList);
		}

		return resultMap;
	}

	/**
	 * 登录
	 */
	public HashMap Login(HashMap args) {
		// Logs in with the caller's map, which is modified, and returns a UserInfo under "body" on
		// success, using the same field handling and preference saving as FastRegister.
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		args.put("method", "login4json");
		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		UserInfo tmpInfo = null;

		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		JSONObject jsonObj;

		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

				try {
					jsonRet = new JSONObject(outStream.toString());
					String body = jsonRet.getString("respBody");

					// 错误判断
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

					jsonObj = new JSONObject(body);
					tmpInfo = new UserInfo();
					tmpInfo.userId = jsonObj.getString("userId");
					tmpInfo.password = jsonObj.getString("password");
					tmpInfo.mobile = jsonObj.getString("mobile");
					tmpInfo.name = jsonObj.getString("name");
					if (jsonObj.getString("sex").equals("null")) {
						tmpInfo.sex = "";
					} else {
						tmpInfo.sex = jsonObj.getString("sex");
					}
					if (jsonObj.getString("birthday").equals("null")) {
						tmpInfo.birthday = "";
					} else {
						tmpInfo.birthday = jsonObj.getString("birthday");
					}
					if (jsonObj.getString("preference").equals("null")) {
						tmpInfo.preference = "";
					} else {
						tmpInfo.preference = jsonObj.getString("preference");
					}
					if (jsonObj.getString("email").equals("null")) {
						tmpInfo.email = "";
					} else {
						tmpInfo.email = jsonObj.getString("email");
					}
					tmpInfo.createTime = jsonObj.getString("createTime");

					// type is optional in the reply and copied only when present.
					if (jsonObj.has("type")) {
						tmpInfo.type = jsonObj.getString("type");
					}
					// 登录成功=>填充当前注册用户
					if (jsonRet.getString("errorCode").equals("00000")) {

						// Saved credentials overwrite any earlier userName and password in the
						// "userInfo" preferences.
						SharedPreferences userInfo = context
								.getSharedPreferences("userInfo",
										Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = userInfo.edit();

						editor.putString("userName", tmpInfo.mobile);
						editor.putString("password", tmpInfo.password);
						editor.commit();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
		resultMap.put("body", tmpInfo);
		return resultMap;
	}

	/**
	 * parse Ads Hotel
	 */
	public HashMap ParseAdsHotel(String str) {

		// Parses a list of advertised hotels into HotelInfo2 entries and writes paging values into
		// the static ConstantUtils.ads* fields. A "null" body or pageSize "0" gives an empty list.
		HashMap map = new HashMap();
		ArrayList dataList = new ArrayList();
		try {
			JSONObject jsonRet = new JSONObject(str);
			String body = jsonRet.getString("respBody");
			String errorCode = jsonRet.getString("errorCode");
			String errorDesc = jsonRet.getString("errorDesc");
			map.put("errorCode", errorCode);
			map.put("errorDesc", errorDesc);
			// 错误判断
			if (!errorCode.equals("00000")) {
				return map;
			}
			if (body.equals("null")) {
				map.put("body", dataList);
				return map;
			}
			JSONObject jsonObj = new JSONObject(body);
			if (jsonObj.getString("pageSize").equals("0")) {
				map.put("body", dataList);
				return map;
			}

			// Paging fields are set only after the empty-page checks, so an empty reply leaves the
			// previous values.
			ConstantUtils.adsTotalPage = Integer.valueOf(jsonObj
					.getString("totalPage"));
			ConstantUtils.adsPageNO = Integer.valueOf(jsonObj
					.getString("pageNo"));
			ConstantUtils.adsTotalRecord = Integer.valueOf(jsonObj
					.getString("totalRecord"));
			ConstantUtils.adsPageSize = Integer.valueOf(jsonObj
					.getString("pageSize"));

			JSONArray arr = new JSONArray(jsonObj.getString("results"));
			HotelInfo2 tempHotel = null;
			for (int i = 0; i < arr.length(); i++) {
				tempHotel = new HotelInfo2();
				JSONObject temp = arr.getJSONObject(i);
				tempHotel.id = temp.getString("bwId");
				tempHotel.name = temp.getString("name");
				tempHotel.brandId = temp.getString("brandId");
				tempHotel.starLevel = temp.getString("star");
				// A price of "-1" is replaced by "9999999" just below, so every parsed hotel has a
				// numeric price text.
				tempHotel.price = temp.getString("bottomPrice");
				//判断是否有价格
				if (tempHotel.price.equals("-1")) {
					tempHotel.price = "9999999";
				}
				tempHotel.imageUrl = temp.getString("logo");
				tempHotel.description = temp.getString("intro");
				tempHotel.countryId = temp.getString("countryId");
				tempHotel.cityCode = temp.getString("cityId");
				tempHotel.districtId = temp.getString("districtId");
				tempHotel.commentCount = temp.getString("commentTimes");
				tempHotel.address = temp.getString("address");
				tempHotel.postcode = temp.getString("postcode");
				tempHotel.score = temp.getString("bwScore");

				// An empty or "null" distance is likewise replaced by "9999999".
				tempHotel.distance = temp.getString("distance");
				tempHotel.tips = temp.getString("phrase");
				System.out.println("tempHotel.distance :" + tempHotel.distance);
				System.out.println("CURRENT_LATITUDE"
						+ ConstantUtils.CURRENT_LATITUDE);
				//判断距离有没有
				if (tempHotel.distance.equals("null") || tempHotel.distance.equals("")) {
					tempHotel.distance = "9999999";
				}

				if (temp.getString("position") != null
						&& !temp.getString("position").equals("null")) {
					JSONObject temp2 = new JSONObject(
							temp.getString("position"));
					tempHotel.longitude = temp2.getString("x");
					tempHotel.latitude = temp2.getString("y");
					tempHotel.positionType = temp2.getString("type");

				}

				if (temp.getString("recomd") != null
						&& !temp.getString("recomd").equals("null")) {

					// 本地化存储
					FacilityInfo recFI = new FacilityInfo();

					JSONObject temp2 = new JSONObject(
							temp.getString("recomd"));
					tempHotel.recommendIndex = temp2.getString("score");
					tempHotel.managerScore = temp2.getString("astScore");
					tempHotel.trafficScore = temp2.getString("purpScore");
					tempHotel.tagScore = temp2.getString("tag2Score");
					tempHotel.recommendReason = temp2.getString("reason");

					// 本地化存储
					recFI.score = tempHotel.recommendIndex;
					recFI.astScore = tempHotel.managerScore;
					recFI.purpScore = tempHotel.trafficScore;
					recFI.tag2Score = tempHotel.tagScore;
					recFI.reason = tempHotel.recommendReason;
					String tempStr = temp2.getString("tag2Scores");
					if (!tempStr.equals("") && !tempStr.equals("null")) {
						JSONObject tag2ScoreTemp = new JSONObject(tempStr);
						Iterator it = tag2ScoreTemp.keys();
						while (it.hasNext()) {
							String key = it.next().toString();
							recFI.tag2ScoreNames.add(key);
							recFI.tag2ScoreValues.add(tag2ScoreTemp.getString(key));
						}
					}
					// Each hotel with recomd data also has its scores stored locally, as in
					// ParseHotelDetial; a later parse error keeps earlier stores.
					RecommendDao.getInstance(context)
							.insert(tempHotel.id, recFI);
				}

				dataList.add(tempHotel);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		map.put("body", dataList);
		return map;
	}

	/**
	 * 解析酒店列表页面
	 */
	public HashMap ParseHotel(String str) {

		// Parses a hotel search reply into HotelInfo2 entries. It also reads the echoed request
		// (reqBody) to stamp each hotel with the search's astId, tag2Ids, purpId and mixTagIds,
		// and to return a SearchCondition.
		HashMap hmap = new HashMap();
		ArrayList dataList = new ArrayList();
		try {
			JSONObject jsonRet = new JSONObject(str);
			String body = jsonRet.getString("respBody");
			// reqBody is read with getString, so a reply without it fails before the error code is
			// stored.
			String requestBody = jsonRet.getString("reqBody");
			String errorCode = jsonRet.getString("errorCode");
			String errorDesc = jsonRet.has("errorDesc") ? jsonRet
					.getString("errorDesc") : null;
			hmap.put("errorCode", errorCode);
			hmap.put("errorDesc", errorDesc);
			// 错误判断
			if (!errorCode.equals("00000")) {
				return hmap;
			}
			if (body.equals("null")) {
				hmap.put("body", dataList);
				return hmap;
			}
			JSONObject jsonObj = new JSONObject(body);
			if (jsonObj.getString("pageSize").equals("0")) {
				hmap.put("body", dataList);
				return hmap;

			}


			// 保存astId, tag2Id, purpId
			JSONObject requestObj = new JSONObject(requestBody);
			// Request values are optional here and default to "", unlike ParseSaleList, which
			// requires them.
			String astId;
			if (requestObj.has("astId")) {
				astId = requestObj.getString("astId");
			} else {
				astId = "";
			}
			String tag2Id;
			if (requestObj.has("tag2Ids")) {
				tag2Id = requestObj.getString("tag2Ids");
			} else {
				tag2Id = "";
			}
			String purpId;
			if (requestObj.has("purpId")) {
				purpId = requestObj.getString("purpId");
			} else {
				purpId = "";
			}

			// Updates the static paging fields shared with ParseSaleList and GetUnpaidOrderList.
			ConstantUtils.totalPage = Integer.valueOf(jsonObj
					.getString("totalPage"));
			ConstantUtils.pageNO = Integer.valueOf(jsonObj.getString("pageNo"));
			ConstantUtils.totalRecord = Integer.valueOf(jsonObj
					.getString("totalRecord"));
			ConstantUtils.pageSize = Integer.valueOf(jsonObj
					.getString("pageSize"));

			String mixTagId = "";
			// The request body is parsed again here for the SearchCondition; returnSearchCondition
			// needs every key it reads, so a missing one cuts that object short but not the hotel
			// list.
			JSONObject jsonReqObj = new JSONObject(jsonRet.getString("reqBody"));
			if (jsonReqObj != null && !"".equals(jsonReqObj) && !"null".equals(jsonReqObj)) {
				hmap.put("searchCondition", returnSearchCondition(jsonReqObj));
				if (jsonReqObj.has("mixTagIds")) {
					mixTagId = jsonReqObj.getString("mixTagIds").equals("null") ? "" : jsonReqObj.getString("mixTagIds");
				} 
			}

			JSONArray arr = new JSONArray(jsonObj.getString("results"));
			HotelInfo2 tempHotel = null;
			
			for (int i = 0; i < arr.length(); i++) {
				tempHotel = new HotelInfo2();
				JSONObject temp = arr.getJSONObject(i);
				// Every hotel gets the same search values, which GetHotelDetial and
				// getHotelRecommendation later send back.
				tempHotel.mixTagIds = mixTagId;
				tempHotel.id = temp.optString("bwId");
				tempHotel.name = temp.optString("name");
				tempHotel.brandId = temp.optString("brandId");
				tempHotel.starLevel = temp.optString("star");
				tempHotel.price = temp.optString("bottomPrice");
				// As in ParseAdsHotel, "-1" becomes "9999999", and optString gives "" rather than
				// throwing for missing hotel fields.
				if (tempHotel.price.equals("-1")) {
					tempHotel.price = "9999999";
				}
				tempHotel.imageUrl = temp.optString("logo");
				tempHotel.description = temp.optString("intro");
				tempHotel.countryId = temp.optString("countryId");
				tempHotel.cityCode = temp.optString("cityId");
				System.out.println("astId:" + astId + "tag2Id:" + tag2Id
						+ "purpId:" + purpId);
				tempHotel.managerCode = astId;
				tempHotel.tag2Ids = tag2Id;
				tempHotel.goleCode = purpId;
				System.out.println("tempHotel.astId:" + tempHotel.managerCode
						+ "tag2Id:" + tag2Id + "purpId:" + purpId);

				tempHotel.districtId = temp.optString("districtId");
				tempHotel.commentCount = temp.optString("commentTimes");
				tempHotel.address = temp.optString("address");
				tempHotel.postcode = temp.optString("postcode");
				tempHotel.score = temp.optString("bwScore");

				tempHotel.distance = temp.optString("distance");
				System.out.println("tempHotel.distance :" + tempHotel.distance);
				System.out.println("CURRENT_LATITUDE"
						+ ConstantUtils.CURRENT_LATITUDE);

				if (tempHotel.distance.equals("null") || tempHotel.distance.equals("")) {
					tempHotel.distance = "9999999";
				}

				// position still uses getString, so a hotel without that key throws and ends the
				// loop; hotels added before it are kept.
				if (temp.getString("position") != null
						&& !temp.getString("position").equals("null")) {
					JSONObject temp2 = new JSONObject(
							temp.getString("position"));
					tempHotel.longitude = temp2.optString("x");
					tempHotel.latitude = temp2.optString("y");
					tempHotel.positionType = temp2.optString("type");

				}

				if (temp.optString("recomd") != null
						&& !temp.optString("recomd").equals("null")) {

					JSONObject temp2 = new JSONObject(temp.optString("recomd"));
					tempHotel.recommendIndex = temp2.optString("score");
				}
				
				// The service-tag object is optional; each of its five flags defaults to "" when
				// absent.
				String serviceTags = temp.optString("fiveService");				
				if (serviceTags != null && !"null".equals(serviceTags) && !"".equals(serviceTags)) {
					JSONObject serviceTagsObj = new JSONObject(serviceTags);
					tempHotel.wifi = serviceTagsObj.optString("WIFI");
					tempHotel.park = serviceTagsObj.optString("park");
					tempHotel.swimming = serviceTagsObj.optString("swimming");
					tempHotel.pickup = serviceTagsObj.optString("airportPickup");
					tempHotel.gym = serviceTagsObj.optString("gym");
				}
				
				String stadium = temp.optString("topZone");
				if (stadium != null && !"null".equals(stadium) && !"".equals(stadium)) {
					JSONObject stadiumObj = new JSONObject(stadium);
					tempHotel.zone = stadiumObj.optString("name");
				}
				
				// Only the first two description tags are kept, as tag1 and tag2.
				String feature = temp.optString("hotelDescTag");
				if (feature != null && !"null".equals(feature) && !"".equals(feature)) {
					JSONArray featureArr = new JSONArray(feature);
					if (featureArr.length() > 0) {
						tempHotel.tag1 = featureArr.optString(0);
					}
					
					if (featureArr.length() > 1) {
						tempHotel.tag2 = featureArr.optString(1);
					}
				}
				
				// reviewContent carries a text and optional segment ranges used to mark parts of
				// that text.
				String commentContent = temp.optString("reviewContent");
				if (commentContent != null && !"null".equals(commentContent) && !"".equals(commentContent)) {
					JSONObject commentObj = new JSONObject(commentContent);
					tempHotel.commentText = commentObj.optString("content");
					Logger.d("DM", "comment:" + tempHotel.commentText);
					if (commentObj.has("segmentList")) {
						String segmentStr = commentObj.optString("segmentList");
						if (!"".equals(segmentStr) && !"null".equals(segmentStr)) {							
							tempHotel.commentSegments = new ArrayList();
							JSONArray segmentArr = new JSONArray(segmentStr);
							DateRange item = null;
							JSONObject obj = null;
							int sizeOfArr = segmentArr.length();
							for (int j = 0; j < sizeOfArr; j++) {
								item = new DateRange();
								obj = segmentArr.getJSONObject(j);
								// Each range holds integer polarity, start and end parsed from
								// trimmed text.
								item.polarity = Integer.valueOf(obj.optString("polarity").trim());
								item.begin = Integer.valueOf(obj.optString("start").trim());
								item.end = Integer.valueOf(obj.optString("end").trim());
								tempHotel.commentSegments.add(item);
							}
						}
					}
				}
				
				dataList.add(tempHotel);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		hmap.put("body", dataList);
		return hmap;
	}

	/**
	 * 解析获取促销城市列表返回的city列表
	 */
	public HashMap ParseSaleCityList(String str) {
		// Rebuilds the static ConstantUtils.saleCityList from the reply and returns only error
		// keys, or "body" = "" for a "null" body.
		HashMap hmap = new HashMap();
		// The list is cleared before parsing, so any error or empty reply leaves it empty instead
		// of stale.
		ConstantUtils.saleCityList.clear();

		JSONObject jsonRet;

		try {
			jsonRet = new JSONObject(str);

			// 错误判断
			String body = jsonRet.getString("respBody");
			String errorCode = jsonRet.getString("errorCode");
			String errorDesc = jsonRet.getString("errorDesc");
			hmap.put("errorCode", errorCode);
			hmap.put("errorDesc", errorDesc);
			if (!errorCode.equals("00000")) {
				return hmap;
			}

			if (body.equals("null")) {
				hmap.put("body", "");
				return hmap;
			}

			// 解析本地缓存促销城市列表
			JSONArray arr = new JSONArray(body);
			CityItem temp = null;
			JSONObject obj = null;
			for (int i = 0; i < arr.length(); i++) {
				temp = new CityItem();
				obj = arr.getJSONObject(i);
				temp.ctripId = obj.getString("ctripId");
				temp.name = obj.getString("name");
				temp.initial = obj.getString("initial");
				temp.countryId = obj.getString("countryId");

				ConstantUtils.saleCityList.add(temp);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hmap;
	}

	/**
	 * 解析优惠酒店列表
	 */
	public HashMap ParseSaleList(String str) {

		// Parses hotels found for a coupon; close to ParseHotel but stricter, since every hotel
		// field is read with getString.
		HashMap map = new HashMap();
		ArrayList dataList = new ArrayList();
		try {
			JSONObject jsonRet = new JSONObject(str);
			String body = jsonRet.getString("respBody");
			String requestBody = jsonRet.getString("reqBody");
			String errorCode = jsonRet.getString("errorCode");
			String errorDesc = jsonRet.getString("errorDesc");
			map.put("errorCode", errorCode);
			map.put("errorDesc", errorDesc);

			// 错误判断
			if (!errorCode.equals("00000")) {
				return map;
			}

			if (body.equals("null")) {
				map.put("body", dataList);
				return map;
			}

			JSONObject jsonObj = new JSONObject(body);
			if (jsonObj.getString("pageSize").equals("0")) {
				map.put("body", dataList);
				return map;
			}

			// 保存astId, tag2Id, purpId
			JSONObject requestObj = new JSONObject(requestBody);
			// These request keys are required here; a reply missing one ends parsing before any
			// hotel is read.
			String astId = requestObj.getString("astId");
			String tag2Id = requestObj.getString("tag2Ids");
			String purpId = requestObj.getString("purpId");

			ConstantUtils.totalPage = Integer.valueOf(jsonObj
					.getString("totalPage"));
			ConstantUtils.pageNO = Integer.valueOf(jsonObj.getString("pageNo"));
			ConstantUtils.totalRecord = Integer.valueOf(jsonObj
					.getString("totalRecord"));
			ConstantUtils.pageSize = Integer.valueOf(jsonObj
					.getString("pageSize"));

			String mixTagId = "";
			JSONObject jsonReqObj = new JSONObject(jsonRet.getString("reqBody"));
			if (jsonReqObj != null && !"".equals(jsonReqObj) && !"null".equals(jsonReqObj)) {
				map.put("searchCondition", returnSearchCondition(jsonReqObj));
				mixTagId = jsonReqObj.getString("mixTagIds").equals("null") ? "" : jsonReqObj.getString("mixTagIds");
			}

			JSONArray arr = new JSONArray(jsonObj.getString("results"));
			HotelInfo2 tempHotel = null;
			
			for (int i = 0; i < arr.length(); i++) {
				tempHotel = new HotelInfo2();
				JSONObject temp = arr.getJSONObject(i);
				
				tempHotel.mixTagIds = mixTagId;
				
				tempHotel.id = temp.getString("bwId");
				tempHotel.name = temp.getString("name");
				tempHotel.brandId = temp.getString("brandId");
				tempHotel.starLevel = temp.getString("star");
				tempHotel.price = temp.getString("bottomPrice");
				if (tempHotel.price.equals("-1")) {
					tempHotel.price = "9999999";
				}
				tempHotel.commentCount = temp.getString("commentTimes");
				tempHotel.score = temp.getString("bwScore");
				tempHotel.imageUrl = temp.getString("logo");
				tempHotel.description = temp.getString("intro");
				tempHotel.countryId = temp.getString("countryId");
				tempHotel.cityCode = temp.getString("cityId");
				tempHotel.address = temp.getString("address");
				tempHotel.managerCode = astId;
				tempHotel.tag2Ids = tag2Id;
				tempHotel.goleCode = purpId;
				tempHotel.districtId = temp.getString("districtId");
				tempHotel.postcode = temp.getString("postcode");

				if (temp.getString("position") != null
						&& !temp.getString("position").equals("null")) {
					JSONObject temp2 = new JSONObject(
							temp.getString("position"));
					tempHotel.longitude = temp2.getString("x");
					tempHotel.latitude = temp2.getString("y");
					tempHotel.positionType = temp2.getString("type");

				}

				if (temp.getString("recomd") != null
						&& !temp.getString("recomd").equals("null")) {

					JSONObject temp2 = new JSONObject(
							temp.getString("recomd"));
					tempHotel.recommendIndex = temp2.getString("score");
				}
				dataList.add(tempHotel);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		map.put("body", dataList);
		return map;
	}

	/**
	 * 解析房源数据
	 */
	public HashMap ParseSaleRoom(String str) {
		// Parses room inventory into RoomInfo entries; a "null" body gives an empty list.
		HashMap map = new HashMap();
		ArrayList dataList = new ArrayList();
		try {
			JSONObject jsonRet = new JSONObject(str);
			String body = jsonRet.getString("respBody");
			String errorCode = jsonRet.getString("errorCode");
			String errorDesc = jsonRet.getString("errorDesc");
			map.put("errorCode", errorCode);
			map.put("errorDesc", errorDesc);
			// 错误判断
			if (!errorCode.equals("00000")) {
				return map;
			}

			if (body.equals("null")) {
				map.put("body", dataList);
				return map;
			}

			JSONArray arr = new JSONArray(body);
			RoomInfo tempRoom = null;
			for (int i = 0; i < arr.length(); i++) {
				tempRoom = new RoomInfo();
				JSONObject temp = arr.getJSONObject(i);
				tempRoom.hotelId = temp.getString("hId");
				tempRoom.name = temp.getString("room");

				tempRoom.inventory = temp.getString("inventory");
				tempRoom.bed = temp.getString("bed");
				tempRoom.floor = temp.getString("floor");
				tempRoom.area = temp.getString("area");
				tempRoom.people = temp.getString("numOfPerson");
				tempRoom.breakfast = temp.getString("breakfast");
				tempRoom.minPrice = temp.getString("bottomPrice");
				// Three prices are kept apart: minPrice from bottomPrice, oldPrice from hotelPrice
				// and price from otaPrice.
				tempRoom.oldPrice = temp.getString("hotelPrice");
				tempRoom.price = temp.getString("otaPrice");
				tempRoom.instruction = temp.getString("instruction");
				tempRoom.contactNumber = temp.getString("contactNumber");

				tempRoom.validDate = temp.getString("validDate");
				tempRoom.status = temp.getString("status");
				tempRoom.imageUrl = temp.getString("roomUrl");

				dataList.add(tempRoom);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		map.put("body", dataList);
		return map;
	}

	/**
	 * 传递用户信息进行注册
	 */
	public HashMap Register(HashMap args) {
		// Registers with the caller's map, which is modified, and returns a UserInfo under "body".
		// Unlike Login, "null" field texts are stored as they are and no credentials are saved.
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		args.put("method", "reg4json");

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		JSONObject jsonObj;
		UserInfo tmpInfo = null;
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				Logger.d("BW-TAG", outStream.toString());
				try {
					jsonRet = new JSONObject(outStream.toString());

					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					String body = jsonRet.getString("respBody");

					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					// 错误判断
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

					jsonObj = new JSONObject(body);
					tmpInfo = new UserInfo();
					tmpInfo.userId = jsonObj.getString("userId");
					tmpInfo.password = jsonObj.getString("password");
					tmpInfo.mobile = jsonObj.getString("mobile");
					tmpInfo.name = jsonObj.getString("name");
					tmpInfo.sex = jsonObj.getString("sex");
					tmpInfo.birthday = jsonObj.getString("birthday");
					tmpInfo.preference = jsonObj.getString("preference");
					tmpInfo.createTime = jsonObj.getString("createTime");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		resultMap.put("body", tmpInfo);
		return resultMap;
	}

	/**
	 * 注册验证 激活
	 */
	public HashMap RegisterAuth(String mobile, String password, String actCode) {
		// Activates an account with mobile, password and code; on success the map holds the error
		// keys and the respBody text, and on network failure it is empty.
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "activate");
		args.put("mobile", mobile);
		args.put("password", password);
		args.put("actCode", actCode);

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		// 状态正常
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

				try {
					jsonRet = new JSONObject(outStream.toString());
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					String body = jsonRet.getString("respBody");

					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					resultMap.put("body", body);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}

		return resultMap;
	}

	/**
	 * 注册测试
	 */
	public void RegisterTest() {
		// Posts a fixed registration request to a fixed endpoint and discards the reply.
		HashMap args = new HashMap();
		args.clear();
		args.put("password", "123456");
		args.put("mobile", "13000000000");

		Map dataMap = NetUtils.RetryPost(context,
				"http://203.0.113.10:8080/hotel-recommends/reg4json",
				CreateJson(args).getBytes());

		ByteArrayOutputStream outStream = null;
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
			}
		}
	}

	/**
	 * 重置密码
	 */
	public HashMap ResetPw(HashMap hashMap) {
		// Resets the password with the caller's map, which is modified; network failure leaves
		// only "body" = "".
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;

		hashMap.put("method", "user/reset-pwd");
		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(hashMap).getBytes());

		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		String body = "";
		Logger.d("BW-TAG", dataMap.get("status") + "");
		// 状态正常
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

				try {
					jsonRet = new JSONObject(outStream.toString());
					body = jsonRet.getString("respBody");
					// 错误判断
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
		resultMap.put("body", body);
		return resultMap;
	}

	/**
	 * send sms to cellphone
	 */
	public HashMap SendSms(String mobile, String password) {
		// Requests an activation SMS; the map is empty on network failure and otherwise holds the
		// error keys and the respBody text.
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "sys/send-actcode");
		args.put("mobile", mobile);
		// The password is sent only when non-empty.
		if (!password.equals(""))
			args.put("password", password);

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		// 状态正常
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				try {
					jsonRet = new JSONObject(outStream.toString());
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					String body = jsonRet.getString("respBody");

					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					resultMap.put("body", body);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return resultMap;
	}

	/**
	 * 添加团酒店长ID
	 */
	public String SetHotelMannger() {

		// Links the logged-in user to ConstantUtils.ManngerIndex and returns the respBody text, or
		// "false" on any failure.
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "user/set-ast");
		args.put("userId", ConstantUtils.userInfo.userId);
		args.put("astId", "" + ConstantUtils.ManngerIndex);

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		// 状态正常
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

				try {
					jsonRet = new JSONObject(outStream.toString());
					String body = jsonRet.getString("respBody");

					return body;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
		return "false";
	}

	/**
	 * un-user device register
	 */
	public void UnUserRegister() {
		// Registers the device without a user; only the shared fields and the method are sent, and
		// the reply is not used.
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "device/reg");
		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		System.out.println("***" + dataMap.get("status"));
		ByteArrayOutputStream outStream = null;
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

			}
		}

	}

	/**
	 * un-user signin
	 */
	public void UnUserSignin() {
		// Signs the device in without a user; the reply is not used.
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "device/signin");
		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		ByteArrayOutputStream outStream = null;
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

			}
		}

	}

	/**
	 * 更改评价
	 */
	public HashMap UpdateComment(TravelerInfo item, String content) {

		// Replaces a comment's content by its id; result shape and failure handling match
		// AddComment.
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "comment/update");
		args.put("id", item.commentId);
		args.put("content", content);

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		String body = "";
		// 状态正常
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

				try {
					jsonRet = new JSONObject(outStream.toString());
					body = jsonRet.getString("respBody");
					// 错误判断
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		resultMap.put("body", body);
		return resultMap;
	}

	/**
	 * update 旅客信息
	 */
	public HashMap UpdateCommonly(CouponInfo item) {

		// Renames a companion by id; same shape as AddCommonly.
		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "companion/update");
		args.put("userId", ConstantUtils.userInfo.userId);
		args.put("compName", "" + item.name);
		args.put("id", "" + item.id);

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		String body = "";
		// 状态正常
		if (dataMap.get("status") != null
				&& ((Integer) dataMap.get("status")).intValue() == 200) {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				try {
					jsonRet = new JSONObject(outStream.toString());
					body = jsonRet.getString("respBody");
					// 错误判断

					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		resultMap.put("body", body);
		return resultMap;
	}

	/**
	 * 问题反馈
	 */
	public HashMap feedback(HashMap hashMap) {
		// Sends feedback from the caller's map, which is modified; on "00000" the map gains
		// "success", true only when respBody is exactly "true".
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		{
			hashMap.put("method", "feedback/add");
		}

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(hashMap).getBytes());

		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				try {
					jsonRet = new JSONObject(outStream.toString());
					String body = jsonRet.getString("respBody");
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");

					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (errorCode.equals("00000")) {
						if ("true".equals(body)) {
							resultMap.put("success", true);
						} else {
							resultMap.put("success", false);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return resultMap;
	}

	/**
	 * 从服务端获取需要广告位的酒店列表
	 * @param pageNum page number
	 */
	public HashMap getAdsHotelList(String pageNum) {
		// Gets one page of advertised hotels for the astId from CommonUtils.getManngerID and
		// parses them with ParseAdsHotel.
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		{
			args.put("method", "hotel/ad");
			args.put("pageNo", pageNum);

			args.put("astId", CommonUtils.getManngerID());
		}

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		ByteArrayOutputStream outStream = null;
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

				System.out.println(outStream.toString());
				resultMap = ParseAdsHotel(outStream.toString());

			}
		}
		return resultMap;
	}

	/**
	 * 添加预订单，返回订单号
	 */
	public HashMap getBwOredrId(HotelInfo2 hotel) {
		// Creates a pre-order for the hotel and returns its respBody text under "body".
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		{
			args.put("method", "order/add-preorder");
			args.put("userId", ConstantUtils.userInfo.userId);
			args.put("hId", hotel.id);
			// Uses the first source in hotel.hotelCodes, which only ParseHotelDetial fills, so the
			// detail must be loaded first and list at least one source.
			args.put("srcType", ((UserCredential) hotel.hotelCodes.get(0)).type);
			args.put("srcHid", ((UserCredential) hotel.hotelCodes.get(0)).hotelCode);
		}

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		Logger.d("BW-TAG", dataMap.get("status") + "");
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		String body = "";
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

				System.out.println("outStream:" + outStream.toString());
				try {
					jsonRet = new JSONObject(outStream.toString());
					body = jsonRet.getString("respBody");

					// 错误判断

					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
		resultMap.put("body", body);
		return resultMap;
	}

	/**
	 * 获取酒店推荐信息
	 */
	public HashMap getHotelRecommendation(HotelInfo2 hotel) {
		// Gets the recommendation breakdown for one hotel with the same optional filters as
		// GetHotelDetial, parsed by parseHotelRecommendation into "body" and "body_2".
		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "hotel/getRecomd");
		args.put("hId", hotel.id);

		if (hotel.managerCode != null && !hotel.managerCode.equals("null")
				&& !hotel.managerCode.equals("")) {
			args.put("astId", hotel.managerCode);
		} else {
			// 获取astID
			args.put("astId", CommonUtils.getManngerID());
		}

		if (hotel.goleCode != null && !hotel.goleCode.equals("null")
				&& !hotel.goleCode.equals("")) {
			args.put("purpId", hotel.goleCode);
		}

		if (ConstantUtils.userInfo != null && ConstantUtils.userInfo.userId != null
				&& !ConstantUtils.userInfo.userId.equals("")) {
			args.put("userId", ConstantUtils.userInfo.userId);
		}

		if (hotel.mixTagIds != null && !hotel.mixTagIds.equals("") && !hotel.mixTagIds.equals("null")) {
			args.put("mixTagIds", hotel.mixTagIds);
		}

		Logger.d("BW-TAG", "item.serviceIds:" + hotel.mixTagIds);
		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());
		Logger.d("BW-TAG", dataMap.get("status") + "");

		ByteArrayOutputStream outStream = null;
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

				Logger.d("BW-TAG", outStream.toString());

				resultMap = parseHotelRecommendation(outStream.toString());
			}
		}
		return resultMap;
	}

	/**
	 * wxPrepayOrder
	 */
	public HashMap getWxPrepayOrder(HashMap item) {
		// Requests payment prepay data with the caller's copied map; on "00000" a PrepayInfo with
		// the seven signing fields is placed under "body".
		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;

		HashMap args = new HashMap();
		args.putAll(item);
		args.put("method", "wechat/unified");

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		// Builds the body a second time only for printing; args already holds the shared fields
		// from the first build.
		System.out.println(CreateJson(args));
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		JSONObject jsonObj;
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				try {
					jsonRet = new JSONObject(outStream.toString());
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);

					if (errorCode.equals("00000")) {
						jsonObj = jsonRet.getJSONObject("respBody");
						PrepayInfo pInfo = new PrepayInfo();

						pInfo.appid = jsonObj.getString("appid");
						pInfo.noncestr = jsonObj.getString("noncestr");
						pInfo.packageValue = jsonObj.getString("packageValue");
						pInfo.partnerid = jsonObj.getString("partnerid");
						pInfo.prepayid = jsonObj.getString("prepayid");
						pInfo.sign = jsonObj.getString("sign");
						pInfo.timestamp = jsonObj.getString("timestamp");

						resultMap.put("body", pInfo);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
		return resultMap;
	}

	/**
	 * 关键字搜索酒店
	 */
	public HashMap keywordSearch(HashMap args) {
		// Checks whether any hotel matches the name parameters in the caller's map, which is
		// modified; on "00000" the map gains "exist", true when totalRecord is above 0.
		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;

		{
			args.put("method", "hotel/find-by-name");
		}

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		JSONObject jsonObj;
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				try {
					jsonRet = new JSONObject(outStream.toString());
					String body = jsonRet.getString("respBody");
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);

					if (errorCode.equals("00000")) {
						jsonObj = new JSONObject(body);
						// getInt already returns an int; wrapping it in Integer.valueOf does not
						// change the value compared below.
						int totalRecord = Integer.valueOf(jsonObj
								.getInt("totalRecord"));
						if (totalRecord > 0) {
							resultMap.put("exist", true);
						} else {
							resultMap.put("exist", false);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}

		return resultMap;
	}

	/**
	 * 订单保存
	 */
	public HashMap koalaOrderSave(HashMap item) {
		// Saves an order with the caller's copied map and on "00000" returns the stored KoalaOrder
		// under "body", with "null" breakfast and coupon texts turned into "".
		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;

		HashMap args = new HashMap();
		args.putAll(item);
		args.put("method", "koala-order/save");

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		System.out.println(CreateJson(args));
		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		JSONObject jsonObj;
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				try {
					jsonRet = new JSONObject(outStream.toString());
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);

					if (errorCode.equals("00000")) {
						jsonObj = jsonRet.getJSONObject("respBody");
						KoalaOrder koInfo = new KoalaOrder();

						koInfo.id = jsonObj.getString("id");
						koInfo.userId = jsonObj.getString("userId");
						koInfo.hotelId = jsonObj.getString("hId");
						koInfo.roomType = jsonObj.getString("room");
						String tempStr = jsonObj.getString("breakfast");
						// The "null" text from a JSON null becomes "" here, the same for couponIds
						// below.
						koInfo.breakfast = tempStr.equals("null") ? "" : tempStr;
						koInfo.roomCount = jsonObj.getString("numOfRoom");
						koInfo.roomer = jsonObj.getString("roomers");
						koInfo.contact = jsonObj.getString("contactNO");
						tempStr = jsonObj.getString("checkinTime");
						if (!"null".equals(tempStr) && !"".equals(tempStr)) {
							tempStr = DateUtils.dateCharacterTransfer(
									tempStr.trim(), "yyyy年MM月dd日");
							koInfo.checkinDate = tempStr;
						}
						tempStr = jsonObj.getString("checkoutTime");
						if (!"null".equals(tempStr) && !"".equals(tempStr)) {
							tempStr = DateUtils.dateCharacterTransfer(
									tempStr.trim(), "yyyy年MM月dd日");
							koInfo.checkoutDate = tempStr;
						}

						koInfo.price = jsonObj.getString("payment");
						tempStr = jsonObj.getString("couponIds");
						koInfo.couponIds = tempStr.equals("null") ? "" : tempStr;
						koInfo.status = jsonObj.getString("status");
						koInfo.createTime = jsonObj.getString("createTime");
						koInfo.payMinutes = jsonObj.getString("payMinutes");
						koInfo.hotelName = jsonObj.getString("hotelName");

						resultMap.put("body", koInfo);

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
		return resultMap;
	}

	/**
	 * 剩余支付时间
	 */
	public HashMap returnPaymentTime(String id) {
		// Gets the remaining payment minutes for an order id; on "00000" the text value is put
		// under "payMinutes".
		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;

		HashMap args = new HashMap();
		args.put("method", "koala-order/get-pay-minutes");
		args.put("id", id);

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		JSONObject jsonObj;
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

				try {
					jsonRet = new JSONObject(outStream.toString());
					String body = jsonRet.getString("respBody");
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);

					if (errorCode.equals("00000")) {
						jsonObj = new JSONObject(body);

						String payMinutes = jsonObj.getString("payMinutes");
						resultMap.put("payMinutes", payMinutes);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}

		return resultMap;
	}

	/**
	 * 检查手机号是否唯一
	 */
	public HashMap uniqueMobile(HashMap args) {
		// Checks whether a mobile is free, using the caller's map, which is modified;
		// "unique_mobile" is set on "00000", and "body" is always null.
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		args.put("method", "sys/unique-mobile");

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		ByteArrayOutputStream outStream = null;
		JSONObject jsonRet;
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			resultMap.put("errorCode", "-1");
			resultMap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");
				try {
					jsonRet = new JSONObject(outStream.toString());
					String body = jsonRet.getString("respBody");
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);

					// 错误判断
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

					// A substring test on the reply text: any respBody containing "true" counts as
					// unique.
					if (body.contains("true")) {
						resultMap.put("unique_mobile", true);
					} else {
						resultMap.put("unique_mobile", false);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		resultMap.put("body", null);
		return resultMap;
	}

	/**
	 * Set once by syngetInstance and never cleared, so the first Context passed stays in use for
	 * the life of the process.
	 */
	private static DataManager uniqueInstance = null;

	/**
	 * Passed to NetUtils, CommonUtils, RecommendDao, CollectDatabase, LogUtil and
	 * SharedPreferences calls.
	 */
	private Context context = null;

}
