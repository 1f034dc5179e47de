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

public class DataManager {

	// private constructor
	private DataManager(Context context) {
		this.context = context;
	}

	/**
	 * 拼接请求参数
	 */
	private String CreateJson(HashMap args) {
		try {
			args.put("deviceNO", PhoneMessage.PHONE_IDENTIFY);
			args.put("cltType", "1");
			args.put("chlId", ConstantUtils.chlNO);
			args.put("version", ConstantUtils.SERVER_VERSION);
			
			ParamInterceptor.getInstance().process(args);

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
	 * 拼接请求参数，不经过ParamInterceptor处理；参数仅用于区分重载
	 */
	private String CreateJson(HashMap args, boolean overloadFlag) {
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
		ArrayList dataList = new ArrayList();

		String bwKeyFilePath = CommonUtils.getSuitableDir(context)
				+ "/bw_Key";
		try {
			String jsonData = BwClient.BwClientMannger(bwKeyFilePath)
					.getHotelSubAspects(hotelID, aspectID, "1", "100");
			JSONObject jsonObject = new JSONObject(jsonData);
			JSONObject aspectsObject = new JSONObject(jsonObject
					.getString("HotelService_getHotelSubAspectsAction_response"));

			String neg1 = aspectsObject.getString("positiveAspects");
			if (neg1 != null && !neg1.equals("") && !neg1.equals("null")) {
				JSONArray jsonArray = new JSONArray(neg1);
				for (int i = 0; i < jsonArray.length(); i++) {
					PhoneInfo numberInfo = new PhoneInfo();
					JSONObject obj = jsonArray.getJSONObject(i);
					numberInfo.a = obj.getString("TermID");
					numberInfo.b = obj.getString("SegmentCount");
					numberInfo.c = obj.getString("HotelID");
					numberInfo.d = obj.getString("AspectID");
					numberInfo.e = obj.getString("AspectName");
					dataList.add(numberInfo);
				}

			}

			String neg2 = aspectsObject.getString("negativeAspects");
			if (neg2 != null && !neg2.equals("") && !neg2.equals("null")) {
				JSONArray jsonArray = new JSONArray(neg2);
				for (int i = 0; i < jsonArray.length(); i++) {
					PhoneInfo numberInfo = new PhoneInfo();
					JSONObject obj = jsonArray.getJSONObject(i);
					numberInfo.a = obj.getString("TermID");
					numberInfo.b = obj.getString("SegmentCount");
					numberInfo.c = obj.getString("HotelID");
					numberInfo.d = obj.getString("AspectID");
					numberInfo.e = obj.getString("AspectName");
					dataList.add(numberInfo);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * 解析hotel详情的JSON
	 */
	private HashMap ParseHotelDetial(String json, HotelInfo2 tHotel) {
		HashMap map = new HashMap();
		try {
			JSONObject jsonRet = new JSONObject(json);
			String body = jsonRet.getString("respBody");
			String errorCode = jsonRet.getString("errorCode");
			String errorDesc = jsonRet.getString("errorDesc");

			map.put("errorCode", errorCode);
			map.put("errorDesc", errorDesc);

			if (!errorCode.equals("00000")) {
				return map;
			}

			JSONObject jsonObj = new JSONObject(jsonRet.getString("respBody"));
			tHotel.a = jsonObj.getString("bwId");
			tHotel.d = jsonObj.getString("name");
			tHotel.b = jsonObj.getString("brandId");
			tHotel.j = jsonObj.getString("star");
			tHotel.l = jsonObj.getString("bottomPrice");
			tHotel.w = jsonObj.getString("logo");
			tHotel.u = jsonObj.getString("intro");
			tHotel.e = jsonObj.getString("countryId");
			tHotel.f = jsonObj.getString("cityId");
			tHotel.h = jsonObj.getString("districtId");
			tHotel.n = jsonObj.getString("commentTimes");
			tHotel.q = jsonObj.getString("address");
			tHotel.i = jsonObj.getString("postcode");
			tHotel.k = jsonObj.getString("bwScore");
			tHotel.L = jsonObj.getString("isFavortes");
			tHotel.K = jsonObj.getString("phrase");
			Logger.d("BW-TAG", "isFavortes:" + tHotel.L);

			if (jsonObj.getString("position") != null
					&& !jsonObj.getString("position").equals("null")) {
				JSONObject temp = new JSONObject(jsonObj.getString("position"));
				tHotel.s = temp.getString("x");
				tHotel.r = temp.getString("y");
				tHotel.t = temp.getString("type");
			}
			if (jsonObj.getString("description") != null
					&& !jsonObj.getString("description").equals("null")) {
				JSONObject temp = new JSONObject(
						jsonObj.getString("description"));
				tHotel.F = temp.getString("id");
				tHotel.G = temp.getString("hId");
				tHotel.H = temp.getString("url");
				tHotel.I = temp.getString("particulars");
			}
			if (jsonObj.getString("sources") != null) {
				JSONArray arr = new JSONArray(jsonObj.getString("sources"));
				UserCredential uc = null;
				for (int i = 0; i < arr.length(); i++) {
					uc = new UserCredential();
					JSONObject temp = arr.getJSONObject(i);
					uc.a = temp.getString("sid");
					uc.b = temp.getString("type");
					tHotel.T.add(uc);
				}
			}
			if (jsonObj.getString("recomd") != null
					&& !jsonObj.getString("recomd").equals("null")) {

				// 本地化存储
				FacilityInfo recFI = new FacilityInfo();

				JSONObject temp = new JSONObject(jsonObj.getString("recomd"));
				tHotel.o = temp.getString("score");
				tHotel.x = temp.getString("astScore");
				tHotel.y = temp.getString("purpScore");
				tHotel.z = temp.getString("tag2Score");
				tHotel.B = temp.getString("reason");

				// 本地化存储
				recFI.a = tHotel.o;
				recFI.c = tHotel.x;
				recFI.d = tHotel.y;
				recFI.e = tHotel.z;
				recFI.b = tHotel.B;
				String tag2Scores = temp.getString("tag2Scores");
				if (!tag2Scores.equals("") && !tag2Scores.equals("null")) {
					JSONObject tag2ScoreTemp = new JSONObject(tag2Scores);
					Iterator it = tag2ScoreTemp.keys();
					while (it.hasNext()) {
						String key = it.next().toString();
						recFI.g.add(key);
						recFI.f.add(tag2ScoreTemp.getString(key));
					}
				}
				RecommendDao.getInstance(context).insert(tHotel.a, recFI);
			}
			if (jsonObj.getString("zones") != null) {
				JSONArray arrUrl = new JSONArray(jsonObj.getString("zones"));
				PaymentInfo payItem = null;
				for (int i = 0; i < arrUrl.length(); i++) {
					payItem = new PaymentInfo();
					JSONObject temp = arrUrl.getJSONObject(i);
					payItem.a = temp.getString("id");
					payItem.b = temp.getString("hId");
					payItem.c = temp.getString("name");
					payItem.d = temp.getString("cityId");
					tHotel.Q.add(payItem);
				}
			}

			if (jsonObj.getString("pictures") != null) {
				JSONArray arrUrl = new JSONArray(jsonObj.getString("pictures"));
				System.err.println("arrUrl:" + arrUrl.toString());
				AddressInfo addressItem = null;
				for (int i = 0; i < arrUrl.length(); i++) {
					addressItem = new AddressInfo();
					JSONObject temp = arrUrl.getJSONObject(i);
					addressItem.a = temp.getString("id");
					addressItem.b = temp.getString("hId");
					addressItem.c = temp.getString("name");
					addressItem.d = temp.getString("url");
					tHotel.P.add(addressItem);
				}
			}
			if (jsonObj.getString("services") != "null") {
				JSONArray arrUrl = new JSONArray(jsonObj.getString("services"));
				OrderInfo orderItem = null;
				for (int i = 0; i < arrUrl.length(); i++) {
					orderItem = new OrderInfo();
					JSONObject temp = arrUrl.getJSONObject(i);
					orderItem.a = temp.getString("id");
					orderItem.b = temp.getString("hId");
					orderItem.d = temp.getString("name");
					orderItem.c = temp.getString("code");

					tHotel.J += "," + orderItem.d;
					tHotel.R.add(orderItem);
				}
				if (tHotel.J.length() > 1) {
					tHotel.J = tHotel.J.substring(1);
				}

			}

			if (jsonObj.getString("points") != null) {
				JSONArray arrUrl = new JSONArray(jsonObj.getString("points"));
				Point pointItem = null;
				for (int i = 0; i < arrUrl.length(); i++) {
					pointItem = new Point();
					JSONObject temp = arrUrl.getJSONObject(i);
					pointItem.a = temp.getString("id");
					pointItem.b = temp.getString("hId");
					pointItem.c = temp.getString("name");
					pointItem.d = temp.getString("type");
					pointItem.e = temp.getString("distance");
					pointItem.f = temp.getString("description");
					JSONObject positionTemp = new JSONObject(
							temp.getString("position"));
					pointItem.g = positionTemp.getString("x");
					pointItem.h = positionTemp.getString("y");
					tHotel.S.add(pointItem);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		map.put("body", tHotel);
		return map;
	}

	/**
	 * 解析tag2
	 */
	private HashMap ParseTag2(String str) {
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
			if (!body.equals("") && !body.equals("null")) {
				JSONArray jsonArray = new JSONArray(body);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = (JSONObject) jsonArray.get(i);
					TagItem tag = new TagItem();
					tag.a = obj.getString("id");
					tag.b = obj.getString("name");
					tag.c = obj.getString("times");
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
		HashMap map = new HashMap();
		ArrayList dataList = new ArrayList();
		try {
			JSONObject jsonRet = new JSONObject(str);
			String body = jsonRet.getString("respBody");
			String errorCode = jsonRet.getString("errorCode");
			String errorDesc = "";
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
					tag.a = obj.getString("id");
					tag.b = obj.getString("name");

					if (obj.has("tag2Id")) {
						tag.d = obj.getString("tag2Id");
					}
					if (obj.has("sId")) {
						tag.e = obj.getString("sId");
					}
					if (obj.has("fId")) {
						tag.f = obj.getString("fId");
					}
					if (obj.has("sortIndex")) {
						tag.g = obj.getString("sortIndex");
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

	private void ParseTestXml(String strXml) {
		int eventType;
		try {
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
		if (uniqueInstance == null) {
			syngetInstance(context);
		}
		return uniqueInstance;
	}

	/**
	 * 获取SIM卡和本地通讯录信息
	 */
	public static ArrayList getPhoneList(Context context) {

		ArrayList phoneList = new ArrayList();
		ArrayList infoList = CommonUtils.getPhoneContacts(context);
		ArrayList infoList2 = CommonUtils.getSIMContacts(context);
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
			tHotel.k = jsonObj.getString("score");
			tHotel.B = jsonObj.getString("reason");
			tHotel.x = jsonObj.getString("astScore");
			tHotel.y = jsonObj.getString("purpScore");
			tHotel.z = jsonObj.getString("tag2Score");
			tHotel.A = jsonObj.getString("tag2Scores");

			if (jsonObj.getString("tag2ScoreList") != null) {
				JSONArray arr = new JSONArray(
						jsonObj.getString("tag2ScoreList"));
				TagItem tag = null;
				for (int i = 0; i < arr.length(); i++) {
					tag = new TagItem();
					JSONObject temp = arr.getJSONObject(i);
					tag.a = temp.getString("tagId");
					tag.b = temp.getString("tagName");
					tag.h = temp.getString("score");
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
		SearchCondition sc = new SearchCondition();
		try {
			sc.b = jsonObj.getString("astId").equals("null") ? "" : jsonObj
					.getString("astId");
			sc.g = jsonObj.getString("brandIds").equals("null") ? "" : jsonObj
					.getString("brandIds");
			sc.c = jsonObj.getString("cityId").equals("null") ? "" : jsonObj
					.getString("cityId");
			sc.i = jsonObj.getString("districtIds").equals("null") ? ""
					: jsonObj.getString("districtIds");
			sc.f = jsonObj.getString("name").equals("null") ? "" : jsonObj
					.getString("name");
			sc.j = jsonObj.getString("poiIds").equals("null") ? "" : jsonObj
					.getString("poiIds");
			sc.k = jsonObj.getString("price").equals("null") ? "" : jsonObj
					.getString("price");
			sc.d = jsonObj.getString("purpId").equals("null") ? "" : jsonObj
					.getString("purpId");
			sc.l = jsonObj.getString("stars").equals("null") ? "" : jsonObj
					.getString("stars");
			sc.m = jsonObj.getString("tag2Ids").equals("null") ? "" : jsonObj
					.getString("tag2Ids");
			sc.e = jsonObj.getString("userId").equals("null") ? "" : jsonObj
					.getString("userId");
			sc.h = jsonObj.getString("zoneIds").equals("null") ? "" : jsonObj
					.getString("zoneIds");
			sc.n = jsonObj.getString("userInput").equals("null") ? ""
					: jsonObj.getString("userInput");

			sc.o = jsonObj.getString("longitude").equals("null") ? "" : jsonObj
					.getString("longitude");
			sc.p = jsonObj.getString("latitude").equals("null") ? "" : jsonObj
					.getString("latitude");
			sc.q = jsonObj.getString("checkInTime").equals("null") ? "" : jsonObj
					.getString("checkInTime");
			sc.r = jsonObj.getString("checkOutTime").equals("null") ? "" : jsonObj
					.getString("checkOutTime");
			
			sc.s = jsonObj.getString("serviceIds").equals("null") ? "" : jsonObj.getString("serviceIds");
			sc.t = jsonObj.getString("orderBy").equals("null") ? "" : jsonObj.getString("orderBy");
			
			sc.u = jsonObj.getString("mixTagIds").equals("null") ? "" : jsonObj.getString("mixTagIds");
			sc.v = jsonObj.getString("mixTagNames").equals("null") ? "" : jsonObj.getString("mixTagNames");
			sc.w = jsonObj.getString("autoPoiIds").equals("null") ? "" : jsonObj.getString("autoPoiIds");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return sc;

	}

	/**
	 * 静态同步初始化
	 */
	private static synchronized void syngetInstance(Context context) {
		if (uniqueInstance == null) {
			uniqueInstance = new DataManager(context);
		}
	}

	/**
	 * 收藏
	 */
	public HashMap AddCollect(String hId, String reason) {
		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "favorites/add");
		args.put("userId", ConstantUtils.userInfo.a);
		args.put("reason", reason);
		args.put("hId", hId);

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
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);

					// 错误判断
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
	 * 评价提交
	 */
	public HashMap AddComment(TravelerInfo traveler) {
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "comment/add");
		args.put("userId", traveler.c);
		args.put("hId", "" + traveler.b);
		args.put("content", "" + traveler.d);
		args.put("orderId", "" + traveler.f);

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
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "companion/add");
		args.put("userId", ConstantUtils.userInfo.a);
		args.put("compName", "" + item.c);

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

		String url = ConstantUtils.postUrlHeader;

		HashMap args = new HashMap();
		args.put("method", "order/add");
		args.put("userId", item.q);
		args.put("refId", item.a);
		args.put("hId", item.d);

		args.put("refStatus", item.s);
		args.put("refType", item.r);
		args.put("hId", item.d);
		args.put("numOfPerson", item.k);
		args.put("NumOfRoom", item.j);
		args.put("requirements", item.u);
		args.put("mobile", item.w);
		args.put("contacts", item.v);
		args.put("totalPrice", item.m);
		String personNames = "";
		for (String str : (ArrayList<String>) item.n) {
			personNames = personNames + str + ",";
		}
		personNames = personNames.substring(0, personNames.length() - 1);
		args.put("persons", personNames);
		args.put("roomInfo", item.t);

		String startTime = item.g;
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
		String startTime_hour = startTime.substring(0, index);

		args.put("startTime",
				""
						+ DateUtils.getdayAfter1970(
								Integer.valueOf(startTime_year),
								Integer.valueOf(startTime_month),
								Integer.valueOf(startTime_day),
								Integer.valueOf(startTime_hour), 0, 0, 0));

		startTime = item.g;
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
		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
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
		resultMap.put("body", null);

		// 上传完成后清除收藏数据的本地化数据
		CollectDatabase.getInstance(context).clearAll();

		return resultMap;
	}

	/**
	 * 取消收藏
	 */
	public HashMap DeleteCollect(String hId) {
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "favorites/del-by-user");
		args.put("hId", hId);
		args.put("userId", ConstantUtils.userInfo.a);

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

		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "companion/del");
		args.put("userId", ConstantUtils.userInfo.a);
		args.put("id", "" + item.a);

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

		String url = ConstantUtils.postUrlHeader;
		url = url + "/order/del";

		String args = "id=" + orderID;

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

					JSONObject jsonObj = new JSONObject(body);
					tmpInfo = new UserInfo();
					tmpInfo.a = jsonObj.getString("userId");
					tmpInfo.b = jsonObj.getString("password");
					tmpInfo.c = jsonObj.getString("mobile");
					tmpInfo.i = jsonObj.getString("name");
					if (jsonObj.getString("sex").equals("null")) {
						tmpInfo.d = "";
					} else {
						tmpInfo.d = jsonObj.getString("sex");
					}
					if (jsonObj.getString("birthday").equals("null")) {
						tmpInfo.e = "";
					} else {
						tmpInfo.e = jsonObj.getString("birthday");
					}
					if (jsonObj.getString("preference").equals("null")) {
						tmpInfo.h = "";
					} else {
						tmpInfo.h = jsonObj.getString("preference");
					}
					if (jsonObj.getString("email").equals("null")) {
						tmpInfo.f = "";
					} else {
						tmpInfo.f = jsonObj.getString("email");
					}
					tmpInfo.g = jsonObj.getString("createTime");

					// 注册成功=>填充当前注册用户
					if (jsonRet.getString("errorCode").equals("00000")) {

						SharedPreferences userInfo = context
								.getSharedPreferences("userInfo",
										Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = userInfo.edit();

						editor.putString("userName", tmpInfo.c);
						editor.putString("password", tmpInfo.b);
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
					aspectRep.b = obj.getString("ReviewContent");
					aspectRep.a = obj.getString("ReviewTime");
					aspectRep.c = obj.getString("Reviewer");
					aspectRep.d = obj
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
				numberInfo.d = obj.getString("AspectName");
				numberInfo.a = obj.getString("Aspect");
				numberInfo.b = obj.getString("AspectID");
				numberInfo.c = obj.getString("AspectReviewCount");
				numberInfo.e = GetPositiveList(
						hotelID, numberInfo.b);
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
					aspectRep.b = obj.getString("ReviewContent");
					aspectRep.a = DateUtils.unitTransfer(obj.getString("ReviewTime"), 0L);
					aspectRep.c = obj.getString("Reviewer");
					aspectRep.d = obj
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
		ScoreReport dataList = new ScoreReport();
		try {
			String jsonData = BwClient.BwClientMannger(bwKeyFilePath)
					.getHotelScore(hotelID);
			JSONObject jsonObject = new JSONObject(jsonData);
			String strJSONObject = jsonObject
					.getString("HotelService_getHotelScoreAction_response");
			JSONObject postJSONObject = new JSONObject(strJSONObject);
			dataList.c = postJSONObject.getString("Satisfaction");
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
				dataList.a.add(obj.getString("AspectName"));
				dataList.b.add(obj.getString("Aspect"));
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
						ConstantUtils.CollectList.clear();
						ConstantUtils.CollectList.addAll(dataList);
						return;
					}

					jsonObj = new JSONObject(body);
					int pageSize = jsonObj.getInt("pageSize");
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

						tempHotel.U = temp.getString("id");
						tempHotel.a = temp.getString("hId");
						tempHotel.d = temp.getString("name");
						tempHotel.j = temp.getString("star");
						tempHotel.o = temp.getString("reason");
						tempHotel.l = temp.getString("bottomPrice");
						tempHotel.q = temp.getString("address");
						tempHotel.w = temp.getString("logo");
						dataList.add(tempHotel);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		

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
		HashMap resultMap = new HashMap();

		ArrayList dataList = new ArrayList();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "comment/page");
		args.put("userId", ConstantUtils.userInfo.a);
		args.put("pageNo", "1");
		args.put("pageSize", "100");
		args.put("hId", item.d);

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
						bInfo.a = obj.getString("id");
						bInfo.c = obj.getString("userId");
						bInfo.b = obj.getString("hId");
						bInfo.d = obj.getString("content");
						bInfo.e = obj.getString("createTime");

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
		HashMap resultMap = new HashMap();

		ArrayList dataList = new ArrayList();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "companion/page");
		args.put("userId", ConstantUtils.userInfo.a);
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
						cInfo.a = obj.getString("id");
						cInfo.b = obj.getString("userId");
						cInfo.c = obj.getString("compName");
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
		HashMap resultMap = new HashMap();

		ArrayList dataList = new ArrayList();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "coupon/find-by-user");

		if (ConstantUtils.userInfo != null && ConstantUtils.userInfo.a != null
				&& !ConstantUtils.userInfo.a.equals("")) {
			args.put("userId", ConstantUtils.userInfo.a);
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

					jsonObj = jsonRet.getJSONObject("respBody");
					// 错误判断
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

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
						cInfo.f = new Coupon();
						cInfo.f.a = objCou.getString("id");
						cInfo.f.b = objCou.getString("money");

						cInfo.b = obj.getString("status");
						String tempStr = objCou.getString("validDate");
						if (!"null".equals(tempStr) && !"".equals(tempStr)) {
							tempStr = DateUtils.dateCharacterTransfer(
									tempStr.trim(), "yyyy年MM月dd日");
							cInfo.f.c = tempStr;
						}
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
	 * 获取携程ID
	 */
	public String GetCtripID() {
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "user/get-ctrip-uuid");
		args.put("mobile", ConstantUtils.userInfo.c);
		args.put("password", ConstantUtils.userInfo.b);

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
						cInfo.d = "蓝鲸旅舍";
						cInfo.b = obj.getString("content");
						cInfo.a = obj.getString("createTime");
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
		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "hotel/detail");
		args.put("hId", item.a);

		if (item.j != null && !"".equals(item.j)) {
			args.put("star", item.j);
		}

		if (item.f != null && !item.f.equals("") && !item.f.equals("null")) {
			args.put("cityId", item.f);
		}

		if (item.E != null && !item.E.equals("null")
				&& !item.E.equals("")) {
			args.put("astId", item.E);
		} else {
			// 获取astID
			args.put("astId", CommonUtils.getManngerID());
		}

		if (item.D != null && !item.D.equals("null")
				&& !item.D.equals("")) {
			args.put("purpId", item.D);
		}

		if (ConstantUtils.userInfo != null && ConstantUtils.userInfo.a != null
				&& !ConstantUtils.userInfo.a.equals("")) {
			args.put("userId", ConstantUtils.userInfo.a);
		}

		if (item.M != null && !item.M.equals("") && !item.M.equals("null")) {
			args.put("mixTagIds", item.M);
		}

		Logger.d("BW-TAG", "item.serviceIds:" + item.M);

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
				resultMap = ParseHotelDetial(outStream.toString(), item);

			}
		}

		return resultMap;
	}

	/**
	 * 获取hotel list
	 */
	public HashMap GetHotelList(HashMap item) {
		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();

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
		CommentInfo ci = new CommentInfo();
		ci.b = "蓝鲸点评";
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

					ci.e = jsonObj.getString("totalRecord");

					JSONArray arr = new JSONArray(jsonObj.getString("results"));
					int sizeOfArr = arr.length();
					for (int i = 0; i < sizeOfArr; i++) {
						JSONObject obj = arr.getJSONObject(i);
						ContactInfo cInfo = new ContactInfo();
						cInfo.d = "蓝鲸旅舍";
						cInfo.b = obj.getString("content");
						cInfo.a = DateUtils.unitTransfer("", Long.valueOf(obj.getString("createTime")));
						arrCI.add(cInfo);
					}
					ci.c = 2;
					ci.d.addAll(arrCI);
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

					isForceUpdate = jsonObj.getString("forceUpdate").equals(
							"true");

					String downloadUrl = jsonObj.optString("downLoadUrl");
					if (downloadUrl != null && !"null".equals(downloadUrl)
							&& !"".equals(downloadUrl)) {
						ConstantUtils.APP_DOWNLOAD_URL = new String(downloadUrl);
					}

					JSONArray arr = new JSONArray(resp);
					for (int i = 0; i < arr.length(); i++) {
						JSONObject temp = arr.getJSONObject(i);
						VersionInfo item = new VersionInfo();
						item.a = temp.getString("no");
						item.c = temp.getString("intro");
						item.b = temp.getString("createTime");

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
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		ArrayList dataList = new ArrayList();
		HashMap args = new HashMap();
		args.put("method", "order/page");
		args.put("userId", ConstantUtils.userInfo.a);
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
						item.b = temp.getString("id");
						item.q = temp.getString("userId");
						item.d = temp.getString("hId");

						item.a = temp.getString("srcOrderId");
						item.r = temp.getString("srcType");
						item.s = temp.getString("srcOrderStatus");

						item.j = temp.getString("numOfRoom");
						item.m = temp.getString("totalPrice");
						item.e = temp.getString("name");
						item.x = temp.getString("address");

						String nText = temp.getString("checkinTime");
						item.g = DateUtils.dateFormat(
								(!"".equals(nText)) ? Long.valueOf(nText) : 0,
								"notice");
						nText = temp.getString("checkoutTime");
						item.h = DateUtils.dateFormat(
								(!"".equals(nText)) ? Long.valueOf(nText) : 0,
								"notice");
						item.z = temp.getString("orderTime");
						nText = temp.getString("createTime");
						item.A = DateUtils.dateFormat(
								(!"".equals(nText)) ? Long.valueOf(nText) : 0,
								"notice");
						item.B = temp.getString("status");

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
							VersionInfo item = new VersionInfo();
							item.a = temp.getString("title");
							item.c = temp.getString("content");
							item.b = temp.getString("createTime");
							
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
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;

		FacilityInfo recFI = new FacilityInfo();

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
					recFI.c = jsonObj.getString("astScore");
					recFI.d = jsonObj.getString("purpScore");
					recFI.e = jsonObj.getString("tag2Score");
					String tempStr = jsonObj.getString("tag2Scores");
					if (!tempStr.equals("") && !tempStr.equals("null")) {
						JSONObject tag2ScoreTemp = new JSONObject(tempStr);
						Iterator it = tag2ScoreTemp.keys();
						while (it.hasNext()) {
							String key = it.next().toString();
							recFI.g.add(key);
							recFI.f.add(tag2ScoreTemp.getString(key));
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
				resultMap = ParseSaleCityList(outStream.toString());

			}
		}
		return resultMap;
	}

	/**
	 * 获取优惠列表
	 */
	public HashMap GetSaleList(HashMap item) {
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
		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;

		HashMap args = new HashMap();
		args.put("hId", item.a);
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
		HashMap hmap = null;
		ArrayList dataList = null;
		String url = ConstantUtils.postUrlHeader + "/tag2/list";

		HashMap args = new HashMap();
		args.put("cityId", "1");
		args.put("method", "tag2/list");

		Map dataMap = NetUtils.RetryPost(context, url,
				CreateJson(args).getBytes());

		ByteArrayOutputStream outStream = null;
		if (dataMap.get("status") == null
				|| ((Integer) dataMap.get("status")).intValue() != 200) {
			hmap.put("errorCode", "-1");
			hmap.put("errorDesc", "网络不佳，获取数据失败！");
		} else {
			if (dataMap.get("body") != null) {
				outStream = (ByteArrayOutputStream) dataMap.get("body");

				hmap = ParseTag2(outStream.toString());
				dataList = (ArrayList) hmap.get("body");
			}
		}
		ArrayList remdTag2 = new ArrayList();
		RoomOrderState rOS = null;

		for (int i = 0; i < dataList.size() / 9 + 1; i++) {
			ArrayList subDataList = new ArrayList();
			for (int j = 0; j < 9; j++) {
				if ((i * 9 + j) > dataList.size() - 1) {
					break;
				} else {
					TagItem tag = (TagItem) dataList.get(i * 9 + j);
					rOS = new RoomOrderState();
					rOS.a = false;
					rOS.b = tag;
					rOS.c = i;
					rOS.d = j;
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
		String str = "";
		if (NetUtils.isNetAvailable(context)) {
			String url = ConstantUtils.TEST;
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
		ParseTestXml(str);
	}

	/**
	 * 获取 未支付订单
	 * 
	 * @param pageNo
	 *            当前分页
	 */
	public HashMap GetUnpaidOrderList(String pageNo) {
		HashMap resultMap = new HashMap();

		ArrayList dataList = new ArrayList();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "koala-order/page");

		if (ConstantUtils.userInfo != null && ConstantUtils.userInfo.a != null
				&& !ConstantUtils.userInfo.a.equals("")) {
			args.put("userId", ConstantUtils.userInfo.a);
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
					jsonObj = jsonRet.getJSONObject("respBody");
					// 错误判断
					String errorCode = jsonRet.getString("errorCode");
					String errorDesc = jsonRet.getString("errorDesc");
					resultMap.put("errorCode", errorCode);
					resultMap.put("errorDesc", errorDesc);
					if (!errorCode.equals("00000")) {
						return resultMap;
					}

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

						cInfo.a = obj.getString("id");
						cInfo.e = obj.getString("breakfast");
						String tempStr = obj.getString("checkinTime");
						if (!"null".equals(tempStr) && !"".equals(tempStr)) {
							tempStr = DateUtils.dateCharacterTransfer(
									tempStr.trim(), "yyyy年MM月dd日");

							cInfo.i = tempStr;
						}
						tempStr = obj.getString("checkoutTime");
						if (!"null".equals(tempStr) && !"".equals(tempStr)) {
							tempStr = DateUtils.dateCharacterTransfer(
									tempStr.trim(), "yyyy年MM月dd日");

							cInfo.j = tempStr;
						}
						cInfo.h = obj.getString("contactNO");
						cInfo.f = obj.getString("numOfRoom");
						cInfo.d = obj.getString("room");
						tempStr = obj.getString("invoice");
						if (tempStr != null && !"null".equals(tempStr)) {
							JSONObject objInv = new JSONObject(tempStr);
							cInfo.n = new Invoice();
							cInfo.n.a = objInv.getString("title");
						}
						cInfo.l = obj.getString("payment");

						cInfo.g = obj.getString("roomers");
						cInfo.r = obj.getString("hotelName");
						cInfo.c = obj.getString("hId");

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
						jsonObj = (JSONObject) jsonArray.get(0);
						alertWT.a = jsonObj.getString("cityId");
						alertWT.b = jsonObj.getString("cityName");
						alertWT.c = jsonObj.getString("date");
						alertWT.d = jsonObj.getString("temperature");
						alertWT.e = jsonObj.getString("weather");
						alertWT.f = jsonObj.getString("wind");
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

					JSONArray arr = new JSONArray(body);
					for (int i = 0; i < arr.length(); i++) {
						CommentInfo poItem = new CommentInfo();
						JSONObject obj = arr.getJSONObject(i);

						JSONObject objMT = obj.getJSONObject("mixTag");
						poItem.a = objMT.getString("id");
						poItem.b = objMT.getString("name");
						poItem.c = 3;

						JSONObject objPage = obj.getJSONObject("page");
						poItem.e = objPage.getString("totalRecord");

						JSONArray arrPe = new JSONArray(
								objPage.getString("results"));
						for (int j = 0; j < arrPe.length(); j++) {
							ContactInfo cInfo = new ContactInfo();
							JSONObject objC = arrPe.getJSONObject(j);

							cInfo.b = objC.getString("content");
							cInfo.a = DateUtils.unitTransfer("", Long.valueOf(objC.getString("reviewTime")));

							poItem.d.add(cInfo);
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
					if (jsonObj.getString("pageSize").equals("0")) {
						resultMap.put("body", dataList);
						return resultMap;
					}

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

						cInfo.b = objC.getString("content");
						cInfo.a = DateUtils.dateFormat(Long.valueOf(objC.getString("reviewTime")), "notice");
						cInfo.d = objC.getString("srcName");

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
					tmpInfo.a = jsonObj.getString("userId");
					tmpInfo.b = jsonObj.getString("password");
					tmpInfo.c = jsonObj.getString("mobile");
					tmpInfo.i = jsonObj.getString("name");
					if (jsonObj.getString("sex").equals("null")) {
						tmpInfo.d = "";
					} else {
						tmpInfo.d = jsonObj.getString("sex");
					}
					if (jsonObj.getString("birthday").equals("null")) {
						tmpInfo.e = "";
					} else {
						tmpInfo.e = jsonObj.getString("birthday");
					}
					if (jsonObj.getString("preference").equals("null")) {
						tmpInfo.h = "";
					} else {
						tmpInfo.h = jsonObj.getString("preference");
					}
					if (jsonObj.getString("email").equals("null")) {
						tmpInfo.f = "";
					} else {
						tmpInfo.f = jsonObj.getString("email");
					}
					tmpInfo.g = jsonObj.getString("createTime");

					if (jsonObj.has("type")) {
						tmpInfo.k = jsonObj.getString("type");
					}
					// 登录成功=>填充当前注册用户
					if (jsonRet.getString("errorCode").equals("00000")) {

						SharedPreferences userInfo = context
								.getSharedPreferences("userInfo",
										Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = userInfo.edit();

						editor.putString("userName", tmpInfo.c);
						editor.putString("password", tmpInfo.b);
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
				tempHotel.a = temp.getString("bwId");
				tempHotel.d = temp.getString("name");
				tempHotel.b = temp.getString("brandId");
				tempHotel.j = temp.getString("star");
				tempHotel.l = temp.getString("bottomPrice");
				//判断是否有价格
				if (tempHotel.l.equals("-1")) {
					tempHotel.l = "9999999";
				}
				tempHotel.w = temp.getString("logo");
				tempHotel.u = temp.getString("intro");
				tempHotel.e = temp.getString("countryId");
				tempHotel.f = temp.getString("cityId");
				tempHotel.h = temp.getString("districtId");
				tempHotel.n = temp.getString("commentTimes");
				tempHotel.q = temp.getString("address");
				tempHotel.i = temp.getString("postcode");
				tempHotel.k = temp.getString("bwScore");

				tempHotel.v = temp.getString("distance");
				tempHotel.K = temp.getString("phrase");
				System.out.println("tempHotel.distance :" + tempHotel.v);
				System.out.println("CURRENT_LATITUDE"
						+ ConstantUtils.CURRENT_LATITUDE);
				//判断距离有没有
				if (tempHotel.v.equals("null") || tempHotel.v.equals("")) {
					tempHotel.v = "9999999";
				}

				if (temp.getString("position") != null
						&& !temp.getString("position").equals("null")) {
					JSONObject temp2 = new JSONObject(
							temp.getString("position"));
					tempHotel.s = temp2.getString("x");
					tempHotel.r = temp2.getString("y");
					tempHotel.t = temp2.getString("type");

				}

				if (temp.getString("recomd") != null
						&& !temp.getString("recomd").equals("null")) {

					// 本地化存储
					FacilityInfo recFI = new FacilityInfo();

					JSONObject temp2 = new JSONObject(
							temp.getString("recomd"));
					tempHotel.o = temp2.getString("score");
					tempHotel.x = temp2.getString("astScore");
					tempHotel.y = temp2.getString("purpScore");
					tempHotel.z = temp2.getString("tag2Score");
					tempHotel.B = temp2.getString("reason");

					// 本地化存储
					recFI.a = tempHotel.o;
					recFI.c = tempHotel.x;
					recFI.d = tempHotel.y;
					recFI.e = tempHotel.z;
					recFI.b = tempHotel.B;
					String tempStr = temp2.getString("tag2Scores");
					if (!tempStr.equals("") && !tempStr.equals("null")) {
						JSONObject tag2ScoreTemp = new JSONObject(tempStr);
						Iterator it = tag2ScoreTemp.keys();
						while (it.hasNext()) {
							String key = it.next().toString();
							recFI.g.add(key);
							recFI.f.add(tag2ScoreTemp.getString(key));
						}
					}
					RecommendDao.getInstance(context)
							.insert(tempHotel.a, recFI);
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

		HashMap hmap = new HashMap();
		ArrayList dataList = new ArrayList();
		try {
			JSONObject jsonRet = new JSONObject(str);
			String body = jsonRet.getString("respBody");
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
				tempHotel.M = mixTagId;
				tempHotel.a = temp.optString("bwId");
				tempHotel.d = temp.optString("name");
				tempHotel.b = temp.optString("brandId");
				tempHotel.j = temp.optString("star");
				tempHotel.l = temp.optString("bottomPrice");
				if (tempHotel.l.equals("-1")) {
					tempHotel.l = "9999999";
				}
				tempHotel.w = temp.optString("logo");
				tempHotel.u = temp.optString("intro");
				tempHotel.e = temp.optString("countryId");
				tempHotel.f = temp.optString("cityId");
				System.out.println("astId:" + astId + "tag2Id:" + tag2Id
						+ "purpId:" + purpId);
				tempHotel.E = astId;
				tempHotel.C = tag2Id;
				tempHotel.D = purpId;
				System.out.println("tempHotel.astId:" + tempHotel.E
						+ "tag2Id:" + tag2Id + "purpId:" + purpId);

				tempHotel.h = temp.optString("districtId");
				tempHotel.n = temp.optString("commentTimes");
				tempHotel.q = temp.optString("address");
				tempHotel.i = temp.optString("postcode");
				tempHotel.k = temp.optString("bwScore");

				tempHotel.v = temp.optString("distance");
				System.out.println("tempHotel.distance :" + tempHotel.v);
				System.out.println("CURRENT_LATITUDE"
						+ ConstantUtils.CURRENT_LATITUDE);

				if (tempHotel.v.equals("null") || tempHotel.v.equals("")) {
					tempHotel.v = "9999999";
				}

				if (temp.getString("position") != null
						&& !temp.getString("position").equals("null")) {
					JSONObject temp2 = new JSONObject(
							temp.getString("position"));
					tempHotel.s = temp2.optString("x");
					tempHotel.r = temp2.optString("y");
					tempHotel.t = temp2.optString("type");

				}

				if (temp.optString("recomd") != null
						&& !temp.optString("recomd").equals("null")) {

					JSONObject temp2 = new JSONObject(temp.optString("recomd"));
					tempHotel.o = temp2.optString("score");
				}
				
				String serviceTags = temp.optString("fiveService");				
				if (serviceTags != null && !"null".equals(serviceTags) && !"".equals(serviceTags)) {
					JSONObject serviceTagsObj = new JSONObject(serviceTags);
					tempHotel.V = serviceTagsObj.optString("WIFI");
					tempHotel.W = serviceTagsObj.optString("park");
					tempHotel.X = serviceTagsObj.optString("swimming");
					tempHotel.Y = serviceTagsObj.optString("airportPickup");
					tempHotel.Z = serviceTagsObj.optString("gym");
				}
				
				String stadium = temp.optString("topZone");
				if (stadium != null && !"null".equals(stadium) && !"".equals(stadium)) {
					JSONObject stadiumObj = new JSONObject(stadium);
					tempHotel.aa = stadiumObj.optString("name");
				}
				
				String feature = temp.optString("hotelDescTag");
				if (feature != null && !"null".equals(feature) && !"".equals(feature)) {
					JSONArray featureArr = new JSONArray(feature);
					if (featureArr.length() > 0) {
						tempHotel.ab = featureArr.optString(0);
					}
					
					if (featureArr.length() > 1) {
						tempHotel.ac = featureArr.optString(1);
					}
				}
				
				String commentContent = temp.optString("reviewContent");
				if (commentContent != null && !"null".equals(commentContent) && !"".equals(commentContent)) {
					JSONObject commentObj = new JSONObject(commentContent);
					tempHotel.ae = commentObj.optString("content");
					Logger.d("DM", "comment:" + tempHotel.ae);
					if (commentObj.has("segmentList")) {
						String segmentStr = commentObj.optString("segmentList");
						if (!"".equals(segmentStr) && !"null".equals(segmentStr)) {							
							tempHotel.af = new ArrayList();
							JSONArray segmentArr = new JSONArray(segmentStr);
							DateRange item = null;
							JSONObject obj = null;
							int sizeOfArr = segmentArr.length();
							for (int j = 0; j < sizeOfArr; j++) {
								item = new DateRange();
								obj = segmentArr.getJSONObject(j);
								item.a = Integer.valueOf(obj.optString("polarity").trim());
								item.b = Integer.valueOf(obj.optString("start").trim());
								item.c = Integer.valueOf(obj.optString("end").trim());
								tempHotel.af.add(item);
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
		HashMap hmap = new HashMap();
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
				temp.c = obj.getString("ctripId");
				temp.a = obj.getString("name");
				temp.b = obj.getString("initial");
				temp.d = obj.getString("countryId");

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
				
				tempHotel.M = mixTagId;
				
				tempHotel.a = temp.getString("bwId");
				tempHotel.d = temp.getString("name");
				tempHotel.b = temp.getString("brandId");
				tempHotel.j = temp.getString("star");
				tempHotel.l = temp.getString("bottomPrice");
				if (tempHotel.l.equals("-1")) {
					tempHotel.l = "9999999";
				}
				tempHotel.n = temp.getString("commentTimes");
				tempHotel.k = temp.getString("bwScore");
				tempHotel.w = temp.getString("logo");
				tempHotel.u = temp.getString("intro");
				tempHotel.e = temp.getString("countryId");
				tempHotel.f = temp.getString("cityId");
				tempHotel.q = temp.getString("address");
				tempHotel.E = astId;
				tempHotel.C = tag2Id;
				tempHotel.D = purpId;
				tempHotel.h = temp.getString("districtId");
				tempHotel.i = temp.getString("postcode");

				if (temp.getString("position") != null
						&& !temp.getString("position").equals("null")) {
					JSONObject temp2 = new JSONObject(
							temp.getString("position"));
					tempHotel.s = temp2.getString("x");
					tempHotel.r = temp2.getString("y");
					tempHotel.t = temp2.getString("type");

				}

				if (temp.getString("recomd") != null
						&& !temp.getString("recomd").equals("null")) {

					JSONObject temp2 = new JSONObject(
							temp.getString("recomd"));
					tempHotel.o = temp2.getString("score");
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
				tempRoom.a = temp.getString("hId");
				tempRoom.b = temp.getString("room");

				tempRoom.c = temp.getString("inventory");
				tempRoom.d = temp.getString("bed");
				tempRoom.e = temp.getString("floor");
				tempRoom.f = temp.getString("area");
				tempRoom.g = temp.getString("numOfPerson");
				tempRoom.h = temp.getString("breakfast");
				tempRoom.i = temp.getString("bottomPrice");
				tempRoom.j = temp.getString("hotelPrice");
				tempRoom.k = temp.getString("otaPrice");
				tempRoom.l = temp.getString("instruction");
				tempRoom.m = temp.getString("contactNumber");

				tempRoom.n = temp.getString("validDate");
				tempRoom.o = temp.getString("status");
				tempRoom.p = temp.getString("roomUrl");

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
					tmpInfo.a = jsonObj.getString("userId");
					tmpInfo.b = jsonObj.getString("password");
					tmpInfo.c = jsonObj.getString("mobile");
					tmpInfo.i = jsonObj.getString("name");
					tmpInfo.d = jsonObj.getString("sex");
					tmpInfo.e = jsonObj.getString("birthday");
					tmpInfo.h = jsonObj.getString("preference");
					tmpInfo.g = jsonObj.getString("createTime");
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
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "sys/send-actcode");
		args.put("mobile", mobile);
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

		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "user/set-ast");
		args.put("userId", ConstantUtils.userInfo.a);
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

		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "comment/update");
		args.put("id", item.a);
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

		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "companion/update");
		args.put("userId", ConstantUtils.userInfo.a);
		args.put("compName", "" + item.c);
		args.put("id", "" + item.a);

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
		HashMap resultMap = new HashMap();
		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		{
			args.put("method", "order/add-preorder");
			args.put("userId", ConstantUtils.userInfo.a);
			args.put("hId", hotel.a);
			args.put("srcType", ((UserCredential) hotel.T.get(0)).b);
			args.put("srcHid", ((UserCredential) hotel.T.get(0)).a);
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
		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;
		HashMap args = new HashMap();
		args.put("method", "hotel/getRecomd");
		args.put("hId", hotel.a);

		if (hotel.E != null && !hotel.E.equals("null")
				&& !hotel.E.equals("")) {
			args.put("astId", hotel.E);
		} else {
			// 获取astID
			args.put("astId", CommonUtils.getManngerID());
		}

		if (hotel.D != null && !hotel.D.equals("null")
				&& !hotel.D.equals("")) {
			args.put("purpId", hotel.D);
		}

		if (ConstantUtils.userInfo != null && ConstantUtils.userInfo.a != null
				&& !ConstantUtils.userInfo.a.equals("")) {
			args.put("userId", ConstantUtils.userInfo.a);
		}

		if (hotel.M != null && !hotel.M.equals("") && !hotel.M.equals("null")) {
			args.put("mixTagIds", hotel.M);
		}

		Logger.d("BW-TAG", "item.serviceIds:" + hotel.M);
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
		HashMap resultMap = new HashMap();

		String url = ConstantUtils.postUrlHeader;

		HashMap args = new HashMap();
		args.putAll(item);
		args.put("method", "wechat/unified");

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
						PrepayInfo pInfo = new PrepayInfo();

						pInfo.a = jsonObj.getString("appid");
						pInfo.e = jsonObj.getString("noncestr");
						pInfo.d = jsonObj.getString("packageValue");
						pInfo.b = jsonObj.getString("partnerid");
						pInfo.c = jsonObj.getString("prepayid");
						pInfo.g = jsonObj.getString("sign");
						pInfo.f = jsonObj.getString("timestamp");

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

						koInfo.a = jsonObj.getString("id");
						koInfo.b = jsonObj.getString("userId");
						koInfo.c = jsonObj.getString("hId");
						koInfo.d = jsonObj.getString("room");
						String tempStr = jsonObj.getString("breakfast");
						koInfo.e = tempStr.equals("null") ? "" : tempStr;
						koInfo.f = jsonObj.getString("numOfRoom");
						koInfo.g = jsonObj.getString("roomers");
						koInfo.h = jsonObj.getString("contactNO");
						tempStr = jsonObj.getString("checkinTime");
						if (!"null".equals(tempStr) && !"".equals(tempStr)) {
							tempStr = DateUtils.dateCharacterTransfer(
									tempStr.trim(), "yyyy年MM月dd日");
							koInfo.i = tempStr;
						}
						tempStr = jsonObj.getString("checkoutTime");
						if (!"null".equals(tempStr) && !"".equals(tempStr)) {
							tempStr = DateUtils.dateCharacterTransfer(
									tempStr.trim(), "yyyy年MM月dd日");
							koInfo.j = tempStr;
						}

						koInfo.l = jsonObj.getString("payment");
						tempStr = jsonObj.getString("couponIds");
						koInfo.m = tempStr.equals("null") ? "" : tempStr;
						koInfo.o = jsonObj.getString("status");
						koInfo.p = jsonObj.getString("createTime");
						koInfo.q = jsonObj.getString("payMinutes");
						koInfo.r = jsonObj.getString("hotelName");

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

	private static DataManager uniqueInstance = null;

	private Context context = null;

}
