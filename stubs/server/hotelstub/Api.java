/*
 * Part of the replacement server (stubs/server) that stands in for the app's own back-end
 * (the JSON API under /hotel-recommends). It is a test stand-in, not a defect.
 *
 * Every reply is {"errorCode","errorDesc","respBody"} (plus "reqBody" for hotel/recomd and
 * hotel/find-by-coupon), built from the request, data.json and what earlier requests stored.
 * Error codes:
 *   10001 bad or missing parameter   10002 unknown method   10003 the assistant did not understand userInput
 *   20001 mobile already registered  20002 no such user     20003 wrong password
 *   20004 account not activated      20005 wrong or expired code   20006 not logged in (no userId)
 *   30001 no such hotel              30002 no such room       30003 supplier hotel id does not match
 *   40001 not enough rooms           40002 coupon not usable  40003 wrong payment amount
 *   40004 no such order              40005 pay deadline passed   40006 order already reviewed
 *   50001 no such record             50002 duplicate record
 */
package hotelstub;

import static hotelstub.Store.list;
import static hotelstub.Store.num;
import static hotelstub.Store.s;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("unchecked")
final class Api {
	static final String[] CONDITION_KEYS = {"astId", "brandIds", "cityId", "districtIds", "name", "poiIds", "price", "purpId",
			"stars", "tag2Ids", "userId", "zoneIds", "userInput", "longitude", "latitude", "checkInTime", "checkOutTime",
			"serviceIds", "orderBy", "mixTagIds", "mixTagNames", "autoPoiIds"};
	static final String[] SERVICE_KEYS = {"WIFI", "park", "swimming", "airportPickup", "gym"};

	/** A reply that is not "00000". body becomes respBody (some callers need an object even on errors). */
	static final class Fail extends RuntimeException {
		final String code;
		final Object body;

		Fail(String code, String desc) {
			this(code, desc, null);
		}

		Fail(String code, String desc, Object body) {
			super(desc);
			this.code = code;
			this.body = body;
		}
	}

	/** Request parameters. "", "null" and missing all read as null. */
	static final class Req {
		final Map<String, String> p;

		Req(Map<String, String> p) {
			this.p = p;
		}

		String opt(String k) {
			String v = p.get(k);
			return v == null || v.trim().isEmpty() || v.trim().equals("null") ? null : v.trim();
		}

		String need(String k, String what) {
			String v = opt(k);
			if (v == null) throw new Fail("10001", what + "不能为空");
			return v;
		}

		int num(String k, int def) {
			String v = opt(k);
			return v != null && v.matches("-?\\d+") ? Integer.parseInt(v) : def;
		}

		String mobile(String k) {
			String v = need(k, "手机号");
			if (!v.matches("1\\d{10}")) throw new Fail("10001", "手机号格式不正确");
			return v;
		}

		String md5(String k, String what) {
			String v = need(k, what);
			if (!v.matches("[0-9a-fA-F]{32}")) throw new Fail("10001", what + "格式不正确");
			return v.toLowerCase();
		}

		List<String> ids(String k) {
			List<String> out = new ArrayList<>();
			String v = opt(k);
			if (v != null) for (String x : v.split(",")) if (!x.trim().isEmpty() && !x.trim().equals("-1")) out.add(x.trim());
			return out;
		}
	}

	private final Store st;
	private final String base;

	Api(Store st, String base) {
		this.st = st;
		this.base = base;
	}

	/** Full reply for one call. */
	Map<String, Object> handle(String method, Map<String, String> params) {
		Req r = new Req(params);
		Map<String, Object> reply = Json.obj("errorCode", "00000", "errorDesc", "成功", "respBody", null);
		Map<String, Object> cond = null;
		if (method.equals("hotel/recomd") || method.equals("hotel/find-by-coupon")) {
			cond = condition(r);
			reply.put("reqBody", cond);
		}
		st.count(method);
		st.expireSaleOrders();
		try {
			reply.put("respBody", dispatch(method, r, cond));
		} catch (Fail f) {
			reply.put("errorCode", f.code);
			reply.put("errorDesc", f.getMessage());
			reply.put("respBody", f.body);
		}
		return reply;
	}

	private Object dispatch(String m, Req r, Map<String, Object> cond) {
		switch (m) {
		// devices and accounts
		case "device/reg": return device(r, true);
		case "device/signin": return device(r, false);
		case "login4json": return login(r);
		case "reg4json": return register(r);
		case "activate": return activate(r);
		case "sys/send-actcode": st.sendCode(r.mobile("mobile"), "act"); return "true";
		case "sys/unique-mobile": return uniqueMobile(r);
		case "sys/send-act-password": return sendFastPassword(r);
		case "fastreg4json": return fastRegister(r);
		case "user/update": return updateUser(r);
		case "user/update-mobile": return updateMobile(r);
		case "user/update-pwd": return updatePassword(r);
		case "user/reset-pwd": return resetPassword(r);
		case "user/findpwd-by-mobile": return findPassword(r, false);
		case "user/findpwd-by-email": return findPassword(r, true);
		case "user/get-ctrip-uuid": return ctripUid(r);
		case "user/set-ast": return setAssistant(r);
		// hotels
		case "hotel/recomd": return search(r, cond);
		case "hotel/detail": return detail(r);
		case "hotel/ad": return ads(r);
		case "hotel/getRecomd": return recommendation(r);
		case "hotel/find-by-name": return findByName(r);
		case "hotel/cities": return saleCities(r);
		case "hotel/find-by-coupon": return saleHotels(r, cond);
		case "hotel/find-inventory": return inventory(r);
		case "tag2/list": return tagList(r, false);
		case "tag2/mixtag2-list": return tagList(r, true);
		// comments
		case "comment/page": return commentPage(r);
		case "comment/get-review-segments": return segmentsByTags(r);
		case "comment/get-review-segment": return segmentsByTag(r);
		case "comment/add": return addComment(r);
		case "comment/update": userComment(r).put("content", r.need("content", "点评内容")); return "true";
		case "comment/del": st.comments.remove(userComment(r)); return "true";
		// favourites and companions
		case "favorites/add": return addFavorite(user(r), hotel(r), r.opt("reason"));
		case "favorites/adds": return addFavorites(r);
		case "favorites/del-by-user": return deleteFavorite(r);
		case "favorites/page": return favoritePage(r);
		case "companion/page": return page(mine(st.companions, user(r)), r, 100);
		case "companion/add": return addCompanion(r);
		case "companion/update": companion(r).put("compName", companionName(r)); return "true";
		case "companion/del": st.companions.remove(companion(r)); return "true";
		// orders, coupons, payment
		case "order/add-preorder": return preorder(r);
		case "order/add": return addOrder(r);
		case "order/page": return orderPage(r);
		case "order/del": return deleteOrder(r);
		case "coupon/find-by-user": return couponPage(r);
		case "koala-order/save": return saveSaleOrder(r);
		case "koala-order/page": return saleOrderPage(r);
		case "koala-order/get-pay-minutes": return Json.obj("payMinutes", st.payMinutes(saleOrder(r)));
		case "wechat/unified": return prepay(r);
		// system
		case "sys/update-check": return versionCheck(r);
		case "sys/notice-list": return notices(r);
		case "feedback/add": return addFeedback(r);
		case "weather/find-by-city": return weather(r);
		default: throw new Fail("10002", "未知接口：" + m);
		}
	}

	// ------------------------------------------------------------------ accounts

	private Object device(Req r, boolean register) {
		String no = r.need("deviceNO", "设备号");
		Map<String, Object> d = st.devices.get(no);
		if (d == null) {
			d = Json.obj("deviceNO", no, "chlId", r.opt("chlId"), "cltType", r.opt("cltType"), "regTime", st.now(), "signins", 0L);
			st.devices.put(no, d);
		}
		d.put("version", r.opt("version"));
		if (!register) {
			d.put("signins", num(d.get("signins")) + 1);
			d.put("lastSignin", st.now());
		}
		return "true";
	}

	static Map<String, Object> userJson(Map<String, Object> u) {
		Map<String, Object> out = new LinkedHashMap<>();
		for (String k : new String[] {"userId", "password", "mobile", "name", "sex", "birthday", "preference", "email", "createTime", "type"}) {
			out.put(k, u.get(k));
		}
		return out;
	}

	private Map<String, Object> user(Req r) {
		String id = r.opt("userId");
		if (id == null) throw new Fail("20006", "请先登录");
		Map<String, Object> u = st.users.get(id);
		if (u == null) throw new Fail("20002", "用户不存在");
		return u;
	}

	private Map<String, Object> registered(String mobile) {
		Map<String, Object> u = st.userByMobile(mobile);
		if (u == null) throw new Fail("20002", "该手机号未注册");
		return u;
	}

	private static void checkPassword(Map<String, Object> u, String md5) {
		if (!md5.equals(u.get("password"))) throw new Fail("20003", "密码错误");
	}

	private Object login(Req r) {
		Map<String, Object> u = registered(r.mobile("mobile"));
		checkPassword(u, r.md5("password", "密码"));
		if (!Boolean.TRUE.equals(u.get("active"))) {
			st.sendCode(s(u, "mobile"), "act");
			throw new Fail("20004", "账号未激活，激活码已发送至您的手机");
		}
		return userJson(u);
	}

	private Object register(Req r) {
		String mobile = r.mobile("mobile");
		String password = r.md5("password", "密码");
		if (st.userByMobile(mobile) != null) throw new Fail("20001", "该手机号已注册");
		String code = r.opt("actCode");
		if (code != null && !st.checkCode(mobile, "act", code)) throw new Fail("20005", "验证码错误或已过期");
		Map<String, Object> u = st.newUser(mobile, password, code != null, "1");
		for (String k : new String[] {"name", "sex", "birthday", "email", "preference", "astId"}) if (r.opt(k) != null) u.put(k, r.opt(k));
		return userJson(u);
	}

	private Object activate(Req r) {
		Map<String, Object> u = registered(r.mobile("mobile"));
		checkPassword(u, r.md5("password", "密码"));
		if (!Boolean.TRUE.equals(u.get("active")) && !st.checkCode(s(u, "mobile"), "act", r.need("actCode", "验证码"))) {
			throw new Fail("20005", "验证码错误或已过期");
		}
		u.put("active", true);
		return "true";
	}

	/** A free number gets "true" and, since the register screens only offer "resend", its first code right away. */
	private Object uniqueMobile(Req r) {
		String mobile = r.mobile("mobile");
		if (st.userByMobile(mobile) != null) throw new Fail("20001", "该手机号已注册", "false");
		st.sendCode(mobile, "act");
		return "true";
	}

	private Object sendFastPassword(Req r) {
		String mobile = r.mobile("mobile");
		if (st.userByMobile(mobile) != null) return "false";
		st.sendCode(mobile, "fast");
		return "true";
	}

	/** actCode is the MD5 of the texted password; it becomes the account password. */
	private Object fastRegister(Req r) {
		String mobile = r.mobile("mobile");
		String md5 = r.md5("actCode", "密码");
		Map<String, Object> u = st.userByMobile(mobile);
		if (u == null) {
			if (!st.checkCode(mobile, "fast", md5)) throw new Fail("20005", "密码错误或已过期");
			u = st.newUser(mobile, md5, true, "2");
			if (r.opt("astId") != null) u.put("astId", r.opt("astId"));
		} else {
			checkPassword(u, md5);
			u.put("active", true);
		}
		return userJson(u);
	}

	private Object updateUser(Req r) {
		Map<String, Object> u = user(r);
		checkPassword(u, r.md5("password", "密码"));
		String email = r.opt("email");
		if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("10001", "邮箱格式不正确");
		for (String k : new String[] {"name", "sex", "birthday", "email", "preference"}) if (r.opt(k) != null) u.put(k, r.opt(k));
		return "true";
	}

	private Object updateMobile(Req r) {
		Map<String, Object> u = registered(r.mobile("oldMobile"));
		checkPassword(u, r.md5("password", "密码"));
		String mobile = r.mobile("mobile");
		if (st.userByMobile(mobile) != null) throw new Fail("20001", "该手机号已注册");
		if (!st.checkCode(mobile, "act", r.need("actCode", "验证码"))) throw new Fail("20005", "验证码错误或已过期");
		u.put("mobile", mobile);
		return "true";
	}

	private Object updatePassword(Req r) {
		Map<String, Object> u = user(r);
		if (!r.md5("oldPwd", "原密码").equals(u.get("password"))) throw new Fail("20003", "原密码错误");
		u.put("password", r.md5("password", "新密码"));
		return "true";
	}

	private Object resetPassword(Req r) {
		Map<String, Object> u = registered(r.mobile("mobile"));
		String password = r.md5("password", "密码");
		if (!st.checkCode(s(u, "mobile"), "act", r.need("actCode", "验证码"))) throw new Fail("20005", "验证码错误或已过期");
		u.put("password", password);
		u.put("active", true);
		return "true";
	}

	/** Sets a new 6-digit password and "sends" it by SMS or e-mail; "false" when no such account or e-mail. */
	private Object findPassword(Req r, boolean byEmail) {
		String mobile = r.opt("mobile"), email = r.opt("email");
		Map<String, Object> u = mobile != null ? st.userByMobile(mobile) : null;
		if (u == null && email != null) u = Store.byId(new ArrayList<>(st.users.values()), "email", email);
		if (u == null) return "false";
		String to = s(u, "mobile");
		if (byEmail) {
			to = s(u, "email");
			if (to == null || to.isEmpty() || (email != null && !email.equalsIgnoreCase(to))) return "false";
		}
		u.put("password", Store.md5(st.sendCode(to, "password")));
		return "true";
	}

	private Object ctripUid(Req r) {
		Map<String, Object> u = registered(r.mobile("mobile"));
		checkPassword(u, r.md5("password", "密码"));
		return u.get("ctripUid");
	}

	private Object setAssistant(Req r) {
		Map<String, Object> u = user(r);
		int ast = r.num("astId", -1);
		if (ast < 0 || ast > 17) throw new Fail("10001", "管家编号不正确", "false");
		u.put("astId", String.valueOf(ast));
		return "true";
	}

	// ------------------------------------------------------------------ hotels

	private Map<String, Object> hotel(Req r) {
		Map<String, Object> h = st.hotel(r.need("hId", "酒店"));
		if (h == null) throw new Fail("30001", "酒店不存在");
		return h;
	}

	private static final Comparator<Object> BY_SCORE = Comparator.comparingLong(m -> -num(((Map<String, Map<String, Object>>) m).get("recomd").get("score")));
	private static final Comparator<Object> NEWEST = Comparator.comparingLong(m -> -num(((Map<String, Object>) m).get("createTime")));

	String img(String name) {
		return base + "/img/" + name + ".jpg";
	}

	private LocalDate checkin(Req r) {
		LocalDate d = st.dateOf(r.opt("checkInTime") != null ? r.opt("checkInTime") : r.opt("checkinTime"));
		return d != null ? d : st.today();
	}

	private Map<String, Object> tag(String id) {
		return Store.byId(st.tags, "id", id);
	}

	private boolean mentions(Map<String, Object> comment, Map<String, Object> tag) {
		for (Object w : list(tag, "words")) if (s(comment, "content").contains((String) w)) return true;
		return false;
	}

	private String bwScore(String hId) {
		return String.format(Locale.ROOT, "%.1f", st.satisfaction(hId) / 20.0);
	}

	/** Recommendation scores (0..100) of a hotel for an assistant, a purpose and chosen tags. */
	private Map<String, Object> recomd(Map<String, Object> h, String astId, String purpId, List<String> tagIds) {
		String id = s(h, "id");
		List<Long> parts = new ArrayList<>(List.of(st.satisfaction(id)));
		Long ast = null, purp = null, tagScore = null;
		if (astId != null && astId.matches("\\d+")) {
			long pref = 2 + (Long.parseLong(astId) + 3) % 4;
			ast = Math.max(40, 100 - 20 * Math.abs(num(h.get("star")) - pref));
			parts.add(ast);
		}
		Map<String, Object> purpose = Store.byId(st.purposes, "id", purpId);
		List<String> has = new ArrayList<>();
		if (purpose != null) {
			List<Object> want = list(purpose, "tags");
			for (Object t : want) if (list(h, "tags").contains(t)) has.add(s(tag((String) t), "name"));
			purp = Math.round(100.0 * has.size() / want.size());
			parts.add(purp);
		}
		Map<String, Object> scores = new LinkedHashMap<>();
		List<Object> scoreList = new ArrayList<>();
		for (String t : tagIds) {
			Map<String, Object> tg = tag(t);
			if (tg == null) continue;
			long mentions = 0;
			for (Map<String, Object> c : st.hotelComments(id)) if (mentions(c, tg)) mentions++;
			boolean own = list(h, "tags").contains(t);
			long sc = own ? Math.min(100, 80 + 5 * mentions) : Math.min(50, 10 * mentions);
			if (own && !has.contains(s(tg, "name"))) has.add(s(tg, "name"));
			scores.put(s(tg, "name"), sc);
			scoreList.add(Json.obj("tagId", t, "tagName", tg.get("name"), "score", sc));
		}
		if (!scores.isEmpty()) {
			long sum = 0;
			for (Object v : scores.values()) sum += num(v);
			tagScore = Math.round((double) sum / scores.size());
			parts.add(tagScore);
		}
		long total = 0;
		for (long p : parts) total += p;
		String reason = s(h, "phrase") + (purpose != null ? "；适合" + purpose.get("name") : "")
				+ (has.isEmpty() ? "" : "；有" + String.join("、", has)) + "；网友满意度" + st.satisfaction(id) + "%";
		return Json.obj("score", Math.round((double) total / parts.size()), "astScore", ast, "purpScore", purp, "tag2Score", tagScore,
				"reason", reason, "tag2Scores", scores.isEmpty() ? null : scores, "tag2ScoreList", scoreList);
	}

	private static long distance(double lng1, double lat1, double lng2, double lat2) {
		double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return Math.round(2 * r * Math.asin(Math.sqrt(a)));
	}

	private static long distance(Map<String, Object> a, Map<String, Object> b) {
		return distance(((Number) a.get("x")).doubleValue(), ((Number) a.get("y")).doubleValue(),
				((Number) b.get("x")).doubleValue(), ((Number) b.get("y")).doubleValue());
	}

	/** One hotel as the list calls read it. */
	private Map<String, Object> item(Map<String, Object> h, long price, Long dist, Map<String, Object> rec) {
		String id = s(h, "id");
		List<Map<String, Object>> cs = st.hotelComments(id);
		Map<String, Object> five = new LinkedHashMap<>();
		for (String k : SERVICE_KEYS) five.put(k, list(h, "services").contains(k) ? "1" : "0");
		List<Object> descTags = new ArrayList<>();
		for (Object t : list(h, "tags")) if (descTags.size() < 2) descTags.add(tag((String) t).get("name"));
		Map<String, Object> review = null;
		for (Map<String, Object> c : cs) {
			List<Object> seg = st.segments(s(c, "content"));
			if (!seg.isEmpty()) { review = Json.obj("content", c.get("content"), "segmentList", seg); break; }
		}
		Map<String, Object> zone = Store.byId(st.zones, "id", s(h, "zoneId"));
		return Json.obj("bwId", id, "name", h.get("name"), "brandId", h.get("brandId"), "star", h.get("star"), "bottomPrice", price,
				"logo", img("h" + id), "intro", h.get("intro"), "countryId", "1", "cityId", h.get("cityId"), "districtId", h.get("districtId"),
				"commentTimes", cs.size(), "address", h.get("address"), "postcode", h.get("postcode"), "bwScore", bwScore(id),
				"distance", dist == null ? "" : dist, "phrase", h.get("phrase"), "position", Json.obj("x", h.get("x"), "y", h.get("y"), "type", "1"),
				"recomd", rec, "fiveService", five, "topZone", zone == null ? null : Json.obj("name", zone.get("name")),
				"hotelDescTag", descTags, "reviewContent", review);
	}

	/** A picked keyword's kind (the bundled database's filter types) and the condition key it fills. */
	private static final Map<String, String> KEYWORD_KINDS = Map.of("1", "brandIds", "2", "zoneIds", "3", "districtIds", "5", "poiIds");

	/** The search condition: every key the app reads back, null when unset. */
	private Map<String, Object> condition(Req r) {
		Map<String, Object> c = new LinkedHashMap<>();
		for (String k : CONDITION_KEYS) c.put(k, r.opt(k));
		String kind = KEYWORD_KINDS.get(String.valueOf(r.opt("keywordType")));
		if (kind != null && c.get(kind) == null) c.put(kind, r.opt("keyword"));
		else if (c.get("name") == null) c.put("name", r.opt("keyword"));
		if (c.get("stars") == null) c.put("stars", r.opt("star"));
		if (c.get("orderBy") == null) c.put("orderBy", "1");
		return c;
	}

	private static final Pattern STAR = Pattern.compile("([二三四五2-5])星");
	private static final Pattern BELOW = Pattern.compile("(\\d+)元?(以下|以内|之内)");
	private static final Pattern ABOVE = Pattern.compile("(\\d+)元?以上");
	private static final Pattern RANGE = Pattern.compile("(\\d+)[-到至~](\\d+)元?");
	private static final String FILLER = "我想|我要|想要|帮我|给我|请|推荐|找|一下|一家|一个|一间|附近的|附近|的|酒店|宾馆|住|在|有|带|吧|呢|啊|[，。,.!！?？、\\s]";

	private static void addId(Map<String, Object> c, String key, String id) {
		String v = (String) c.get(key);
		if (v == null || !Arrays.asList(v.split(",")).contains(id)) c.put(key, v == null ? id : v + "," + id);
	}

	/** Turns the chat input into conditions (stored back into the echoed reqBody); 10003 when nothing is understood. */
	private void interpret(String input, Map<String, Object> c) {
		String rest = input;
		boolean understood = false;
		for (Map<String, Object> city : st.cities) {
			if (rest.contains(s(city, "name"))) { c.put("cityId", s(city, "ctripId")); rest = rest.replace(s(city, "name"), " "); understood = true; }
		}
		String city = (String) c.get("cityId");
		Object[][] places = {{st.districts, "districtIds"}, {st.zones, "zoneIds"}, {st.pois, "poiIds"}};
		for (Object[] pl : places) {
			for (Map<String, Object> p : (List<Map<String, Object>>) pl[0]) {
				if ((city == null || city.equals(p.get("cityId"))) && rest.contains(s(p, "name"))) {
					addId(c, (String) pl[1], s(p, "id"));
					rest = rest.replace(s(p, "name"), " ");
					understood = true;
				}
			}
		}
		for (Map<String, Object> b : st.brands) {
			if (rest.contains(s(b, "name"))) { addId(c, "brandIds", s(b, "id")); rest = rest.replace(s(b, "name"), " "); understood = true; }
		}
		Matcher m = STAR.matcher(rest);
		if (m.find()) { c.put("stars", String.valueOf("二三四五2345".indexOf(m.group(1)) % 4 + 2)); rest = m.replaceAll(" "); understood = true; }
		if (rest.contains("经济")) { c.put("stars", "2"); rest = rest.replace("经济型", " ").replace("经济", " "); understood = true; }
		if ((m = BELOW.matcher(rest)).find()) { c.put("price", "0-" + m.group(1)); rest = m.replaceAll(" "); understood = true; }
		else if ((m = ABOVE.matcher(rest)).find()) { c.put("price", m.group(1) + "-9999999"); rest = m.replaceAll(" "); understood = true; }
		else if ((m = RANGE.matcher(rest)).find()) { c.put("price", m.group(1) + "-" + m.group(2)); rest = m.replaceAll(" "); understood = true; }
		if (rest.contains("便宜") || rest.contains("实惠")) { c.put("orderBy", "3"); rest = rest.replace("便宜", " ").replace("实惠", " "); understood = true; }
		for (Map<String, Object> t : st.tags) {
			List<Object> words = new ArrayList<>(list(t, "words"));
			words.add(t.get("name"));
			for (Object w : words) {
				if (rest.contains((String) w)) { addId(c, "mixTagIds", s(t, "id")); rest = rest.replace((String) w, " "); understood = true; }
			}
		}
		rest = rest.replaceAll(FILLER, "").trim();
		if (rest.length() >= 2) {
			boolean known = false;
			for (Map<String, Object> h : st.hotels) known |= s(h, "name").contains(rest);
			if (known) { c.put("name", rest); understood = true; }
		}
		if (!understood) throw new Fail("10003", "抱歉，我没听懂“" + input + "”。可以告诉我城市、价位、星级或想要的设施，比如“北京国贸附近的五星酒店”。");
	}

	private Object search(Req r, Map<String, Object> c) {
		if (c.get("userInput") != null) interpret((String) c.get("userInput"), c);
		// the map screen's visible area ("coords") is no condition key: it comes from the request
		Map<String, String> q = new LinkedHashMap<>((Map<String, String>) (Map<String, ?>) c);
		q.put("coords", r.opt("coords"));
		Req cr = new Req(q);
		List<String> tagIds = cr.ids("mixTagIds"), names = new ArrayList<>();
		for (String t : tagIds) if (tag(t) != null) names.add(s(tag(t), "name"));
		c.put("mixTagNames", names.isEmpty() ? null : String.join(",", names));
		for (String t : cr.ids("tag2Ids")) if (!tagIds.contains(t)) tagIds.add(t);
		return page(filter(cr, tagIds, checkin(r)), r, 15);
	}

	/** Filters, scores and sorts the hotels for a condition; items are ready for a page. */
	private List<Map<String, Object>> filter(Req c, List<String> tagIds, LocalDate day) {
		String city = c.opt("cityId"), price = c.opt("price"), name = c.opt("name");
		List<String> stars = c.ids("stars"), brands = c.ids("brandIds"), zones = c.ids("zoneIds"), districts = c.ids("districtIds");
		List<String> poiIds = c.ids("poiIds"), services = c.ids("serviceIds");
		poiIds.addAll(c.ids("autoPoiIds"));
		List<Map<String, Object>> poiList = new ArrayList<>();
		for (String id : poiIds) if (Store.byId(st.pois, "id", id) != null) poiList.add(Store.byId(st.pois, "id", id));
		Map<String, Object> origin = null;
		double lng = parseD(c.opt("longitude")), lat = parseD(c.opt("latitude"));
		if (lng != 0 && lat != 0) origin = Json.obj("x", lng, "y", lat);
		else if (!poiList.isEmpty()) origin = poiList.get(0);
		double[] box = null;
		String coords = c.opt("coords");
		if (coords != null && coords.split(",").length == 4) {
			box = new double[4];
			for (int k = 0; k < 4; k++) box[k] = parseD(coords.split(",")[k]);
		}
		long min = 0, max = Long.MAX_VALUE;
		if (price != null) {
			String[] pr = (price + " ").split("-");
			if (!pr[0].trim().isEmpty()) min = (long) parseD(pr[0]);
			if (pr.length > 1 && !pr[1].trim().isEmpty()) max = (long) parseD(pr[1]);
		}
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> h : st.hotels) {
			long bottom = st.bottomPrice(h, day);
			if (city != null && !city.equals(h.get("cityId"))) continue;
			if (!stars.isEmpty() && !stars.contains(s(h, "star"))) continue;
			if (price != null && (bottom < 0 || bottom < min || bottom > max)) continue;
			if (!list(h, "tags").containsAll(tagIds)) continue;
			if (!list(h, "services").containsAll(services)) continue;
			if (!brands.isEmpty() && !brands.contains(s(h, "brandId"))) continue;
			if (!zones.isEmpty() && !zones.contains(s(h, "zoneId"))) continue;
			if (!districts.isEmpty() && !districts.contains(s(h, "districtId"))) continue;
			if (name != null && !s(h, "name").contains(name)) continue;
			boolean near = poiList.isEmpty();
			for (Map<String, Object> p : poiList) near |= distance(h, p) <= 5000;
			if (!near) continue;
			double x = ((Number) h.get("x")).doubleValue(), y = ((Number) h.get("y")).doubleValue();
			if (box != null && (x < box[0] || y < box[1] || x > box[2] || y > box[3])) continue;
			Long dist = origin == null ? null : distance(h, origin);
			out.add(item(h, bottom, dist, recomd(h, c.opt("astId"), c.opt("purpId"), tagIds)));
		}
		// The app's constants (HotelListActivity_1_9) give each criterion its own sign for descending:
		// 1 recommend, -2 score, -3 price and 4 distance are descending. Each case below is the
		// positive orderBy's order; a negative one reverses it.
		int order = c.num("orderBy", 1);
		Comparator<Map<String, Object>> cmp;
		switch (Math.abs(order)) {
		case 2: cmp = Comparator.comparingDouble(m -> Double.parseDouble(s(m, "bwScore"))); break;
		case 3: cmp = Comparator.comparingLong(m -> num(m.get("bottomPrice")) < 0 ? Long.MAX_VALUE : num(m.get("bottomPrice"))); break;
		case 4: cmp = Comparator.comparingLong(m -> "".equals(m.get("distance")) ? Long.MIN_VALUE : -num(m.get("distance"))); break;
		default: cmp = BY_SCORE::compare;
		}
		if (order < 0) cmp = cmp.reversed();
		out.sort(cmp.thenComparing(m -> s(m, "bwId")));
		return out;
	}

	private static double parseD(String v) {
		try {
			return v == null ? 0 : Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private Object detail(Req r) {
		Map<String, Object> h = hotel(r);
		String id = s(h, "id");
		Map<String, Object> item = item(h, st.bottomPrice(h, st.today()), null,
				recomd(h, r.opt("astId"), r.opt("purpId"), r.ids("mixTagIds")));
		boolean fav = false;
		for (Map<String, Object> f : st.favorites) fav |= id.equals(f.get("hId")) && f.get("userId").equals(r.opt("userId"));
		Map<String, Object> out = new LinkedHashMap<>();
		for (String k : new String[] {"bwId", "name", "brandId", "star", "bottomPrice", "logo", "intro", "countryId", "cityId",
				"districtId", "commentTimes", "address", "postcode", "bwScore"}) out.put(k, item.get(k));
		out.put("isFavortes", fav ? "true" : "false");
		out.put("phrase", h.get("phrase"));
		out.put("position", item.get("position"));
		List<Object> services = new ArrayList<>(), zones = new ArrayList<>(), pictures = new ArrayList<>(), points = new ArrayList<>();
		Map<String, Object> names = (Map<String, Object>) st.data.get("services");
		int k = 0;
		for (Object code : list(h, "services")) services.add(Json.obj("id", id + "-" + (++k), "hId", id, "name", names.get(code), "code", code));
		out.put("description", Json.obj("id", id, "hId", id, "url", base + "/hotel-recommends/hotel/" + id + ".html",
				"particulars", h.get("intro") + "酒店设施：" + String.join("、", serviceNames(h)) + "。电话：" + h.get("phone")));
		out.put("sources", List.of(Json.obj("sid", h.get("sid"), "type", "1")));
		out.put("recomd", item.get("recomd"));
		Map<String, Object> zone = Store.byId(st.zones, "id", s(h, "zoneId"));
		if (zone != null) zones.add(Json.obj("id", zone.get("id"), "hId", id, "name", zone.get("name"), "cityId", zone.get("cityId")));
		out.put("zones", zones);
		k = 0;
		for (Object p : list(h, "pictures")) pictures.add(Json.obj("id", id + "-" + (++k), "hId", id, "name", p, "url", img("h" + id + "_" + k)));
		out.put("pictures", pictures);
		out.put("services", services);
		List<Map<String, Object>> near = new ArrayList<>();
		for (Map<String, Object> p : st.pois) if (p.get("cityId").equals(h.get("cityId")) && distance(h, p) <= 10000) near.add(p);
		near.sort(Comparator.comparingLong(p -> distance(h, p)));
		for (Map<String, Object> p : near) {
			long d = distance(h, p);
			points.add(Json.obj("id", p.get("id"), "hId", id, "name", p.get("name"), "type", p.get("type"), "distance", d,
					"description", String.format(Locale.ROOT, "距酒店约%.1f公里", d / 1000.0), "position", Json.obj("x", p.get("x"), "y", p.get("y"))));
		}
		out.put("points", points);
		return out;
	}

	List<String> serviceNames(Map<String, Object> h) {
		List<String> out = new ArrayList<>();
		for (Object code : list(h, "services")) out.add(s((Map<String, Object>) st.data.get("services"), (String) code));
		return out;
	}

	private Object ads(Req r) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> h : st.hotels) {
			if (Boolean.TRUE.equals(h.get("ad"))) out.add(item(h, st.bottomPrice(h, st.today()), null, recomd(h, r.opt("astId"), null, List.of())));
		}
		out.sort(BY_SCORE);
		return page(out, r, 10);
	}

	private Object recommendation(Req r) {
		Map<String, Object> h = hotel(r);
		return recomd(h, r.opt("astId"), r.opt("purpId"), r.ids("mixTagIds"));
	}

	private Object findByName(Req r) {
		String kw = r.need("keyword", "关键字"), city = r.opt("cityId");
		List<Object> hits = new ArrayList<>();
		for (Map<String, Object> h : st.hotels) {
			Map<String, Object> brand = Store.byId(st.brands, "id", s(h, "brandId"));
			boolean match = s(h, "name").contains(kw) || s(h, "address").contains(kw) || (brand != null && s(brand, "name").contains(kw));
			if (match && (city == null || city.equals(h.get("cityId")))) hits.add(Json.obj("bwId", h.get("id"), "name", h.get("name")));
		}
		return Json.obj("totalRecord", hits.size(), "results", hits);
	}

	/** [from, to) from checkinTime/checkoutTime (numeric); defaults to tonight; 10001 when reversed. */
	private LocalDate[] stay(Req r) {
		LocalDate from = st.dateOf(r.opt("checkinTime")), to = st.dateOf(r.opt("checkoutTime"));
		if (from == null) from = st.today();
		if (to == null) to = from.plusDays(1);
		if (!to.isAfter(from)) throw new Fail("10001", "离店日期须晚于入住日期");
		return new LocalDate[] {from, to};
	}

	/** Offers of a hotel usable for the stay, with rooms left. */
	private List<Map<String, Object>> openOffers(Map<String, Object> h, LocalDate[] d) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> o : (List<Map<String, Object>>) h.get("offers")) {
			if (st.offerValid(o, d[0], d[1]) && st.offerLeft(h, o, d[0], d[1]) > 0) out.add(o);
		}
		return out;
	}

	private Object saleCities(Req r) {
		LocalDate[] d = stay(r);
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> c : st.cities) {
			boolean any = false;
			for (Map<String, Object> h : st.hotels) any |= h.get("cityId").equals(c.get("ctripId")) && !openOffers(h, d).isEmpty();
			if (any) out.add(Json.obj("ctripId", c.get("ctripId"), "name", c.get("name"), "initial", c.get("initial"), "countryId", c.get("countryId")));
		}
		return out;
	}

	private Object saleHotels(Req r, Map<String, Object> cond) {
		LocalDate[] d = stay(r);
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> h : st.hotels) {
			if (r.opt("cityId") != null && !r.opt("cityId").equals(h.get("cityId"))) continue;
			long best = -1;
			for (Map<String, Object> o : openOffers(h, d)) if (best < 0 || num(o.get("otaPrice")) < best) best = num(o.get("otaPrice"));
			if (best >= 0) out.add(item(h, best, null, recomd(h, r.opt("astId"), r.opt("purpId"), List.of())));
		}
		out.sort(BY_SCORE);
		return page(out, r, 15);
	}

	private Object inventory(Req r) {
		Map<String, Object> h = hotel(r);
		LocalDate[] d = stay(r);
		List<Object> out = new ArrayList<>();
		int k = 0;
		for (Map<String, Object> o : (List<Map<String, Object>>) h.get("offers")) {
			k++;
			if (!st.offerValid(o, d[0], d[1])) continue;
			long left = Math.max(0, st.offerLeft(h, o, d[0], d[1]));
			out.add(Json.obj("hId", h.get("id"), "room", o.get("room"), "inventory", left, "bed", o.get("bed"), "floor", o.get("floor"),
					"area", o.get("area"), "numOfPerson", o.get("persons"), "breakfast", o.get("breakfast"), "bottomPrice", o.get("bottomPrice"),
					"hotelPrice", o.get("hotelPrice"), "otaPrice", o.get("otaPrice"), "instruction", o.get("instruction"),
					"contactNumber", h.get("phone"), "validDate", st.today().plusDays(num(o.get("validDays"))).toString(),
					"status", left > 0 ? "1" : "0", "roomUrl", img("h" + h.get("id") + "_offer" + k)));
		}
		return out;
	}

	private Object tagList(Req r, boolean mix) {
		String city = r.opt("cityId");
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> t : st.tags) {
			long times = 0;
			for (Map<String, Object> h : st.hotels) if ((city == null || city.equals(h.get("cityId"))) && list(h, "tags").contains(t.get("id"))) times++;
			if (times == 0) continue;
			out.add(mix ? Json.obj("id", t.get("id"), "name", t.get("name"), "tag2Id", t.get("id"), "fId", t.get("group"), "sortIndex", out.size() + 1)
					: Json.obj("id", t.get("id"), "name", t.get("name"), "times", times));
		}
		if (!mix) out.sort(Comparator.comparingLong(m -> -num(m.get("times"))));
		return out;
	}

	// ------------------------------------------------------------------ comments

	private Map<String, Object> commentJson(Map<String, Object> c) {
		return Json.obj("id", c.get("id"), "userId", c.get("userId"), "hId", c.get("hId"), "content", c.get("content"),
				"createTime", c.get("createTime"), "reviewer", st.reviewer(c), "source", c.get("source"), "orderId", c.get("orderId"));
	}

	private Object commentPage(Req r) {
		Map<String, Object> h = hotel(r);
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> c : st.hotelComments(s(h, "id"))) {
			if (r.opt("userId") == null || r.opt("userId").equals(c.get("userId"))) out.add(commentJson(c));
		}
		return page(out, r, 10);
	}

	/** Comments of a hotel that mention a tag, cut down to the clause that mentions it. */
	private List<Object> segments(String hId, Map<String, Object> tag) {
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> c : st.hotelComments(hId)) {
			if (!mentions(c, tag)) continue;
			String clause = s(c, "content");
			for (String part : clause.split("[，。！？；,!?;]")) {
				for (Object w : list(tag, "words")) if (part.contains((String) w)) { clause = part; break; }
			}
			out.add(Json.obj("content", clause, "reviewTime", c.get("createTime"), "srcName", c.get("source") == null ? "本站" : c.get("source")));
		}
		return out;
	}

	private Object segmentsByTags(Req r) {
		Map<String, Object> h = hotel(r);
		List<String> ids = r.ids("mixTagIds");
		if (ids.isEmpty()) for (Object t : list(h, "tags")) ids.add((String) t);
		List<Object> out = new ArrayList<>();
		for (String id : ids) {
			Map<String, Object> tg = tag(id);
			if (tg != null) out.add(Json.obj("mixTag", Json.obj("id", id, "name", tg.get("name")), "page", page(segments(s(h, "id"), tg), r, 3)));
		}
		return out;
	}

	private Object segmentsByTag(Req r) {
		Map<String, Object> h = hotel(r);
		Map<String, Object> tg = tag(r.need("mixTagId", "标签"));
		if (tg == null) throw new Fail("10001", "标签不存在");
		return page(segments(s(h, "id"), tg), r, 10);
	}

	private Object addComment(Req r) {
		Map<String, Object> u = user(r);
		Map<String, Object> h = hotel(r);
		String content = r.need("content", "点评内容");
		if (content.length() > 500) throw new Fail("10001", "点评内容不能超过500字");
		String orderId = r.opt("orderId");
		if (orderId != null) {
			Map<String, Object> o = order(orderId);
			if (o == null || !u.get("userId").equals(o.get("userId"))) throw new Fail("40004", "订单不存在");
			for (Map<String, Object> c : st.comments) if (o.get("id").equals(c.get("orderId"))) throw new Fail("40006", "该订单已点评");
			orderId = s(o, "id");
		}
		Map<String, Object> c = Json.obj("id", st.next("c"), "userId", u.get("userId"), "hId", h.get("id"), "content", content,
				"createTime", st.now(), "reviewer", null, "source", "本站", "orderId", orderId);
		st.comments.add(c);
		return c.get("id");
	}

	private Map<String, Object> userComment(Req r) {
		Map<String, Object> c = Store.byId(st.comments, "id", r.need("id", "点评编号"));
		if (c == null || c.get("userId") == null) throw new Fail("50001", "点评不存在", "false");
		return c;
	}

	// ------------------------------------------------------------------ favourites, companions

	private static List<Object> mine(List<Map<String, Object>> l, Map<String, Object> u) {
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> m : l) if (u.get("userId").equals(m.get("userId"))) out.add(m);
		return out;
	}

	private Object addFavorite(Map<String, Object> u, Map<String, Object> h, String reason) {
		for (Map<String, Object> f : st.favorites) if (f.get("userId").equals(u.get("userId")) && f.get("hId").equals(h.get("id"))) return f.get("id");
		Map<String, Object> f = Json.obj("id", st.next("f"), "userId", u.get("userId"), "hId", h.get("id"), "reason", reason, "createTime", st.now());
		st.favorites.add(f);
		return f.get("id");
	}

	private Object addFavorites(Req r) {
		Map<String, Object> u = user(r);
		List<String> ids = r.ids("hIds");
		String[] reasons = (r.opt("reasons") == null ? "" : r.opt("reasons")).split(",", -1);
		int added = 0;
		for (int k = 0; k < ids.size(); k++) {
			if (st.hotel(ids.get(k)) == null) continue;
			addFavorite(u, st.hotel(ids.get(k)), k < reasons.length ? reasons[k] : null);
			added++;
		}
		return String.valueOf(added);
	}

	private Object deleteFavorite(Req r) {
		Map<String, Object> u = user(r);
		String hId = r.need("hId", "酒店");
		if (!st.favorites.removeIf(f -> f.get("userId").equals(u.get("userId")) && f.get("hId").equals(hId))) throw new Fail("50001", "未收藏该酒店", "false");
		return "true";
	}

	private Object favoritePage(Req r) {
		List<Object> out = new ArrayList<>();
		for (Object o : mine(st.favorites, user(r))) {
			Map<String, Object> f = (Map<String, Object>) o, h = st.hotel(s(f, "hId"));
			out.add(Json.obj("id", f.get("id"), "hId", h.get("id"), "name", h.get("name"), "star", h.get("star"), "reason", f.get("reason"),
					"bottomPrice", st.bottomPrice(h, st.today()), "address", h.get("address"), "logo", img("h" + h.get("id"))));
		}
		return page(out, r, 200);
	}

	private String companionName(Req r) {
		String name = r.need("compName", "旅客姓名");
		if (name.length() > 20) throw new Fail("10001", "旅客姓名过长");
		return name;
	}

	private Object addCompanion(Req r) {
		Map<String, Object> u = user(r);
		String name = companionName(r);
		for (Object o : mine(st.companions, u)) if (name.equals(((Map<String, Object>) o).get("compName"))) throw new Fail("50002", "常用旅客已存在");
		Map<String, Object> c = Json.obj("id", st.next("p"), "userId", u.get("userId"), "compName", name);
		st.companions.add(c);
		return c.get("id");
	}

	private Map<String, Object> companion(Req r) {
		Map<String, Object> u = user(r);
		Map<String, Object> c = Store.byId(st.companions, "id", r.need("id", "旅客编号"));
		if (c == null || !u.get("userId").equals(c.get("userId"))) throw new Fail("50001", "常用旅客不存在");
		return c;
	}

	// ------------------------------------------------------------------ orders

	private Object preorder(Req r) {
		Map<String, Object> u = user(r);
		Map<String, Object> h = hotel(r);
		if (!h.get("sid").equals(r.need("srcHid", "供应商酒店编号"))) throw new Fail("30003", "供应商酒店编号与酒店不符");
		String id = "BW" + st.today().toString().replace("-", "") + st.next("");
		st.preorders.add(Json.obj("id", id, "userId", u.get("userId"), "hId", h.get("id"), "srcType", r.opt("srcType"),
				"srcHid", r.opt("srcHid"), "createTime", st.now()));
		return id;
	}

	private Map<String, Object> order(String id) {
		for (Map<String, Object> o : st.orders) if (id.equals(o.get("id")) || id.equals(o.get("srcOrderId"))) return o;
		return null;
	}

	/** Dates come from the supplier order (by refId) when known, else from roomInfo, else startTime/endTime. */
	private Object addOrder(Req r) {
		Map<String, Object> u = user(r);
		Map<String, Object> h = hotel(r);
		String ref = r.need("refId", "订单号");
		Map<String, Object> so = Store.byId(st.supplierOrders, "resId", ref);
		LocalDate in = null, out = null;
		if (so != null) { in = LocalDate.parse(s(so, "start")); out = LocalDate.parse(s(so, "end")); }
		String info = r.opt("roomInfo");
		if (in == null && info != null) {
			try {
				Map<String, Object> ri = (Map<String, Object>) Json.parse(info);
				in = LocalDate.parse(s(ri, "start_time").substring(0, 10));
				out = LocalDate.parse(s(ri, "end_time").substring(0, 10));
			} catch (RuntimeException e) {
				in = null;
			}
		}
		if (in == null) { in = st.dateOf(r.opt("startTime")); out = st.dateOf(r.opt("endTime")); }
		if (in == null) throw new Fail("10001", "入住时间不正确");
		if (out == null || !out.isAfter(in)) out = in.plusDays(1);
		for (Map<String, Object> o : st.orders) if (ref.equals(o.get("srcOrderId"))) return o.get("id");
		Map<String, Object> o = Json.obj("id", st.next("O"), "userId", u.get("userId"), "hId", h.get("id"), "srcOrderId", ref,
				"srcType", r.opt("refType") == null ? "1" : r.opt("refType"), "srcOrderStatus", r.opt("refStatus"),
				"numOfRoom", r.opt("NumOfRoom") != null ? r.opt("NumOfRoom") : r.opt("numOfRoom"), "numOfPerson", r.opt("numOfPerson"),
				"totalPrice", r.opt("totalPrice"), "persons", r.opt("persons"), "contacts", r.opt("contacts"), "mobile", r.opt("mobile"),
				"requirements", r.opt("requirements"), "roomInfo", info, "checkinTime", st.seconds(in), "checkoutTime", st.seconds(out),
				"createTime", st.now(), "cancelled", false);
		st.orders.add(o);
		return o.get("id");
	}

	/** Tab of an order: 1 = upcoming, 2 = stayed and not reviewed yet, 3 = history (reviewed or cancelled). */
	private String tab(Map<String, Object> o) {
		Map<String, Object> so = Store.byId(st.supplierOrders, "resId", s(o, "srcOrderId"));
		if (Boolean.TRUE.equals(o.get("cancelled")) || (so != null && "Cancelled".equals(so.get("status")))) return "3";
		if (st.day(num(o.get("checkinTime"))).isAfter(st.today())) return "1";
		for (Map<String, Object> c : st.comments) if (o.get("id").equals(c.get("orderId"))) return "3";
		return "2";
	}

	private Object orderPage(Req r) {
		Map<String, Object> u = user(r);
		String status = r.opt("status");
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> o : st.orders) {
			if (!u.get("userId").equals(o.get("userId")) || (status != null && !status.equals(tab(o)))) continue;
			Map<String, Object> h = st.hotel(s(o, "hId")), so = Store.byId(st.supplierOrders, "resId", s(o, "srcOrderId"));
			out.add(Json.obj("id", o.get("id"), "userId", o.get("userId"), "hId", o.get("hId"), "srcOrderId", o.get("srcOrderId"),
					"srcType", o.get("srcType"), "srcOrderStatus", so != null && "Cancelled".equals(so.get("status")) ? "C" : o.get("srcOrderStatus"),
					"numOfRoom", o.get("numOfRoom"), "totalPrice", o.get("totalPrice"), "name", h.get("name"), "address", h.get("address"),
					"checkinTime", o.get("checkinTime"), "checkoutTime", o.get("checkoutTime"), "orderTime", st.fmtTime(num(o.get("createTime"))),
					"createTime", o.get("createTime"), "status", tab(o)));
		}
		out.sort(NEWEST);
		return page(out, r, 30);
	}

	private Object deleteOrder(Req r) {
		Map<String, Object> o = order(r.need("id", "订单号"));
		if (o == null) throw new Fail("40004", "订单不存在", "false");
		st.orders.remove(o);
		return "true";
	}

	private Object couponPage(Req r) {
		if (r.opt("userId") == null) return page(List.of(), r, 10);
		Map<String, Object> u;
		try {
			u = user(r);
		} catch (Fail f) {
			throw new Fail(f.code, f.getMessage(), page(List.of(), r, 10));
		}
		List<Object> out = new ArrayList<>();
		for (Object o : mine(st.coupons, u)) {
			Map<String, Object> c = (Map<String, Object>) o;
			out.add(Json.obj("status", couponStatus(c), "coupon", Json.obj("id", c.get("id"), "money", c.get("money"), "validDate", c.get("validUntil"))));
		}
		out.sort(Comparator.comparing(m -> s((Map<String, Object>) m, "status")));
		return page(out, r, 10);
	}

	/** 1 usable, 2 used, 3 expired. */
	private String couponStatus(Map<String, Object> c) {
		if ("2".equals(c.get("status"))) return "2";
		return LocalDate.parse(s(c, "validUntil")).isBefore(st.today()) ? "3" : "1";
	}

	private Map<String, Object> saleOrderJson(Map<String, Object> o) {
		Map<String, Object> m = new LinkedHashMap<>(o);
		m.remove("deviceNO");
		m.put("payMinutes", "4".equals(o.get("status")) ? st.payMinutes(o) : 0);
		return m;
	}

	/** A special-offer order: payment = max(otaPrice*nights*rooms - coupons, bottomPrice*nights*rooms); unpaid (status 4) until paid. */
	private Object saveSaleOrder(Req r) {
		String userId = r.opt("userId");
		if (userId != null) user(r);
		Map<String, Object> h = hotel(r);
		Map<String, Object> offer = Store.byId((List<Map<String, Object>>) h.get("offers"), "room", r.need("room", "房型"));
		if (offer == null) throw new Fail("30002", "房型不存在");
		if (r.opt("checkinTime") == null || r.opt("checkoutTime") == null) throw new Fail("10001", "入住和离店日期不能为空");
		LocalDate[] d = stay(r);
		if (!st.offerValid(offer, d[0], d[1])) throw new Fail("10001", "所选日期不在特惠有效期内");
		int rooms = r.num("numOfRoom", 0);
		if (rooms < 1) throw new Fail("10001", "房间数不正确");
		String phone = r.need("contactNO", "联系电话");
		if (!phone.matches("1\\d{10}")) throw new Fail("10001", "联系电话格式不正确");
		String roomers = r.need("roomers", "入住人");
		if (st.offerLeft(h, offer, d[0], d[1]) < rooms) throw new Fail("40001", "房量不足，请减少房间数或更换日期");
		List<Map<String, Object>> used = new ArrayList<>();
		long discount = 0;
		for (String id : r.ids("couponIds")) {
			Map<String, Object> c = Store.byId(st.coupons, "id", id);
			if (c == null || !c.get("userId").equals(userId) || !"1".equals(couponStatus(c))) throw new Fail("40002", "优惠券不可用：" + id);
			used.add(c);
			discount += num(c.get("money"));
		}
		long nights = d[1].toEpochDay() - d[0].toEpochDay();
		long due = Math.max(num(offer.get("otaPrice")) * nights * rooms - discount, num(offer.get("bottomPrice")) * nights * rooms);
		if (r.opt("payment") != null && num(r.opt("payment")) != due) throw new Fail("40003", "订单金额不符，应付" + due + "元");
		String id = st.next("K");
		for (Map<String, Object> c : used) { c.put("status", "2"); c.put("orderId", id); }
		Map<String, Object> invoice = r.opt("ivcTitle") == null ? null : Json.obj("title", r.opt("ivcTitle"), "detail", r.opt("ivcDetail"),
				"receiver", r.opt("ivcReceiver"), "address", r.opt("ivcAddress"), "postcode", r.opt("ivcPostcode"), "contactNO", r.opt("ivcContactNO"));
		Map<String, Object> o = Json.obj("id", id, "userId", userId, "hId", h.get("id"), "room", offer.get("room"),
				"breakfast", r.opt("breakfast") != null ? r.opt("breakfast") : offer.get("breakfast"), "numOfRoom", rooms, "roomers", roomers,
				"contactNO", phone, "checkinTime", d[0].toString(), "checkoutTime", d[1].toString(), "payment", due,
				"couponIds", r.opt("couponIds"), "status", "4", "createTime", st.now(), "payMinutes", 0, "hotelName", h.get("name"),
				"invoice", invoice, "policy", r.opt("policy"), "deviceNO", r.opt("deviceNO"));
		st.saleOrders.add(o);
		return saleOrderJson(o);
	}

	private Object saleOrderPage(Req r) {
		String userId = r.opt("userId"), device = r.opt("deviceNO"), status = r.opt("status");
		if (userId != null) user(r);
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> o : st.saleOrders) {
			boolean owner = userId != null ? userId.equals(o.get("userId")) : o.get("userId") == null && device != null && device.equals(o.get("deviceNO"));
			if (owner && (status == null || status.equals(o.get("status")))) out.add(saleOrderJson(o));
		}
		out.sort(NEWEST);
		return page(out, r, 100);
	}

	private Map<String, Object> saleOrder(Req r) {
		String id = null;
		for (String k : new String[] {"id", "orderId", "out_trade_no", "outTradeNo"}) if (id == null) id = r.opt(k);
		Map<String, Object> o = Store.byId(st.saleOrders, "id", id);
		if (o == null) throw new Fail("40004", "订单不存在");
		return o;
	}

	private Object prepay(Req r) {
		Map<String, Object> o = saleOrder(r);
		if ("5".equals(o.get("status"))) throw new Fail("40005", "订单已超过支付时限");
		if ("1".equals(o.get("status"))) throw new Fail("40004", "订单已支付");
		// The prepay id, nonce and time stamp are made right here from the clock and the order id,
		// and no WeChat Pay order is placed. In WeChat Pay, by contrast, the prepay id is issued
		// by WeChat's unified order service for an order the server has submitted to it.
		Map<String, Object> p = Json.obj("appid", st.app.get("wxAppId"), "noncestr", Store.md5(o.get("id") + ":" + st.now()).substring(0, 16),
				"packageValue", "Sign=WXPay", "partnerid", st.app.get("wxPartnerId"), "prepayid", "wx" + st.now() + o.get("id"),
				"timestamp", String.valueOf(st.now()));
		StringBuilder sign = new StringBuilder();
		for (String k : new String[] {"appid", "noncestr", "packageValue", "partnerid", "prepayid", "timestamp"}) sign.append(k).append('=').append(p.get(k)).append('&');
		p.put("sign", Store.md5(sign + "key=" + st.app.get("wxKey")).toUpperCase());
		return p;
	}

	// ------------------------------------------------------------------ system

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int k = 0; k < Math.max(x.length, y.length); k++) {
			long p = k < x.length ? num(x[k]) : 0, q = k < y.length ? num(y[k]) : 0;
			if (p != q) return Long.compare(p, q);
		}
		return 0;
	}

	/** All versions newest first; forceUpdate when a newer version than "no" is marked force. */
	private Object versionCheck(Req r) {
		String no = r.opt("no");
		List<Object> list = new ArrayList<>();
		boolean force = false;
		List<Map<String, Object>> sorted = new ArrayList<>(st.versions);
		sorted.sort((a, b) -> compareVersions(s(b, "no"), s(a, "no")));
		for (Map<String, Object> v : sorted) {
			list.add(Json.obj("no", v.get("no"), "intro", v.get("intro"), "createTime", v.get("createTime")));
			force |= no != null && compareVersions(s(v, "no"), no) > 0 && Boolean.TRUE.equals(v.get("force"));
		}
		Map<String, Object> body = Json.obj("versions", list, "forceUpdate", force ? "true" : "false", "downLoadUrl", base + "/hotel-recommends/download");
		if (no == null) throw new Fail("10001", "版本号不能为空", body);
		return body;
	}

	private Object notices(Req r) {
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> n : (List<Map<String, Object>>) st.data.get("notices")) {
			out.add(Json.obj("title", n.get("title"), "content", n.get("content"), "createTime", st.now() - num(n.get("daysAgo")) * 86400));
		}
		return page(out, r, 100);
	}

	private Object addFeedback(Req r) {
		String content = r.need("content", "反馈内容");
		st.feedback.add(Json.obj("subject", r.opt("subject"), "content", content, "deviceNO", r.opt("deviceNO"), "createTime", st.now()));
		return "true";
	}

	private Object weather(Req r) {
		Map<String, Object> c = Store.byId(st.cities, "ctripId", r.need("cityId", "城市"));
		if (c == null) throw new Fail("10001", "城市不存在");
		LocalDate d = st.dateOf(r.opt("date"));
		if (d == null) d = st.today();
		int n = (int) (d.toEpochDay() % 97);
		List<Object> sky = list(c, "sky"), temp = list(c, "temp"), wind = list(st.app, "wind");
		long lo = num(temp.get(0)) + n % 3, hi = num(temp.get(1)) - n % 2;
		return List.of(Json.obj("cityId", c.get("ctripId"), "cityName", c.get("name"), "date", d.toString(),
				"temperature", lo + "~" + hi + "℃", "weather", sky.get(n % sky.size()), "wind", wind.get(n % wind.size())));
	}

	// ------------------------------------------------------------------ paging

	static Map<String, Object> page(List<?> all, Req r, int defSize) {
		int no = Math.max(1, r.num("pageNo", 1)), size = r.num("pageSize", defSize);
		if (size <= 0) size = defSize;
		int total = all.size();
		List<Object> results = new ArrayList<>(all.subList(Math.min(total, (no - 1) * size), Math.min(total, no * size)));
		return Json.obj("pageNo", no, "pageSize", size, "totalPage", (total + size - 1) / size, "totalRecord", total, "results", results);
	}
}
