/*
 * Lets a logged-in user move their account to a new mobile number. onCreate binds the views and
 * sizes rows from the screen dimensions held in ConstantUtils, and onClick handles the three
 * buttons. The resend button checks the entered password against the cached ConstantUtils.userInfo
 * before requesting an SMS code through an AsyncDataLoader. Submit sends the new number, the code,
 * the transformed password and the old number in a second request. Both requests replace the
 * shared ConstantUtils.task and pass the outcome to a listener object that is given this activity.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class EditPhoneActivity extends Activity implements OnClickListener {

	private LinearLayout bodyLayout;
	private LinearLayout oldLayout;
	private RelativeLayout newLayout;
	private LinearLayout pwLayout;
	private LinearLayout submitLayout;
	private EditText mobileEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
	private Button returnButton;
	private Button submitButton;
	Button resendButton;
	Timer timer;
	int resultCode = -1;

	@Override
	public void onClick(View v) {
		// EditUserInfoActivity.onActivityResult only reacts to result 2, so returning 0 here
		// leaves the profile screen open.
		if (v == returnButton) {
			
			this.setResult(0);
			this.finish();
			
		} else if (v == submitButton) { //修改手机
			// Checks run in the order phone, password, code, and only the first one that fails
			// shows a toast. The phone rule checks length only, so any 11 characters pass.
			if (mobileEdit.getText() != null && mobileEdit.getText().length() == 11) {
				if (passwordEdit.getText() != null && !passwordEdit.getText().toString().equals("")) {
					if (codeEdit.getText() != null && codeEdit.getText().length() >= 1) {
						Map<String,String> formData = new HashMap<String,String>();
						formData.put("mobile", mobileEdit.getText().toString());
						formData.put("password", CommonUtils.returnPasswordMD5(passwordEdit.getText().toString()));
						formData.put("actCode", codeEdit.getText().toString());
						// oldMobile comes from the cached user rather than the form, so the
						// request carries both the current number and the requested one.
						formData.put("oldMobile", ConstantUtils.userInfo.mobile);

						ConstantUtils.task = new AsyncDataLoader(EditPhoneActivity.this, "reset_phone");
						ConstantUtils.task.execute(formData);

						ConstantUtils.task.setLoadDataComplete(new EditPhoneResultListener(this));
					} else {
						CustomToast.showToast(EditPhoneActivity.this, "验证码不能为空",
								1000);
					}
				} else {
					CustomToast.showToast(EditPhoneActivity.this, "密码不能为空",
							1000);
				}
			} else {
				CustomToast.showToast(EditPhoneActivity.this, "手机号不符合规格",
						1000);
			}
		} else if (v == resendButton) {  //发送短信验证码
			if (mobileEdit.getText() != null && mobileEdit.getText().length() == 11) {
				if (passwordEdit.getText() != null && !passwordEdit.getText().toString().equals("")) {
					// Unlike submit, this path compares the transformed input with the cached
					// userInfo.password and stops with a toast before any request is made.
					if(CommonUtils.returnPasswordMD5(passwordEdit.getText().toString()).equals(ConstantUtils.userInfo.password)){
						ConstantUtils.task = new AsyncDataLoader(EditPhoneActivity.this, "auth_sms");
						// The SMS request takes the number and two empty strings as its three
						// arguments.
						ConstantUtils.task.execute(mobileEdit.getText().toString() ,"", "");

						ConstantUtils.task.setLoadDataComplete(new SendSmsResultListener(this));
					} else {

						CustomToast.showToast(EditPhoneActivity.this,
								"密码不正确", 1000);
					}
				} else {

					CustomToast.showToast(EditPhoneActivity.this,
								"密码不能为空", 1000);
				}
			} else {
				
				CustomToast.showToast(EditPhoneActivity.this, "手机号不符合规格",
						1000);
			}
		}
	}
	
	final Handler handler = new SmsCountdownHandler(this);
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		try {
			super.onConfigurationChanged(newConfig);
			// Orientation is read, but neither branch acts on it. Any exception from the
			// superclass call or the lookup is caught and discarded.
			int ot = this.getResources().getConfiguration().orientation;
			if (ot == Configuration.ORIENTATION_LANDSCAPE) {
			} else if (ot == Configuration.ORIENTATION_PORTRAIT) {
			}
		} catch (Exception err) {

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.edit_phone);
		bodyLayout = (LinearLayout)findViewById(R.id.body_layout);
		oldLayout = (LinearLayout)findViewById(R.id.old_layout);
		submitLayout = (LinearLayout)findViewById(R.id.submit_layout);
		returnButton = (Button)findViewById(R.id.return_btn);
		submitButton = (Button)findViewById(R.id.submit_btn);
		// The number input is the view with id old_edit and the code input is new_edit, so keep
		// this pairing if the layout changes.
		mobileEdit = (EditText)findViewById(R.id.old_edit);
		codeEdit = (EditText)findViewById(R.id.new_edit);
		resendButton = (Button)findViewById(R.id.resend_btn);
		resendButton.setText("获取验证短信");
		passwordEdit = (EditText)findViewById(R.id.pw_edit);
		newLayout = (RelativeLayout)findViewById(R.id.new_layout);
		pwLayout = (LinearLayout)findViewById(R.id.pw_layout);
		
		
		// Sizes scale with the screen. With ScreenWidth 1080 the body padding is 54 px, and with
		// ScreenHeight 1920 each row is 192 px tall.
		bodyLayout.setPadding(ConstantUtils.ScreenWidth/20, ConstantUtils.ScreenWidth/20, ConstantUtils.ScreenWidth/20, 0);
		oldLayout.getLayoutParams().height = ConstantUtils.ScreenHeight/10;
		submitLayout.getLayoutParams().height = ConstantUtils.ScreenHeight/10;
		pwLayout.getLayoutParams().height = ConstantUtils.ScreenHeight/10;
		newLayout.getLayoutParams().height = ConstantUtils.ScreenHeight/10;
		returnButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		resendButton.setOnClickListener(this);
	}
}
