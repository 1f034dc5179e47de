/*
 * The five public calls differ only in the operation name and the keys they pass, and all of them
 * go through post. post builds the form, opens one HttpURLConnection, writes the body, reads the
 * whole reply into memory and disconnects. No instance state is used while a call runs, so
 * separate calls share nothing.
 */
package com.ElroLia.Hotel.OpenApi.bwclicen.Test;

import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The app's client of the comment-analysis API. Each call POSTs its keys form-encoded (UTF-8) to
 * ConstantUtils.BW_URL + "/" + the operation and returns the answer's text, a JSON object
 * {"HotelService_<operation>Action_response": {...}}. A failed call throws, and DataManager catches
 * it.
 */
public class BwClient {

	/**
	 * In milliseconds, and used for both the connect and the read timeout; the read limit applies
	 * to each blocking read, not to the whole reply.
	 */
	private static final int TIMEOUT = 50000;

	/** The installed key file (CommonUtils.getSuitableDir + "/bw_Key"); the calls read nothing from it. */
	private final String keyPath;

	private BwClient(String keyPath) {
		this.keyPath = keyPath;
	}

	/**
	 * Each call builds a new client; nothing is cached or shared between instances.
	 */
	public static BwClient BwClientMannger(String keyPath) {
		return new BwClient(keyPath);
	}

	/**
	 * A null argument drops its key from the form: with aspectId null the body carries only
	 * hotelId, pageNo and pageSize.
	 */
	public String getHotelSubAspects(String hotelId, String aspectId, String pageNo, String pageSize) throws Exception {
		return post("getHotelSubAspects", "hotelId", hotelId, "aspectId", aspectId, "pageNo", pageNo, "pageSize", pageSize);
	}

	/**
	 * The ints become decimal strings, so these two keys are never null and are always sent.
	 */
	public String getHotelReviewsByAspect(String hotelId, int pageNo, int pageSize) throws Exception {
		return post("getHotelReviewsByAspect", "hotelId", hotelId, "pageNo", String.valueOf(pageNo), "pageSize",
				String.valueOf(pageSize));
	}

	public String getHotelAspectScore(String hotelId) throws Exception {
		return post("getHotelAspectScore", "hotelId", hotelId);
	}

	public String getHotelNewestReviews(String hotelId) throws Exception {
		return post("getHotelNewestReviews", "hotelId", hotelId);
	}

	public String getHotelScore(String hotelId) throws Exception {
		return post("getHotelScore", "hotelId", hotelId);
	}

	/**
	 * keysAndValues alternate key, value. A null value is left out.
	 */
	private String post(String operationName, String... keysAndValues) throws Exception {
		StringBuilder form = new StringBuilder();
		// Stepping by pairs while i + 1 is in range ignores a trailing key that has no value:
		// ("a", "1", "b") encodes to "a=1".
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			if (keysAndValues[i + 1] == null)
				continue;
			// The '&' is written only between pairs that were actually added, so a skipped null
			// never leaves a leading or doubled '&'.
			if (form.length() > 0)
				form.append('&');
			form.append(URLEncoder.encode(keysAndValues[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
		}
		byte[] data = form.toString().getBytes("UTF-8");

		HttpURLConnection con = (HttpURLConnection) new URL(ConstantUtils.BW_URL + "/" + operationName).openConnection();
		try {
			con.setConnectTimeout(TIMEOUT);
			con.setReadTimeout(TIMEOUT);
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// The header counts the bytes that are written, which is why the form is encoded to
			// bytes before the connection opens.
			con.setRequestProperty("Content-Length", String.valueOf(data.length));
			OutputStream out = con.getOutputStream();
			out.write(data);
			out.close();

			// Any status other than 200, including other 2xx codes, ends the call with an
			// IOException before the body is read.
			int status = con.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK)
				throw new java.io.IOException(operationName + ": HTTP " + status);
			InputStream in = con.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buff = new byte[4096];
			int len;
			while ((len = in.read(buff)) != -1) {
				body.write(buff, 0, len);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			// Runs on success and on every exception, so each call releases its connection.
			con.disconnect();
		}
	}
}
