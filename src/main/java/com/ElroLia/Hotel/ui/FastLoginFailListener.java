/*
 * Handles the server reply to a fast-login request. A successful reply opens a message dialog
 * whose text depends on the body value; an error code shows the server's description as a toast.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.HashMap;

class FastLoginFailListener implements isLoadDataListener{
	final FastLoginActivity activity;
	FastLoginFailListener(FastLoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void loadComplete(Object object) {
		HashMap result  = (HashMap)object;
		// With code "00000", a body of "true" shows the password-sent notice, and any other body
		// shows the number-already-registered notice.
		if(result.get("errorCode").equals("00000")){
			if(result.get("body").toString().equals("true")){
				Intent intent=new Intent(activity,MsgDialogActivity.class);
				intent.putExtra("title","提示");
				intent.putExtra("content", "密码已发送到您的注册手机号，请注意查收");
				// The login screen stays open under the dialog, so the user can go on from there.
				activity.startActivity(intent);
				
			}else{
				Intent intent=new Intent(activity,MsgDialogActivity.class);
				intent.putExtra("title","提示");
				intent.putExtra("content", "该手机号已经被注册，请更换手机号后重试");
				activity.startActivity(intent);
			}
		}else{
			// Any other code shows errorDesc as the server sent it.
			CustomToast.showToast(activity, result.get("errorDesc").toString(), 1000);
		}
	}
}
