/*
 * Plain stand-in for the Weibo SDK (com.sina.weibo.sdk.openapi.models), not the real SDK.
 *
 * Status: one weibo (post) as the service's JSON gives it: created_at, id, text and, for a
 * post with a picture, its picture ids. parse gives null for anything else.
 */
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Status {

	public String created_at;
	public String id;
	public String text;
	public ArrayList<String> pic_ids = new ArrayList<String>();

	public static Status parse(String json) {
		if (json == null) {
			return null;
		}
		try {
			return parse(new JSONObject(json));
		} catch (JSONException e) {
			return null;
		}
	}

	static Status parse(JSONObject object) {
		if (object == null || !object.has("id")) {
			return null;
		}
		Status status = new Status();
		status.created_at = object.optString("created_at");
		status.id = object.optString("id");
		status.text = object.optString("text");
		JSONArray pics = object.optJSONArray("pic_ids");
		for (int i = 0; pics != null && i < pics.length(); i++) {
			status.pic_ids.add(pics.optString(i));
		}
		return status;
	}
}
