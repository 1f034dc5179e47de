/*
 * Plain stand-in for the Weibo SDK (com.sina.weibo.sdk.openapi.models), not the real SDK.
 *
 * StatusList: a list of weibos as the service's JSON gives it:
 * {"statuses":[...],"total_number":n}. parse gives null for anything else.
 */
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class StatusList {

	public ArrayList<Status> statusList = new ArrayList<Status>();
	public int total_number;

	public static StatusList parse(String json) {
		if (json == null) {
			return null;
		}
		try {
			JSONObject object = new JSONObject(json);
			JSONArray statuses = object.optJSONArray("statuses");
			if (statuses == null) {
				return null;
			}
			StatusList list = new StatusList();
			for (int i = 0; i < statuses.length(); i++) {
				Status status = Status.parse(statuses.optJSONObject(i));
				if (status != null) {
					list.statusList.add(status);
				}
			}
			list.total_number = object.optInt("total_number", list.statusList.size());
			return list;
		} catch (JSONException e) {
			return null;
		}
	}
}
