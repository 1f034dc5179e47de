/*
 * Plain stand-in for the Weibo SDK (com.sina.weibo.sdk.net), not the real SDK.
 *
 * RequestListener: the answer to a Weibo request: the response JSON, or an error.
 */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {

	void onComplete(String response);

	void onWeiboException(WeiboException e);
}
