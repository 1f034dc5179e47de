/*
 * Parses the token endpoint's reply to fetchTokenAsync. If the session is valid, it stores the
 * token on WeiboUtil, in the private userInfo preferences under weibo, and in ConstantUtils, then
 * signals LoginSuccessHandler. An invalid reply or a request error ends the flow without notice.
 */
package com.ElroLia.Hotel.OpenApi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

class TokenRequestListener implements RequestListener {
	final WeiboUtil weiboUtil;

	TokenRequestListener(WeiboUtil weiboUtil) {
		this.weiboUtil = weiboUtil;
	}

	@Override
	public void onComplete(String response) {
		Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(response);
		if (token != null && token.isSessionValid()) {
			weiboUtil.mAccessToken = token;
			SharedPreferences userInfo = weiboUtil.context
					.getSharedPreferences("userInfo",
							Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = userInfo.edit();
			editor.putString("weibo", weiboUtil.mAccessToken.getToken());
			// commit writes synchronously, so the token is saved before the success message is
			// sent.
			editor.commit();
			ConstantUtils.mAccessToken = weiboUtil.mAccessToken.getToken();
			// The message is empty because the handler reads everything it needs from weiboUtil.
			Message msg = new Message();
			weiboUtil.handler.sendMessage(msg);
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
	}
}
