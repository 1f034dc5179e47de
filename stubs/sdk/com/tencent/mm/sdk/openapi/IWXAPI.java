/*
 * Plain stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi), not the real SDK.
 *
 * IWXAPI: the app's link to WeChat (made by WXAPIFactory).
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	/** Sends a pay request to WeChat; false if it could not be sent. */
	boolean sendReq(PayReq req);
}
