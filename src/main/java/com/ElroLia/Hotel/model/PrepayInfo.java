package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * The WeChat prepay order that wechat/unified returns. Text fields start as empty strings.
 */
public class PrepayInfo implements Serializable
{
	public String appid = "";
	public String partnerid = "";
	public String prepayid = "";
	public String packageValue = "";
	public String noncestr = "";
	public String timestamp = "";
	public String sign = "";
}
