/*
 * Plain stand-in for the Weibo SDK (com.sina.weibo.sdk.openapi), not the real SDK.
 *
 * StatusesAPI: posts a weibo as the token's user; no network is used. The service takes a
 * token from a sign-in while it is unexpired (WeiboAuth.isTokenValid) and a text of 1..140
 * characters; it answers with the new status made from the posted text,
 * {"created_at":...,"id":...,"idstr":...,"text":...[,"pic_ids":[...]]} (upload adds one
 * picture), or with a WeiboException carrying the error JSON (21332 bad token, 20008 empty
 * text, 20012 text too long). The listener is called on the calling thread before the call
 * returns. Posted statuses are kept.
 *
 * Test hook: getPosted() (the statuses posted so far, oldest first).
 */
package com.sina.weibo.sdk.openapi;

import android.graphics.Bitmap;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.Status;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StatusesAPI {

	private static final List<Status> posted = new ArrayList<Status>();
	private static long lastId = 4000000000000000L;

	private final Oauth2AccessToken accessToken;

	public StatusesAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		post("/statuses/update.json", content, false, listener);
	}

	public void upload(String content, Bitmap bitmap, String lat, String lon, RequestListener listener) {
		post("/statuses/upload.json", content, bitmap != null, listener);
	}

	/** Test hook: the statuses posted so far, oldest first. */
	public static synchronized List<Status> getPosted() {
		return new ArrayList<Status>(posted);
	}

	private void post(String request, String content, boolean withPicture, RequestListener listener) {
		String response;
		boolean ok = false;
		synchronized (StatusesAPI.class) {
			if (accessToken == null || !WeiboAuth.isTokenValid(accessToken.getToken())) {
				response = error("invalid_access_token", 21332, request);
			} else if (content == null || content.trim().length() == 0) {
				response = error("content is null!", 20008, request);
			} else if (content.codePointCount(0, content.length()) > 140) {
				response = error("Text too long, please input text less than 140 characters!", 20012, request);
			} else {
				long id = ++lastId;
				String createdAt = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date());
				response = "{\"created_at\":" + JSONObject.quote(createdAt) + ",\"id\":" + id
						+ ",\"idstr\":\"" + id + "\",\"text\":" + JSONObject.quote(content)
						+ (withPicture ? ",\"pic_ids\":[\"pic" + id + "\"]" : "") + "}";
				posted.add(Status.parse(response));
				ok = true;
			}
		}
		if (ok) {
			listener.onComplete(response);
		} else {
			listener.onWeiboException(new WeiboException(response));
		}
	}

	private static String error(String error, int code, String request) {
		return "{\"error\":" + JSONObject.quote(error) + ",\"error_code\":" + code + ",\"request\":"
				+ JSONObject.quote(request) + "}";
	}
}
