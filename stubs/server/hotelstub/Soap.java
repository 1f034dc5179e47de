/*
 * Part of the replacement server (stubs/server) that stands in for the hotel-supplier SOAP API
 * (POST /Hotel/<Type>.asmx?wsdl). It is a test stand-in, not a defect.
 *
 * Request: a SOAP envelope whose <requestXML> holds the escaped request XML
 * (<Request><Header RequestType=.../>...</Request>). The type comes from the URL path, else
 * from Header@RequestType. Reply: gzip, an envelope whose <RequestResult> holds the escaped
 * reply XML, elements without prefixes: <Response><Header ResultCode="Success|Fail"/>...</Response>.
 * Rooms, rates and availability come from data.json and the orders booked here.
 */
package hotelstub;

import static hotelstub.Store.num;
import static hotelstub.Store.s;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressWarnings("unchecked")
final class Soap {
	private static final Pattern REQUEST_XML = Pattern.compile("<(?:\\w+:)?requestXML[^>]*>(.*?)</(?:\\w+:)?requestXML>", Pattern.DOTALL);

	private static final class Fault extends RuntimeException {
		Fault(String msg) {
			super(msg);
		}
	}

	private final Store st;

	Soap(Store st) {
		this.st = st;
	}

	/** The whole SOAP reply envelope for a request body posted to path. */
	String handle(String path, String body) {
		String inner;
		try {
			Document doc = parse(body);
			String type = path.replaceAll(".*/", "").replaceAll("\\.asmx.*", "");
			if (!type.startsWith("OTA_")) type = attr(first(doc, "Header"), "RequestType").replaceAll("RQ$", "");
			st.count(type);
			inner = "<Response>" + header("Success") + dispatch(type, doc) + "</Response>";
		} catch (Fault f) {
			inner = "<Response>" + header("Fail") + "<HotelResponse><Errors><Error Code=\"1\">" + esc(f.getMessage()) + "</Error></Errors></HotelResponse></Response>";
		}
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
				+ "<RequestResponse xmlns=\"http://ctrip.com/\"><RequestResult>"
				+ inner.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				+ "</RequestResult></RequestResponse></soap:Body></soap:Envelope>";
	}

	private String dispatch(String type, Document doc) {
		switch (type.toUpperCase()) {
		case "OTA_HOTELDESCRIPTIVEINFO": return descriptiveInfo(doc);
		case "OTA_HOTELRATEPLAN": return ratePlan(doc);
		case "OTA_HOTELRES": return reserve(doc);
		case "OTA_CANCEL": return cancel(doc);
		case "OTA_USERUNIQUEID": return uniqueId(doc);
		case "OTA_PING": return "<HotelResponse><OTA_PingRS><Success/><EchoData>" + esc(text(first(doc, "EchoData"))) + "</EchoData></OTA_PingRS></HotelResponse>";
		default: throw new Fault("不支持的请求类型：" + type);
		}
	}

	// ---- request parsing ----

	private static Document parse(String body) {
		Matcher m = REQUEST_XML.matcher(body);
		String xml = m.find() ? unescape(m.group(1)) : body;
		if (!xml.contains("<") && xml.contains("&lt;")) xml = unescape(xml);
		xml = xml.trim();
		if (!xml.startsWith("<")) throw new Fault("请求XML为空");
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new Fault("请求XML格式不正确");
		}
	}

	private static String unescape(String s) {
		return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
	}

	/** Elements whose name without prefix is local, in document order. */
	private static List<Element> all(Node root, String local) {
		List<Element> out = new ArrayList<>();
		NodeList nl = root instanceof Document ? ((Document) root).getElementsByTagName("*") : ((Element) root).getElementsByTagName("*");
		for (int k = 0; k < nl.getLength(); k++) {
			Element e = (Element) nl.item(k);
			if (e.getTagName().replaceAll("^.*:", "").equals(local)) out.add(e);
		}
		return out;
	}

	private static Element first(Node root, String local) {
		List<Element> l = all(root, local);
		return l.isEmpty() ? null : l.get(0);
	}

	private static String attr(Element e, String name) {
		return e == null ? "" : e.getAttribute(name).trim();
	}

	private static String text(Element e) {
		return e == null ? "" : e.getTextContent().trim();
	}

	private static LocalDate date(String v, String what) {
		try {
			return LocalDate.parse(v.trim().substring(0, 10));
		} catch (RuntimeException e) {
			throw new Fault(what + "格式不正确：" + v);
		}
	}

	// ---- reply parts ----

	private String header(String result) {
		return "<Header ShouldRecordPerformanceTime=\"False\" Timestamp=\"" + OffsetDateTime.now(st.zone).withNano(0)
				+ "\" ReferenceID=\"" + st.next("REF") + "\" ResultCode=\"" + result + "\"/>";
	}

	static String esc(Object v) {
		return String.valueOf(v).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String rs(String name, String body) {
		return "<HotelResponse><" + name + " TimeStamp=\"" + OffsetDateTime.now().withNano(0) + "\" Version=\"1.0\" PrimaryLangID=\"zh\">"
				+ "<Success/>" + body + "</" + name + "></HotelResponse>";
	}

	private Map<String, Object> hotelOf(String sid) {
		Map<String, Object> h = st.hotelBySid(sid);
		if (h == null) throw new Fault("酒店不存在：" + sid);
		return h;
	}

	private static List<Map<String, Object>> rooms(Map<String, Object> h) {
		return (List<Map<String, Object>>) h.get("rooms");
	}

	// ---- the calls ----

	private String descriptiveInfo(Document doc) {
		StringBuilder sb = new StringBuilder("<HotelDescriptiveContents>");
		int known = 0;
		for (Element info : all(doc, "HotelDescriptiveInfo")) {
			Map<String, Object> h = st.hotelBySid(attr(info, "HotelCode"));
			if (h == null) continue;
			known++;
			sb.append("<HotelDescriptiveContent HotelCode=\"").append(esc(h.get("sid"))).append("\" HotelName=\"").append(esc(h.get("name")))
					.append("\" HotelCityCode=\"").append(h.get("cityId")).append("\"><FacilityInfo><GuestRooms>");
			for (Map<String, Object> r : rooms(h)) {
				sb.append("<GuestRoom RoomTypeName=\"").append(esc(r.get("typeName"))).append("\"><TypeRoom StandardOccupancy=\"").append(r.get("persons"))
						.append("\" Name=\"").append(esc(r.get("name"))).append("\" RoomTypeCode=\"").append(r.get("code"))
						.append("\" Floor=\"").append(r.get("floor")).append("\" BedTypeCode=\"").append(r.get("bed"))
						.append("\" RoomSize=\"").append(r.get("size")).append("\" Size=\"").append(r.get("size"))
						.append("\" HasWindow=\"").append(r.get("window")).append("\" NonSmoking=\"true\"/><Amenities>");
				if (Store.list(h, "services").contains("WIFI")) sb.append("<Amenity RoomAmenityCode=\"6\"/>");
				sb.append("</Amenities></GuestRoom>");
			}
			sb.append("</GuestRooms></FacilityInfo></HotelDescriptiveContent>");
		}
		if (known == 0) throw new Fault("酒店不存在");
		return rs("OTA_HotelDescriptiveInfoRS", sb.append("</HotelDescriptiveContents>").toString());
	}

	/** One RatePlan per room type; one Rate per night from Start to End (both inclusive). */
	private String ratePlan(Document doc) {
		Element range = first(doc, "DateRange");
		if (range == null) throw new Fault("缺少日期范围");
		LocalDate from = date(attr(range, "Start"), "开始日期"), to = date(attr(range, "End"), "结束日期");
		if (to.isBefore(from)) throw new Fault("结束日期不能早于开始日期");
		if (from.isBefore(st.today().minusDays(1))) throw new Fault("开始日期不能早于今天");
		if (to.toEpochDay() - from.toEpochDay() > 28) throw new Fault("查询日期范围不能超过28天");
		Map<String, Object> h = hotelOf(attr(first(doc, "HotelRef"), "HotelCode"));
		StringBuilder sb = new StringBuilder("<RatePlans HotelCode=\"" + esc(h.get("sid")) + "\">");
		for (Map<String, Object> r : rooms(h)) {
			long breakfast = num(r.get("breakfast"));
			sb.append("<RatePlan RatePlanCode=\"").append(r.get("code")).append("\" RatePlanCategory=\"").append(r.get("category"))
					.append("\" IsCommissionable=\"false\" RateReturn=\"false\"><BookingRules><BookingRule MinAdvancedBookingOffset=\"0\"")
					.append(" MaxAdvancedBookingOffset=\"90\"/></BookingRules><Rates>");
			for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
				boolean open = st.roomsLeft(r, d) > 0 && !d.isAfter(st.today().plusDays(90));
				long price = Store.nightPrice(r, d);
				sb.append("<Rate Start=\"").append(d).append("\" End=\"").append(d).append("\" Status=\"").append(open ? "Open" : "Close")
						.append("\" IsInstantConfirm=\"true\"><BaseByGuestAmts><BaseByGuestAmt AmountBeforeTax=\"").append(price)
						.append(".00\" CurrencyCode=\"CNY\" NumberOfGuests=\"").append(r.get("persons")).append("\" ListPrice=\"")
						.append(price * 5 / 4).append(".00\"/></BaseByGuestAmts><MealsIncluded Breakfast=\"").append(breakfast > 0)
						.append("\" NumberOfBreakfast=\"").append(breakfast).append("\"/></Rate>");
			}
			sb.append("</Rates></RatePlan>");
		}
		return rs("OTA_HotelRatePlanRS", sb.append("</RatePlans>").toString());
	}

	/** Books a room type for [TimeSpan@Start, @End); Total must be the first night's price or the whole stay. */
	private String reserve(Document doc) {
		Map<String, Object> h = hotelOf(attr(first(doc, "BasicPropertyInfo"), "HotelCode"));
		String code = attr(first(doc, "RatePlan"), "RatePlanCode");
		Map<String, Object> room = Store.byId(rooms(h), "code", code);
		if (room == null) throw new Fault("房型不存在：" + code);
		Element span = first(doc, "TimeSpan");
		if (span == null) throw new Fault("缺少入住时间");
		LocalDate from = date(attr(span, "Start"), "入住日期"), to = date(attr(span, "End"), "离店日期");
		if (!to.isAfter(from) || from.isBefore(st.today())) throw new Fault("入住或离店日期不正确");
		long units = num(attr(first(doc, "RoomType"), "NumberOfUnits"));
		if (units < 1) throw new Fault("房间数不正确");
		List<String> guests = new ArrayList<>();
		Element customer = first(doc, "Customer");
		if (customer != null) {
			for (Node n = customer.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && ((Element) n).getTagName().endsWith("PersonName") && !text((Element) n).isEmpty()) guests.add(text((Element) n));
			}
		}
		if (guests.isEmpty()) throw new Fault("入住人不能为空");
		Element contact = first(doc, "ContactPerson");
		String phone = attr(first(doc, "Telephone"), "PhoneNumber");
		if (contact == null || text(first(contact, "Surname")).isEmpty() || !phone.matches("1\\d{10}")) throw new Fault("联系人或手机号不正确");
		long sum = 0;
		for (LocalDate d = from; d.isBefore(to); d = d.plusDays(1)) {
			if (st.roomsLeft(room, d) < units) throw new Fault("房量不足：" + d);
			sum += Store.nightPrice(room, d);
		}
		long total = (long) Double.parseDouble("0" + attr(first(doc, "Total"), "AmountBeforeTax").replaceAll("[^0-9.]", ""));
		if (total != Store.nightPrice(room, from) && total != sum * units) throw new Fault("价格已变化，请重新查询房价");
		String uid = "";
		for (Element e : all(doc, "UniqueID")) if ("1".equals(attr(e, "Type"))) uid = attr(e, "ID");
		String resId = String.valueOf(300000000L + num(st.next("")));
		st.supplierOrders.add(Json.obj("resId", resId, "sid", h.get("sid"), "hotelId", h.get("id"), "roomCode", code, "units", units,
				"start", from.toString(), "end", to.toString(), "guests", guests, "contact", text(first(contact, "Surname")), "phone", phone,
				"uid", uid, "requirements", text(first(doc, "SpecialRequest")), "total", sum * units, "status", "Confirmed", "createTime", st.now()));
		return rs("OTA_HotelResRS", "<HotelReservations><HotelReservation ResStatus=\"S\"><RoomStays><RoomStay><BasicPropertyInfo HotelCode=\""
				+ esc(h.get("sid")) + "\"/></RoomStay></RoomStays><ResGlobalInfo><Total AmountBeforeTax=\"" + sum * units
				+ ".00\" CurrencyCode=\"CNY\"/><HotelReservationIDs><HotelReservationID ResID_Type=\"501\" ResID_Value=\"" + resId
				+ "\"/></HotelReservationIDs></ResGlobalInfo></HotelReservation></HotelReservations>");
	}

	/** The app sends the order id with a trailing tab: white space is dropped before matching. */
	private String cancel(Document doc) {
		String sent = "";
		for (Element e : all(doc, "UniqueID")) if ("501".equals(attr(e, "Type"))) sent = attr(e, "ID").replaceAll("\\s", "");
		Map<String, Object> order = null;
		for (Map<String, Object> o : st.supplierOrders) {
			if (sent.equals(s(o, "resId"))) order = o;
		}
		if (order == null) throw new Fault("订单不存在：" + sent);
		if ("Cancelled".equals(order.get("status"))) throw new Fault("订单已取消");
		if (LocalDate.parse(s(order, "start")).isBefore(st.today())) throw new Fault("已过入住日期，不能取消");
		order.put("status", "Cancelled");
		return rs("OTA_CancelRS", "<UniqueID Type=\"501\" ID=\"" + order.get("resId") + "\"/><CancelInfoRS><UniqueID Type=\"501\" ID=\""
				+ order.get("resId") + "\"/></CancelInfoRS>");
	}

	private String uniqueId(Document doc) {
		String key = text(first(doc, "UidKey"));
		if (key.isEmpty()) throw new Fault("UidKey不能为空");
		Map<String, Object> u = st.users.get(key);
		if (u == null) u = st.userByMobile(key);
		String uid = u != null ? s(u, "ctripUid") : Store.md5("uid" + key).substring(0, 16).toUpperCase();
		return "<UserResponse><UidKey>" + esc(key) + "</UidKey><UniqueUID>" + uid + "</UniqueUID></UserResponse>";
	}
}
