/*
 * Part of the replacement server (stubs/server) that stands in for the app's back-end, the
 * hotel-supplier SOAP API and the comment-analysis API. It is a test stand-in, not a defect.
 *
 * Store: the shipped data (data.json) plus everything earlier requests stored, and the
 * helpers every API shares (clock, dates, room availability, comment analysis).
 * All access happens under the Store's monitor (see StubServer).
 */
package hotelstub;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

@SuppressWarnings("unchecked")
final class Store {
	final Map<String, Object> data;
	final Map<String, Object> app;
	final List<Map<String, Object>> cities, hotels, tags, aspects, pois, zones, districts, brands, purposes;
	final ZoneId zone = ZoneId.systemDefault();
	final Random random = new Random();
	long clockShift;
	private long seq = 10000;

	// State written by requests. Each record is a plain ordered map.
	final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
	final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
	final Map<String, String[]> codes = new LinkedHashMap<>();      // mobile -> {code, purpose, expiry}
	final Map<String, String> outbox = new LinkedHashMap<>();       // mobile or e-mail -> last code sent
	final List<Map<String, Object>> comments = new ArrayList<>();
	final List<Map<String, Object>> favorites = new ArrayList<>();
	final List<Map<String, Object>> companions = new ArrayList<>();
	final List<Map<String, Object>> preorders = new ArrayList<>();
	final List<Map<String, Object>> orders = new ArrayList<>();
	final List<Map<String, Object>> supplierOrders = new ArrayList<>();
	final List<Map<String, Object>> saleOrders = new ArrayList<>();
	final List<Map<String, Object>> coupons = new ArrayList<>();
	final List<Map<String, Object>> feedback = new ArrayList<>();
	final List<Map<String, Object>> versions;
	final Map<String, Integer> calls = new LinkedHashMap<>();

	Store() {
		data = (Map<String, Object>) Json.parse(readData());
		app = (Map<String, Object>) data.get("app");
		cities = maps("cities");
		hotels = maps("hotels");
		tags = maps("tags");
		aspects = maps("aspects");
		pois = maps("pois");
		zones = maps("zones");
		districts = maps("districts");
		brands = maps("brands");
		purposes = maps("purposes");
		versions = new ArrayList<>();
		long start = now();
		for (Map<String, Object> v : (List<Map<String, Object>>) app.get("versions")) {
			versions.add(Json.obj("no", v.get("no"), "intro", v.get("intro"),
					"createTime", start - num(v.get("daysAgo")) * 86400, "force", v.get("force")));
		}
		List<Object> roomKeys = (List<Object>) data.get("roomKeys"), offerKeys = (List<Object>) data.get("offerKeys");
		int c = 0;
		for (Map<String, Object> h : hotels) {
			h.put("rooms", zip(roomKeys, (List<List<Object>>) h.get("rooms")));
			h.put("offers", zip(offerKeys, (List<List<Object>>) h.get("offers")));
			for (List<Object> cm : (List<List<Object>>) h.remove("comments")) {
				comments.add(Json.obj("id", "c" + (++c), "userId", null, "hId", h.get("id"), "content", cm.get(3),
						"createTime", start - num(cm.get(0)) * 86400 - 3600L * (c % 9), "reviewer", cm.get(1),
						"source", cm.get(2), "orderId", null));
			}
		}
		for (Map<String, Object> u : maps("users")) {
			Map<String, Object> user = newUser(s(u, "mobile"), s(u, "password"), Boolean.TRUE.equals(u.get("active")), "1");
			for (String k : new String[] {"name", "sex", "email"}) if (u.get(k) != null) user.put(k, u.get(k));
		}
	}

	private List<Map<String, Object>> maps(String key) {
		return (List<Map<String, Object>>) data.get(key);
	}

	private static List<Map<String, Object>> zip(List<Object> keys, List<List<Object>> rows) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (List<Object> r : rows) {
			Map<String, Object> m = new LinkedHashMap<>();
			for (int k = 0; k < keys.size(); k++) m.put((String) keys.get(k), r.get(k));
			out.add(m);
		}
		return out;
	}

	/** data.json: -Dstub.data, the class path (/hotelstub/data.json), or stubs/server/hotelstub/ near the working directory. */
	private static String readData() {
		try {
			String prop = System.getProperty("stub.data");
			if (prop != null) return Files.readString(Paths.get(prop), StandardCharsets.UTF_8);
			try (InputStream in = Store.class.getResourceAsStream("/hotelstub/data.json")) {
				if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
				for (String rel : new String[] {"stubs/server/hotelstub/data.json", "hotelstub/data.json", "server/hotelstub/data.json"}) {
					Path p = dir.resolve(rel);
					if (Files.isRegularFile(p)) return Files.readString(p, StandardCharsets.UTF_8);
				}
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException("cannot read data.json", e);
		}
		throw new IllegalStateException("data.json not found: set -Dstub.data or put stubs/server on the class path");
	}

	// ---- small helpers ----

	static String s(Map<String, Object> m, String k) {
		Object v = m == null ? null : m.get(k);
		return v == null ? null : v.toString();
	}

	static long num(Object v) {
		if (v instanceof Number) return ((Number) v).longValue();
		try {
			return v == null ? 0 : (long) Double.parseDouble(v.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static List<Object> list(Map<String, Object> m, String k) {
		Object v = m.get(k);
		return v instanceof List ? (List<Object>) v : new ArrayList<>();
	}

	static Map<String, Object> byId(List<Map<String, Object>> l, String key, String id) {
		if (id == null) return null;
		for (Map<String, Object> m : l) if (id.equals(s(m, key))) return m;
		return null;
	}

	String next(String prefix) {
		return prefix + (++seq);
	}

	void count(String what) {
		calls.merge(what, 1, Integer::sum);
	}

	static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- clock and dates ----

	long now() {
		return System.currentTimeMillis() / 1000 + clockShift;
	}

	LocalDate today() {
		return day(now());
	}

	LocalDate day(long epochSeconds) {
		return Instant.ofEpochSecond(epochSeconds).atZone(zone).toLocalDate();
	}

	long seconds(LocalDate d) {
		return d.atStartOfDay(zone).toEpochSecond();
	}

	/** A numeric time from the app: epoch seconds, milliseconds or days since 1970; null when absent or not a number. */
	LocalDate dateOf(String v) {
		if (v == null || !v.trim().matches("-?\\d+")) return null;
		long n = Long.parseLong(v.trim());
		if (n > 100_000_000_000L) n /= 1000;
		else if (n < 100_000) return LocalDate.ofEpochDay(n);
		return day(n);
	}

	// ---- users and codes ----

	Map<String, Object> userByMobile(String mobile) {
		return byId(new ArrayList<>(users.values()), "mobile", mobile);
	}

	Map<String, Object> newUser(String mobile, String password, boolean active, String type) {
		String id = next("");
		Map<String, Object> u = Json.obj("userId", id, "password", password, "mobile", mobile, "name", "", "sex", "",
				"birthday", "", "preference", "", "email", "", "createTime", now(), "type", type,
				"active", active, "astId", "4", "ctripUid", md5("uid" + id).substring(0, 16).toUpperCase());
		users.put(id, u);
		for (Map<String, Object> c : maps("coupons")) {
			coupons.add(Json.obj("id", next("CP"), "userId", id, "money", c.get("money"),
					"validUntil", today().plusDays(num(c.get("validDays"))).toString(), "status", "1"));
		}
		return u;
	}

	/** "Texts" a fresh code by logging it; remembers it for checks and for tests. */
	String sendCode(String to, String purpose) {
		String code = String.valueOf(100000 + random.nextInt(900000));
		long expiry = now() + 60L * num(app.get("codeMinutes"));
		codes.put(to + "/" + purpose, new String[] {code, String.valueOf(expiry)});
		outbox.put(to, code);
		System.out.println("[stub-server] message to " + to + " (" + purpose + "): " + code);
		return code;
	}

	/** True and consumed when code matches the last code of that purpose sent to mobile and is not expired. */
	boolean checkCode(String mobile, String purpose, String code) {
		String[] c = codes.get(mobile + "/" + purpose);
		if (c == null || code == null || Long.parseLong(c[1]) < now()) return false;
		boolean ok = c[0].equals(code.trim()) || md5(c[0]).equals(code.trim());
		if (ok) codes.remove(mobile + "/" + purpose);
		return ok;
	}

	// ---- hotels, rooms, availability ----

	Map<String, Object> hotel(String id) {
		return byId(hotels, "id", id);
	}

	Map<String, Object> hotelBySid(String sid) {
		return byId(hotels, "sid", sid == null ? null : sid.trim());
	}

	static boolean weekend(LocalDate d) {
		return d.getDayOfWeek() == DayOfWeek.FRIDAY || d.getDayOfWeek() == DayOfWeek.SATURDAY;
	}

	static long nightPrice(Map<String, Object> room, LocalDate d) {
		return num(room.get(weekend(d) ? "weekend" : "price"));
	}

	/** Rooms of this code still free on night d, after supplier orders that are not cancelled. */
	long roomsLeft(Map<String, Object> room, LocalDate d) {
		long booked = 0;
		for (Map<String, Object> o : supplierOrders) {
			if (!"Cancelled".equals(o.get("status")) && room.get("code").equals(o.get("roomCode"))
					&& !d.isBefore(LocalDate.parse(s(o, "start"))) && d.isBefore(LocalDate.parse(s(o, "end")))) {
				booked += num(o.get("units"));
			}
		}
		return num(room.get("count")) - booked;
	}

	/** Lowest open nightly price on date d, or -1 when every room is full. */
	long bottomPrice(Map<String, Object> hotel, LocalDate d) {
		long best = -1;
		for (Map<String, Object> r : (List<Map<String, Object>>) hotel.get("rooms")) {
			if (roomsLeft(r, d) > 0 && (best < 0 || nightPrice(r, d) < best)) best = nightPrice(r, d);
		}
		return best;
	}

	/** Special-offer rooms left for [from, to): inventory minus live sale orders that overlap. */
	long offerLeft(Map<String, Object> hotel, Map<String, Object> offer, LocalDate from, LocalDate to) {
		long used = 0;
		for (Map<String, Object> o : saleOrders) {
			if (hotel.get("id").equals(o.get("hId")) && offer.get("room").equals(o.get("room")) && saleOrderLive(o)
					&& LocalDate.parse(s(o, "checkinTime")).isBefore(to) && from.isBefore(LocalDate.parse(s(o, "checkoutTime")))) {
				used += num(o.get("numOfRoom"));
			}
		}
		return num(offer.get("inventory")) - used;
	}

	boolean offerValid(Map<String, Object> offer, LocalDate from, LocalDate to) {
		return !from.isBefore(today()) && !to.isAfter(today().plusDays(num(offer.get("validDays"))));
	}

	// ---- sale orders ----

	long payMinutes(Map<String, Object> o) {
		long left = num(app.get("payMinutes")) * 60 - (now() - num(o.get("createTime")));
		return Math.max(0, (left + 59) / 60);
	}

	/** Unpaid orders past their pay deadline expire: status 5, coupons back to usable. */
	void expireSaleOrders() {
		for (Map<String, Object> o : saleOrders) {
			if ("4".equals(o.get("status")) && payMinutes(o) == 0) {
				o.put("status", "5");
				for (Map<String, Object> c : coupons) if (o.get("id").equals(c.get("orderId"))) { c.put("status", "1"); c.remove("orderId"); }
			}
		}
	}

	static boolean saleOrderLive(Map<String, Object> o) {
		return "4".equals(o.get("status")) || "1".equals(o.get("status"));
	}

	// ---- comment analysis ----

	List<Map<String, Object>> hotelComments(String hId) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> c : comments) if (hId.equals(c.get("hId"))) out.add(c);
		out.sort((a, b) -> Long.compare(num(b.get("createTime")), num(a.get("createTime"))));
		return out;
	}

	/** Per aspect: {aspect, score 30..100, reviews, pos, neg, terms: {termId: count}} computed from the hotel's comments. */
	List<Map<String, Object>> aspectStats(String hId) {
		List<Map<String, Object>> out = new ArrayList<>();
		List<Map<String, Object>> cs = hotelComments(hId);
		for (Map<String, Object> a : aspects) {
			long pos = 0, neg = 0, reviews = 0;
			Map<String, Object> terms = new LinkedHashMap<>();
			for (Map<String, Object> c : cs) {
				boolean hit = false;
				for (List<Object> t : (List<List<Object>>) a.get("terms")) {
					if (s(c, "content").contains((String) t.get(1))) {
						hit = true;
						terms.merge((String) t.get(0), 1L, (x, y) -> (Long) x + (Long) y);
						if (num(t.get(2)) > 0) pos++; else neg++;
					}
				}
				if (hit) reviews++;
			}
			long score = Math.round((2 * 75 + 100.0 * pos + 30.0 * neg) / (2 + pos + neg));
			out.add(Json.obj("aspect", a, "score", score, "reviews", reviews, "terms", terms));
		}
		return out;
	}

	long satisfaction(String hId) {
		long sum = 0;
		List<Map<String, Object>> st = aspectStats(hId);
		for (Map<String, Object> a : st) sum += num(a.get("score"));
		return Math.round((double) sum / st.size());
	}

	/** Where aspect terms occur in text: [{polarity, start, end}] (end exclusive). */
	List<Object> segments(String text) {
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> a : aspects) {
			for (List<Object> t : (List<List<Object>>) a.get("terms")) {
				int at = text.indexOf((String) t.get(1));
				if (at >= 0) out.add(Json.obj("polarity", num(t.get(2)), "start", at, "end", at + ((String) t.get(1)).length()));
			}
		}
		out.sort((x, y) -> Long.compare(num(((Map<String, Object>) x).get("start")), num(((Map<String, Object>) y).get("start"))));
		return out;
	}

	String fmtTime(long epochSeconds) {
		return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.ofEpochSecond(epochSeconds).atZone(zone));
	}

	String reviewer(Map<String, Object> c) {
		if (c.get("reviewer") != null) return s(c, "reviewer");
		Map<String, Object> u = users.get(s(c, "userId"));
		String m = u == null ? "" : s(u, "mobile");
		return m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : "匿名用户";
	}
}
