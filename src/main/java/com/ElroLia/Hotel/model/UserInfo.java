package com.ElroLia.Hotel.model;

import java.io.Serializable;

/**
 * The signed-in user, as login4json, reg4json and fastreg4json return it. ConstantUtils.userInfo
 * holds the current one (null when nobody is signed in). Text fields start as empty strings.
 */
public class UserInfo implements Serializable
{
	public String userId = "";
	public String password = "";	// lowercase hex MD5
	public String mobile = "";
	public String sex = "";
	public String birthday = "";	// epoch seconds
	public String email = "";
	public String createTime = "";
	public String preference = "";
	public String name = "";
	public String type = "";
	public String ctripId = "";		// user/get-ctrip-uuid, the supplier's UniqueID of type 1

}
