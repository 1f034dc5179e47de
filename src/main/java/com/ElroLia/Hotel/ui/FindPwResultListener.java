/*
 * Handles the server reply to a password-recovery request sent from FindPwView. On error code
 * "00000" it swaps the edit form for the result page and picks the wording by phone or email mode;
 * any other code shows the server's error description as a toast.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.HashMap;

class FindPwResultListener implements isLoadDataListener{
	final FindPwView owner;

	FindPwResultListener(FindPwView owner){
		this.owner = owner;
	}
	
	@Override
	public void loadComplete(Object result) {
		HashMap resultMap = (HashMap) result;
		if (resultMap.get("errorCode").equals("00000")) {
			String body = (String) resultMap.get("body");
			
			owner.resultLayout.setVisibility(View.VISIBLE);
			owner.editLayout.setVisibility(View.GONE);	
			// Only the exact bodies "true" and "false" set the text and the resend button; any
			// other body shows the result page with whatever text it held before.
			if (body.equals("true")) {
				if(owner.byPhone){
					owner.resultText.setText("     已将新密码发送到您的手机，请您采用新密码进行登录，并及时到个人设置页及时修改密码。");
				} else {
					owner.resultText.setText("     已将新密码发送到您的邮箱，请您采用新密码进行登录，并及时到个人设置页及时修改密码。");
				}
				owner.resendButton.setVisibility(View.GONE);
			}
			else {
				if (body.equals("false")) {
					if(owner.byPhone){
						owner.resultText.setText("     验证失败，请重新确认输入的手机号码及验证码信息");
					} else {
						owner.resultText.setText("     您输入的邮箱不存在，请确认后重新输入。");
					}
					owner.resendButton.setVisibility(View.VISIBLE);
				}
			}
			
		} else {
			CustomToast.showToast(owner.activity, resultMap.get("errorDesc").toString(), 1000);
		}
	}

}
