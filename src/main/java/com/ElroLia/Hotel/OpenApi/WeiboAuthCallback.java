/*
 * Receives the result of the authorization started by GetAuthToken. When the bundle holds a
 * non-empty code, it keeps the code on WeiboUtil and starts the token exchange. Cancel, an error,
 * a null bundle or a missing code stop the login there.
 */
package com.ElroLia.Hotel.OpenApi;

import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthCallback implements WeiboAuthListener {
	final WeiboUtil weiboUtil;

	WeiboAuthCallback(WeiboUtil weiboUtil) {
		this.weiboUtil = weiboUtil;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Bundle values) {
		if (values != null) {
			String code = values.getString("code");
			if (TextUtils.isEmpty(code)) {
				return;
			}
			weiboUtil.mCode = code;
			weiboUtil.fetchTokenAsync(weiboUtil.mCode, "YOUR_WEIBO_APP_SECRET");
		}
	}

	@Override
	public void onWeiboException(WeiboException exception) {
	}
}
