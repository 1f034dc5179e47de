/*
 * Plain stand-in for the Weibo SDK (com.sina.weibo.sdk.auth), not the real SDK.
 *
 * WeiboAuth: Weibo sign-in without a web page. The account that signs in is the one a test
 * gives setSignIn (an access token and how long it lasts); with none given the user cancels.
 * authorize answers on the main looper, as the SDK does: onComplete with a Bundle holding a
 * fresh authorisation "code", or onCancel. The code is good once, for the same app key and
 * redirect URL, at the token endpoint of AsyncWeiboRunner (exchangeCode), which hands out the
 * token with its remaining lifetime; StatusesAPI accepts a token while it is unexpired
 * (isTokenValid). Tokens handed out stay valid after clearSignIn.
 *
 * Test hooks: setSignIn(token), setSignIn(token, expiresInSeconds), clearSignIn().
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class WeiboAuth {

	private static final String TOKEN_REQUEST = "/oauth2/access_token";

	private static String signInToken;
	/** Code -> {token, app key, redirect URL}. */
	private static final Map<String, String[]> codes = new HashMap<String, String[]>();
	/** Token -> the time it runs out (ms). */
	private static final Map<String, Long> tokens = new HashMap<String, Long>();
	private static int codeCount;

	private final String appKey;
	private final String redirectUrl;

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
	}

	/** Test hook: the next sign-ins succeed with this token, valid for a day from now. */
	public static void setSignIn(String token) {
		setSignIn(token, 24 * 3600);
	}

	/** Test hook: the next sign-ins succeed with this token, valid for expiresInSeconds from now. */
	public static synchronized void setSignIn(String token, long expiresInSeconds) {
		signInToken = token;
		tokens.put(token, System.currentTimeMillis() + expiresInSeconds * 1000);
	}

	/** Test hook: the next sign-ins are cancelled by the user. */
	public static synchronized void clearSignIn() {
		signInToken = null;
	}

	public void authorize(final WeiboAuthListener listener, int type) {
		final String code;
		synchronized (WeiboAuth.class) {
			if (signInToken == null) {
				code = null;
			} else {
				code = "code" + (++codeCount);
				codes.put(code, new String[] { signInToken, appKey, redirectUrl });
			}
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (code == null) {
					listener.onCancel();
				} else {
					Bundle values = new Bundle();
					values.putString("code", code);
					listener.onComplete(values);
				}
			}
		});
	}

	/**
	 * Stand-in's token endpoint (used by AsyncWeiboRunner): the token JSON for a code from
	 * authorize, once, if the app key and redirect URL are the ones it was given for.
	 */
	public static synchronized String exchangeCode(String code, String clientId, String redirectUri) {
		String[] grant = code == null ? null : codes.get(code);
		if (grant == null) {
			throw error("invalid_grant", 21325);
		}
		if (!grant[1].equals(clientId)) {
			throw error("invalid_client", 21324);
		}
		if (!grant[2].equals(redirectUri)) {
			throw error("redirect_uri_mismatch", 21322);
		}
		codes.remove(code);
		long seconds = (tokens.get(grant[0]) - System.currentTimeMillis()) / 1000;
		try {
			return new JSONObject().put("access_token", grant[0]).put("remind_in", String.valueOf(seconds))
					.put("expires_in", seconds).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Stand-in's check (used by StatusesAPI): whether the service takes this token now. */
	public static synchronized boolean isTokenValid(String token) {
		Long end = token == null ? null : tokens.get(token);
		return end != null && System.currentTimeMillis() < end;
	}

	private static WeiboException error(String error, int code) {
		try {
			return new WeiboException(new JSONObject().put("error", error).put("error_code", code)
					.put("request", TOKEN_REQUEST).toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
