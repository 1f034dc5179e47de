/*
 * Changes the logged-in user's password. onClick checks that the old and new passwords each have
 * at least 6 characters and that the new one is typed the same way twice. It then sends the user
 * id and mobile from ConstantUtils.userInfo, with the hashed old and new passwords, to the
 * "reset_pw" loader, whose outcome goes to ResetPwLoadListener. The loader is kept in the shared
 * static ConstantUtils.task.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.HashMap;

public class ResetPwActivity extends Activity implements OnClickListener {

	private LinearLayout bodyLayout;
	private LinearLayout oldLayout;
	private LinearLayout newLayout;
	private LinearLayout renewLayout;
	private Button returnButton;
	private Button submitButton;
	private EditText oldEdit;
	private EditText newEdit;
	private EditText reEdit;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			int orientation = getResources().getConfiguration().orientation;
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

			} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {

			}
		} catch (Exception ex) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.repassword);
		// The row layouts are looked up but are neither sized nor given listeners here.
		bodyLayout = (LinearLayout) findViewById(R.id.body_layout);
		oldLayout = (LinearLayout) findViewById(R.id.old_layout);
		newLayout = (LinearLayout) findViewById(R.id.new_layout);
		renewLayout = (LinearLayout) findViewById(R.id.renew_layout);
		returnButton = (Button) findViewById(R.id.return_btn);
		submitButton = (Button) findViewById(R.id.submit_btn);
		oldEdit = (EditText) findViewById(R.id.old_edit);
		newEdit = (EditText) findViewById(R.id.new_edit);
		reEdit = (EditText) findViewById(R.id.re_edit);
		returnButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (returnButton == v) {
			// Backing out reports result 0 to a caller that started this screen for a result.
			setResult(0);
			this.finish();
		} else if (submitButton == v) {
			// Lengths count the raw text, so spaces count toward the 6, and the repeat must equal
			// the new password exactly: "abc123" and "abc123 " are rejected as different.
			if (oldEdit.getText() == null || oldEdit.getText().length() < 6) {
				CustomToast.showToast(this, "密码不能低于6位", 1000);
				return;
			} else {
				if (newEdit.getText() == null || newEdit.getText().length() < 6) {
					CustomToast.showToast(this, "密码不能低于6位", 1000);
					return;
				} else if (reEdit.getText() == null
						|| !reEdit.getText().toString()
								.equals(newEdit.getText().toString())) {
					CustomToast.showToast(this, "两次输入新密码不一致", 1000);
					return;
				}
			}
			// ConstantUtils.userInfo must already be set before submit, since its userId and
			// mobile are read directly.
			HashMap request = new HashMap();
			request.put("userId", ConstantUtils.userInfo.userId);
			// Old and new passwords both go through CommonUtils.returnPasswordMD5, so neither is
			// put into the request as typed.
			request.put("password", CommonUtils.returnPasswordMD5(newEdit
					.getText().toString()));
			request.put("oldPwd", CommonUtils.returnPasswordMD5(oldEdit
					.getText().toString()));
			request.put("mobile", ConstantUtils.userInfo.mobile);
			ConstantUtils.task = new AsyncDataLoader(this,
					"reset_pw");
			ConstantUtils.task.execute(request);
			ConstantUtils.task
					.setLoadDataComplete(new ResetPwLoadListener(this));
		}
	}
}
