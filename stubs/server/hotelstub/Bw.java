/*
 * Part of the replacement server (stubs/server) that stands in for the comment-analysis API
 * the app reads through its client class BwClient. It is a test stand-in, not a defect.
 *
 * Protocol (for the app's BwClient):
 *   POST http://127.0.0.1:<port>/bw/<operation>
 *   Content-Type: application/x-www-form-urlencoded, values URL-encoded (UTF-8) as usual.
 *   Keys: hotelId, aspectId, pageNo, pageSize (only the ones the operation uses; pageNo
 *   defaults to 1, pageSize to 100, or 10 for getHotelNewestReviews).
 *   Reply: HTTP 200, JSON text {"HotelService_<operation>Action_response": {...}}:
 *     getHotelSubAspects(hotelId, aspectId, pageNo, pageSize)
 *       -> {"positiveAspects":[{TermID,SegmentCount,HotelID,AspectID,AspectName}]|null, "negativeAspects":[...]|null}
 *          AspectName is the term itself (e.g. "交通方便"); TermID is "<hotelId>_<termId>".
 *     getHotelReviewsByAspect(hotelId, [aspectId], pageNo, pageSize)
 *       -> {"reviews":[{ReviewContent,ReviewTime,Reviewer,Source}]|null}
 *          hotelId may also be a TermID from getHotelSubAspects (the app passes the term id
 *          there): then only reviews containing that term are returned.
 *     getHotelAspectScore(hotelId)  -> {"aspects":[{AspectName,Aspect,AspectID,AspectReviewCount}]}  (8 aspects, Aspect 30..100)
 *     getHotelNewestReviews(hotelId, [pageNo], [pageSize]) -> {"newestReviews":[{ReviewContent,ReviewTime,Reviewer,Source}]|null}
 *     getHotelScore(hotelId)  -> {"Satisfaction": 0..100}
 *   ReviewTime is "yyyy-MM-dd HH:mm:ss". An unknown hotel gives empty lists / null values;
 *   an unknown operation gives HTTP 404.
 */
package hotelstub;

import static hotelstub.Store.num;
import static hotelstub.Store.s;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class Bw {
	private final Store st;

	Bw(Store st) {
		this.st = st;
	}

	/** The reply object for an operation, or null when the operation is unknown. */
	Map<String, Object> handle(String op, Map<String, String> p) {
		String hotelId = p.getOrDefault("hotelId", ""), termId = null;
		if (hotelId.contains("_")) {
			termId = hotelId.substring(hotelId.indexOf('_') + 1);
			hotelId = hotelId.substring(0, hotelId.indexOf('_'));
		}
		boolean known = st.hotel(hotelId) != null;
		int pageNo = Math.max(1, (int) num(p.getOrDefault("pageNo", "1")));
		int pageSize = (int) num(p.getOrDefault("pageSize", op.equals("getHotelNewestReviews") ? "10" : "100"));
		if (pageSize <= 0) pageSize = 100;
		Object body;
		switch (op) {
		case "getHotelSubAspects": body = subAspects(hotelId, p.get("aspectId"), known, pageNo, pageSize); break;
		case "getHotelReviewsByAspect": body = Json.obj("reviews", reviews(hotelId, p.get("aspectId"), termId, known, pageNo, pageSize)); break;
		case "getHotelAspectScore": body = aspectScores(hotelId, known); break;
		case "getHotelNewestReviews": body = Json.obj("newestReviews", reviews(hotelId, null, null, known, pageNo, pageSize)); break;
		case "getHotelScore": body = Json.obj("Satisfaction", known ? st.satisfaction(hotelId) : null); break;
		default: return null;
		}
		st.count("bw/" + op);
		return Json.obj("HotelService_" + op + "Action_response", body);
	}

	private Map<String, Object> aspectScores(String hotelId, boolean known) {
		List<Object> out = new ArrayList<>();
		if (known) {
			for (Map<String, Object> a : st.aspectStats(hotelId)) {
				Map<String, Object> asp = (Map<String, Object>) a.get("aspect");
				out.add(Json.obj("AspectName", asp.get("name"), "Aspect", a.get("score"), "AspectID", asp.get("id"), "AspectReviewCount", a.get("reviews")));
			}
		}
		return Json.obj("aspects", out);
	}

	private Map<String, Object> subAspects(String hotelId, String aspectId, boolean known, int pageNo, int pageSize) {
		List<Object> pos = new ArrayList<>(), neg = new ArrayList<>();
		if (known) {
			for (Map<String, Object> a : st.aspectStats(hotelId)) {
				Map<String, Object> asp = (Map<String, Object>) a.get("aspect");
				if (aspectId != null && !aspectId.equals(asp.get("id"))) continue;
				Map<String, Object> counts = (Map<String, Object>) a.get("terms");
				for (List<Object> t : (List<List<Object>>) asp.get("terms")) {
					if (!counts.containsKey(t.get(0))) continue;
					(num(t.get(2)) > 0 ? pos : neg).add(Json.obj("TermID", hotelId + "_" + t.get(0), "SegmentCount", counts.get(t.get(0)),
							"HotelID", hotelId, "AspectID", asp.get("id"), "AspectName", t.get(1)));
				}
			}
		}
		return Json.obj("positiveAspects", slice(pos, pageNo, pageSize), "negativeAspects", slice(neg, pageNo, pageSize));
	}

	/** Newest first; limited to an aspect or one of its terms when given. */
	private List<Object> reviews(String hotelId, String aspectId, String termId, boolean known, int pageNo, int pageSize) {
		List<Object> out = new ArrayList<>();
		if (!known) return null;
		List<String> words = new ArrayList<>();
		for (Map<String, Object> a : st.aspects) {
			for (List<Object> t : (List<List<Object>>) a.get("terms")) {
				boolean wanted = termId != null ? termId.equals(t.get(0)) : aspectId == null || aspectId.equals(a.get("id"));
				if (wanted) words.add((String) t.get(1));
			}
		}
		for (Map<String, Object> c : st.hotelComments(hotelId)) {
			boolean hit = termId == null && aspectId == null;
			for (String w : words) hit |= s(c, "content").contains(w);
			if (hit) {
				out.add(Json.obj("ReviewContent", c.get("content"), "ReviewTime", st.fmtTime(num(c.get("createTime"))),
						"Reviewer", st.reviewer(c), "Source", c.get("source")));
			}
		}
		return slice(out, pageNo, pageSize);
	}

	private static List<Object> slice(List<Object> l, int pageNo, int pageSize) {
		int from = Math.min(l.size(), (pageNo - 1) * pageSize), to = Math.min(l.size(), pageNo * pageSize);
		return from == to ? null : new ArrayList<>(l.subList(from, to));
	}
}
