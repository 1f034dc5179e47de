/*
 * Plain stand-in for the Weibo SDK (com.sina.weibo.sdk.openapi.models), not the real SDK.
 *
 * ErrorInfo: a Weibo error JSON {"error":...,"error_code":...,"request":...}; parse gives
 * null for text that is not such JSON.
 */
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorInfo {

	public String error;
	public String error_code;
	public String request;

	public static ErrorInfo parse(String json) {
		if (json == null) {
			return null;
		}
		try {
			JSONObject object = new JSONObject(json);
			ErrorInfo info = new ErrorInfo();
			info.error = object.optString("error");
			info.error_code = object.optString("error_code");
			info.request = object.optString("request");
			return info;
		} catch (JSONException e) {
			return null;
		}
	}

	@Override
	public String toString() {
		return "error: " + error + ", error_code: " + error_code + ", request: " + request;
	}
}
