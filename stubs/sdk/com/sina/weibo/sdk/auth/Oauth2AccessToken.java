/*
 * Plain stand-in for the Weibo SDK (com.sina.weibo.sdk.auth), not the real SDK.
 *
 * Oauth2AccessToken: an access token and when it runs out. parseAccessToken reads the token
 * endpoint's JSON ({"access_token":...,"expires_in":seconds}) and gives null for anything else;
 * a token is valid while it is non-empty and not expired (a token only set with setToken has
 * no expiry time, so it is not a valid session).
 */
package com.sina.weibo.sdk.auth;

import org.json.JSONException;
import org.json.JSONObject;

public class Oauth2AccessToken {

	private String token = "";
	private long expiresTime;

	public Oauth2AccessToken() {
	}

	public static Oauth2AccessToken parseAccessToken(String json) {
		if (json == null) {
			return null;
		}
		try {
			JSONObject object = new JSONObject(json);
			if (!object.has("access_token")) {
				return null;
			}
			Oauth2AccessToken parsed = new Oauth2AccessToken();
			parsed.setToken(object.getString("access_token"));
			parsed.expiresTime = System.currentTimeMillis() + object.optLong("expires_in") * 1000;
			return parsed;
		} catch (JSONException e) {
			return null;
		}
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token == null ? "" : token;
	}

	public boolean isSessionValid() {
		return token.length() > 0 && expiresTime != 0 && System.currentTimeMillis() < expiresTime;
	}
}
