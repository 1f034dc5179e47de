package com.ElroLia.Hotel.OpenApi.xiecheng.utils;

import java.security.MessageDigest;

/**
 * The time stamp and signature of a supplier request's Header.
 */
public class SignatureUtils {

	/**
	 * Seconds since 1970, as the Header's TimeStamp.
	 */
	public static long GetTimeStamp() {
		return System.currentTimeMillis() / 1000L;
	}

	/**
	 * Lowercase hex MD5 of the values joined in the order given (UTF-8). For example the time
	 * stamp, alliance id, secret key, SID and request type.
	 */
	public static String CalculationSignature(String timeStamp, String allianceId, String secretKey, String sid,
			String requestType) {
		String source = timeStamp + allianceId + secretKey + sid + requestType;
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xFF));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
