/*
 * Plain stand-in for the Weibo SDK (com.sina.weibo.sdk.net), not the real SDK.
 *
 * WeiboParameters: the form fields of a Weibo request.
 */
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {

	private final Map<String, String> values = new LinkedHashMap<String, String>();

	public WeiboParameters() {
	}

	public void put(String key, String value) {
		values.put(key, value);
	}

	String get(String key) {
		return values.get(key);
	}
}
