/*
 * Part of the replacement server (stubs/server) that stands in for the app's back-end, the
 * hotel-supplier SOAP API and the comment-analysis API. It is a test stand-in, not a defect.
 *
 * StubServer: plain JDK HTTP server on 127.0.0.1.
 *   POST /hotel-recommends[/<method>]   JSON API (Api); form body split raw on '&' and the first '=',
 *                                       not percent-decoded; "method" key first, else the path.
 *   GET  /hotel-recommends/city/<id>.jpg, /img/<name>.jpg   generated solid-colour images
 *   GET  /hotel-recommends/subject[/<tagId>], /hotel-recommends/hotel/<id>.html,
 *        /hotel-recommends/download     small pages (subject WebView, hotel description, app download)
 *   POST /hotel-recommends/test         XML echo for ConstantUtils.TEST
 *   POST /Hotel/<Type>.asmx?wsdl        supplier SOAP API (Soap), also as absolute-form proxy requests
 *   POST /bw/<operation>                comment-analysis API (Bw)
 * Run: java -cp <classes> hotelstub.StubServer [port]   (else -Dstub.port, else 8080)
 */
package hotelstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;
import javax.imageio.ImageIO;

public final class StubServer {
	static final String BASE = "/hotel-recommends";
	private static final Pattern IMAGE = Pattern.compile("(?:/img|" + BASE + "/city)/([\\w.-]+)\\.(jpg|jpeg|png)");

	private final HttpServer http;
	private final ExecutorService pool;
	private final Store store = new Store();
	private final Api api;
	private final Soap soap = new Soap(store);
	private final Bw bw = new Bw(store);
	private final Map<String, byte[]> images = new ConcurrentHashMap<>();

	private StubServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		api = new Api(store, "http://127.0.0.1:" + http.getAddress().getPort());
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", this::serve);
		http.start();
	}

	/** Starts a fresh server (fresh state) on 127.0.0.1; port 0 picks a free port. */
	public static StubServer start(int port) {
		try {
			return new StubServer(port);
		} catch (IOException e) {
			throw new IllegalStateException("cannot start stub server on port " + port, e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The value for the app's postUrlHeader: http://127.0.0.1:<port>/hotel-recommends */
	public String baseUrl() {
		return "http://127.0.0.1:" + port() + BASE;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	// ---- test hooks ----

	/** The last code (SMS code or texted password) sent to a mobile, or the last password mailed to an e-mail address. */
	public String lastSmsCode(String mobileOrEmail) {
		synchronized (store) {
			return store.outbox.get(mobileOrEmail);
		}
	}

	/** Makes no the newest app version (adds it, or updates its force flag). */
	public void setLatestVersion(String no, boolean force) {
		synchronized (store) {
			Map<String, Object> v = Store.byId(store.versions, "no", no);
			if (v == null) store.versions.add(Json.obj("no", no, "intro", "版本" + no + "：功能优化与问题修复。", "createTime", store.now(), "force", force));
			else v.put("force", force);
		}
	}

	/** Moves the server clock (pay deadlines, order tabs, coupon expiry) by seconds. */
	public void shiftClock(long seconds) {
		synchronized (store) {
			store.clockShift += seconds;
		}
	}

	/** Marks an unpaid special-offer order as paid (status 1); false when there is no such unpaid order. */
	public boolean markPaid(String saleOrderId) {
		synchronized (store) {
			store.expireSaleOrders();
			Map<String, Object> o = Store.byId(store.saleOrders, "id", saleOrderId);
			if (o == null || !"4".equals(o.get("status"))) return false;
			o.put("status", "1");
			return true;
		}
	}

	/** How often a JSON method ("login4json"), SOAP type ("OTA_HotelRes") or comment operation ("bw/getHotelScore") was called. */
	public int calls(String name) {
		synchronized (store) {
			return store.calls.getOrDefault(name, 0);
		}
	}

	// ---- HTTP ----

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = ex.getRequestBody().readAllBytes();
			Matcher img = IMAGE.matcher(path);
			if (img.matches() && ex.getRequestMethod().equals("GET")) {
				send(ex, 200, img.group(2).equals("png") ? "image/png" : "image/jpeg", image(img.group(1), img.group(2)), false);
			} else if (path.startsWith("/Hotel/") && ex.getRequestMethod().equals("POST")) {
				String reply;
				synchronized (store) {
					reply = soap.handle(path, new String(body, StandardCharsets.UTF_8));
				}
				send(ex, 200, "text/xml; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8), true);
			} else if (path.startsWith("/bw/")) {
				Map<String, Object> reply;
				synchronized (store) {
					reply = bw.handle(path.substring(4), decodedForm(ex.getRequestURI().getRawQuery(), new String(body, StandardCharsets.UTF_8)));
				}
				if (reply == null) send(ex, 404, "text/plain", "unknown operation".getBytes(StandardCharsets.UTF_8), false);
				else send(ex, 200, "application/json;charset=UTF-8", Json.write(reply).getBytes(StandardCharsets.UTF_8), false);
			} else if (path.equals(BASE) || path.startsWith(BASE + "/")) {
				String rest = path.substring(BASE.length()).replaceAll("^/+|/+$", "");
				String page = ex.getRequestMethod().equals("GET") ? page(rest) : null;
				if (rest.equals("test")) send(ex, 200, "text/xml; charset=utf-8", test(new String(body, StandardCharsets.UTF_8)), false);
				else if (page != null) send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8), false);
				else send(ex, 200, "application/json;charset=UTF-8", Json.write(json(rest, ex, body)).getBytes(StandardCharsets.UTF_8), false);
			} else {
				send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8), false);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), false);
		} finally {
			ex.close();
		}
	}

	private Map<String, Object> json(String rest, HttpExchange ex, byte[] body) {
		Map<String, String> form = rawForm(ex.getRequestURI().getRawQuery());
		form.putAll(rawForm(new String(body, StandardCharsets.UTF_8)));
		String method = form.get("method") != null && !form.get("method").isEmpty() ? form.get("method") : rest;
		synchronized (store) {
			try {
				if (method.isEmpty()) return Json.obj("errorCode", "10002", "errorDesc", "缺少method", "respBody", null);
				return api.handle(method, form);
			} catch (RuntimeException e) {
				e.printStackTrace();
				return Json.obj("errorCode", "99999", "errorDesc", "服务器内部错误：" + e, "respBody", null);
			}
		}
	}

	/** k1=v1&k2=v2 split on '&' and the first '=', values kept as sent (the app does not URL-encode). */
	static Map<String, String> rawForm(String text) {
		Map<String, String> m = new LinkedHashMap<>();
		if (text == null || text.isEmpty()) return m;
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			m.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
		}
		return m;
	}

	private static Map<String, String> decodedForm(String query, String body) {
		Map<String, String> m = new LinkedHashMap<>();
		for (Map<String, String> part : List.of(rawForm(query), rawForm(body))) {
			for (Map.Entry<String, String> e : part.entrySet()) {
				m.put(URLDecoder.decode(e.getKey(), StandardCharsets.UTF_8), URLDecoder.decode(e.getValue(), StandardCharsets.UTF_8));
			}
		}
		return m;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] data, boolean gzip) throws IOException {
		if (gzip) {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			try (GZIPOutputStream z = new GZIPOutputStream(buf)) {
				z.write(data);
			}
			data = buf.toByteArray();
			ex.getResponseHeaders().set("Content-Encoding", "gzip");
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	/** A small solid-colour picture whose colour follows from its name. */
	private byte[] image(String name, String ext) {
		return images.computeIfAbsent(name + "." + ext, key -> {
			int h = name.hashCode();
			int rgb = ((90 + (h & 0x7f)) << 16) | ((90 + ((h >> 7) & 0x7f)) << 8) | (90 + ((h >> 14) & 0x7f));
			BufferedImage img = new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB);
			for (int y = 0; y < 24; y++) for (int x = 0; x < 32; x++) img.setRGB(x, y, rgb);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				ImageIO.write(img, ext.equals("png") ? "png" : "jpg", out);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			return out.toByteArray();
		});
	}

	// ---- pages ----

	/** ConstantUtils.TEST: the app posts its MobileInfo XML; the reply echoes what it understood. */
	private static byte[] test(String xml) {
		Matcher m = Pattern.compile("<Version>(.*?)</Version>").matcher(xml);
		String v = m.find() ? m.group(1) : "";
		return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><Response><Test Version=\"" + Soap.esc(v) + "\">" + (xml.contains("<Test>") ? "ok" : "none")
				+ "</Test></Response>").getBytes(StandardCharsets.UTF_8);
	}

	private String page(String rest) {
		StringBuilder sb = new StringBuilder();
		synchronized (store) {
			if (rest.equals("subject")) {
				sb.append("<h3>精选主题</h3>");
				for (Map<String, Object> t : store.tags) {
					sb.append("<p><a href=\"javascript:KoalaHotelInterface.gotoSubjectDetail('").append(baseUrl()).append("/subject/").append(t.get("id")).append("')\">").append(t.get("name")).append("</a></p>");
				}
			} else if (rest.matches("subject/\\w+")) {
				Map<String, Object> t = Store.byId(store.tags, "id", rest.substring(8));
				if (t == null) return null;
				sb.append("<h3>").append(t.get("name")).append("</h3>");
				for (Map<String, Object> h : store.hotels) {
					if (!Store.list(h, "tags").contains(t.get("id"))) continue;
					sb.append("<p><a href=\"javascript:KoalaHotelInterface.gotoHotelDetail('").append(h.get("id")).append("')\">")
							.append(h.get("name")).append("</a> ").append(h.get("phrase")).append("</p>");
				}
			} else if (rest.matches("hotel/\\w+\\.html")) {
				Map<String, Object> h = store.hotel(rest.substring(6, rest.length() - 5));
				if (h == null) return null;
				sb.append("<h3>").append(h.get("name")).append("</h3><p>").append(h.get("intro")).append("</p><p>地址：").append(h.get("address"))
						.append("</p><p>设施：").append(String.join("、", api.serviceNames(h))).append("</p><p>电话：").append(h.get("phone")).append("</p>");
			} else if (rest.equals("download")) {
				String latest = "";
				for (Map<String, Object> v : store.versions) if (latest.isEmpty() || Api.compareVersions(Store.s(v, "no"), latest) > 0) latest = Store.s(v, "no");
				sb.append("<h3>下载最新版本 V").append(latest).append("</h3>");
			} else {
				return null;
			}
		}
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>酒店</title></head><body>" + sb + "</body></html>";
	}

	public static void main(String[] args) throws InterruptedException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8080);
		StubServer s = start(port);
		Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
		System.out.println("[stub-server] listening on " + s.baseUrl() + " (SOAP: proxy 127.0.0.1:" + s.port() + ", comments: /bw/<op>)");
		Thread.currentThread().join();
	}
}
