/*
 * Plain stand-in for the WeChat SDK (com.tencent.mm.sdk.modelpay), not the real SDK.
 *
 * PayReq: a WeChat Pay request made from the server's prepay order.
 */
package com.tencent.mm.sdk.modelpay;

public class PayReq {

	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
}
