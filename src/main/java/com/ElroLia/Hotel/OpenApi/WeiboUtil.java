/*
 * Drives a Weibo OAuth2 login through one shared instance: WeiboMannger returns it, setData
 * records what to share, and GetAuthToken opens authorization. WeiboAuthCallback hands the
 * returned code to fetchTokenAsync, TokenRequestListener stores the token, and LoginSuccessHandler
 * then opens the share screen with the recorded data. These classes share state through this
 * instance's package fields, so setData should run before GetAuthToken.
 */
package com.ElroLia.Hotel.OpenApi;

import android.content.Context;
import android.os.Handler;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.WeiboParameters;

public class WeiboUtil {
	/** 微博 */
	private final String appKey = "YOUR_WEIBO_APP_KEY";
	private final String secretKey = "YOUR_WEIBO_APP_SECRET";
	private final String OAUTH2_ACCESS_TOKEN_URL = "https://open.weibo.cn/oauth2/access_token";
	private final String REDIRECT_URL = "http://www.baidu.com";
	private final String SCOPE = "email,direct_messages_read,direct_messages_write,"
			+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
			+ "follow_app_official_microblog," + "invitation_write";
	/**
	 * Null until TokenRequestListener stores a valid token. isLogin only checks this field, and
	 * nothing here loads a saved token from preferences.
	 */
	Oauth2AccessToken mAccessToken;
	String mCode;
	/** 微博 提供用户认证信息的 */
	private WeiboAuth mWeiboAuth;
	Context context;
	private static WeiboUtil weiboUtil;
	/**
	 * Set by setData and read by LoginSuccessHandler. The two-argument setData leaves img as any
	 * earlier call set it.
	 */
	String content, img, type;

	Handler handler = new LoginSuccessHandler(this);

	public Oauth2AccessToken GetAccessToken() {
		return mAccessToken;
	}

	/**
	 * Singleton: each call switches the kept Context and WeiboAuth to the caller's Context.
	 * Call this first on a thread with a Looper, because the handler binds to the creating thread.
	 */
	public static WeiboUtil WeiboMannger(Context context) {
		if (weiboUtil == null) {
			weiboUtil = new WeiboUtil(context);
		} else if (weiboUtil.context != context) {
			weiboUtil.context = context;
			weiboUtil.mWeiboAuth = new WeiboAuth(context, weiboUtil.appKey,
					weiboUtil.REDIRECT_URL, weiboUtil.SCOPE);
		}
		return weiboUtil;
	}

	private WeiboUtil(Context context) {
		this.context = context;
		mWeiboAuth = new WeiboAuth(context, appKey, REDIRECT_URL, SCOPE);
	}

	public void setData(String type, String content, String img) {
		this.type = type;
		this.content = content;
		this.img = img;
	}

	public void setData(String type, String content) {
		this.type = type;
		this.content = content;
	}

	public void GetAuthToken() {
		mWeiboAuth.authorize(new WeiboAuthCallback(this), 0);
	}

	/**
	 * POSTs the code exchange, and the reply goes to TokenRequestListener. Under OAuth2,
	 * redirect_uri has to match the one given to WeiboAuth.
	 */
	public void fetchTokenAsync(String code, String secret) {
		WeiboParameters requestParams = new WeiboParameters();
		requestParams.put("client_id", appKey);
		requestParams.put("client_secret", secret);
		requestParams.put("grant_type", "authorization_code");
		requestParams.put("code", code);
		requestParams.put("redirect_uri", REDIRECT_URL);
		AsyncWeiboRunner.requestAsync(OAUTH2_ACCESS_TOKEN_URL, requestParams,
				"POST", new TokenRequestListener(this));
	}

	// 是否已经登录
	public boolean isLogin() {
		if (mAccessToken != null) {
			return true;
		} else {
			return false;
		}
	}
}
