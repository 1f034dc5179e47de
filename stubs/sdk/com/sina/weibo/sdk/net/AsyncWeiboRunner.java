/*
 * Plain stand-in for the Weibo SDK (com.sina.weibo.sdk.net), not the real SDK.
 *
 * AsyncWeiboRunner: sends a Weibo request; no network is used. The one request served is the
 * OAuth token endpoint (POST .../oauth2/access_token, grant_type authorization_code), answered
 * by WeiboAuth.exchangeCode; any other request fails. The listener is called on the calling
 * thread before requestAsync returns.
 */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONException;
import org.json.JSONObject;

public class AsyncWeiboRunner {

	private AsyncWeiboRunner() {
	}

	public static void requestAsync(String url, WeiboParameters params, String httpMethod,
			RequestListener listener) {
		String response;
		try {
			if (url == null || !url.endsWith("/oauth2/access_token") || !"POST".equals(httpMethod)) {
				throw error("request not served", 10014, String.valueOf(url));
			}
			if (!"authorization_code".equals(params.get("grant_type"))) {
				throw error("unsupported_grant_type", 21328, "/oauth2/access_token");
			}
			response = WeiboAuth.exchangeCode(params.get("code"), params.get("client_id"),
					params.get("redirect_uri"));
		} catch (WeiboException e) {
			listener.onWeiboException(e);
			return;
		}
		listener.onComplete(response);
	}

	private static WeiboException error(String error, int code, String request) {
		try {
			return new WeiboException(new JSONObject().put("error", error).put("error_code", code)
					.put("request", request).toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
