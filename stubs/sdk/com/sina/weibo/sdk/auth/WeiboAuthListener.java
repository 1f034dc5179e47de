/*
 * Plain stand-in for the Weibo SDK (com.sina.weibo.sdk.auth), not the real SDK.
 *
 * WeiboAuthListener: the outcome of WeiboAuth.authorize: a Bundle with the authorisation
 * "code", a cancel, or an error.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {

	void onComplete(Bundle values);

	void onCancel();

	void onWeiboException(WeiboException e);
}
