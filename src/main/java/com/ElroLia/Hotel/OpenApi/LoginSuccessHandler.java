/*
 * Once a token is stored, this handler shows a success toast and opens the share screen. It passes
 * along the type and content, plus the image for the hotel type, all read from the shared
 * WeiboUtil.
 */
package com.ElroLia.Hotel.OpenApi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.ui.ShareActivity;

class LoginSuccessHandler extends Handler {

	final WeiboUtil weiboUtil;

	LoginSuccessHandler(WeiboUtil weiboUtil) {
		super();
		this.weiboUtil = weiboUtil;
	}

	@Override
	public void handleMessage(Message msg) {
		CustomToast.showToast(weiboUtil.context, "登录成功", 1000);
		Intent intent = new Intent(weiboUtil.context, ShareActivity.class);
		// type must already be set through setData, since equals is called on it. A type other
		// than app, hotel or comment opens the share screen with no extras.
		if (weiboUtil.type.equals("app")) {
			intent.putExtra("content", weiboUtil.content);
			intent.putExtra("type", weiboUtil.type);
		} else if (weiboUtil.type.equals("hotel")) {
			intent.putExtra("content", weiboUtil.content);
			intent.putExtra("type", weiboUtil.type);
			intent.putExtra("img", weiboUtil.img);
		} else if (weiboUtil.type.equals("comment")) {
			intent.putExtra("content", weiboUtil.content);
			intent.putExtra("type", weiboUtil.type);
		}
		weiboUtil.context.startActivity(intent);
	}
}
