/*
 * Resets a forgotten password in one of two modes picked by the top buttons: by phone, with a new
 * password, its repetition and an SMS code, or by email, with the phone number and an address.
 * onClick switches modes by swapping backgrounds and the visible body, and sends the submit button
 * to resetByPhone or resetByEmail by the mode field. The code button starts an "auth_sms" request
 * for the phone number. Each request replaces the static ConstantUtils.task and reports to a
 * listener built with this activity, while onCreate sizes most views from the screen size in
 * ConstantUtils.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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
import java.util.Timer;

public class FindPWActivity extends Activity implements OnClickListener {
	private RelativeLayout phoneLayout;
	private RelativeLayout emailLayout;
	private LinearLayout phoneBody;
	private LinearLayout submitLayout;
	private LinearLayout emailBody;
	private RelativeLayout phoneLayout1;
	private RelativeLayout pwLayout;
	private RelativeLayout repwLayout;
	private RelativeLayout codeLayout;
	private EditText phoneEdit;
	private EditText pwEdit;
	private EditText repwEdit;
	private EditText codeEdit;
	Timer timer;
	private Button phoneBtn;
	private Button emailBtn;
	private Button returnBtn;
	Button codeBtn;
	private Button submitBtn;
	private RelativeLayout emailPhoneLayout;
	private RelativeLayout emailLayout2;
	private EditText emailPhoneEdit;
	private EditText emailEdit;
	/**
	 * Starts at -1, but onCreate sets 0, so phone mode is active first; onClick only ever sets 0
	 * or 1.
	 */
	private int mode = -1;// mode:0表示手机找回，mode:1表示邮箱找回。
	/**
	 * time, timer and codeBtn are package-private, so classes in this package can reach them.
	 */
	int time = -1;
	/**
	 * One map is reused by both submit paths; each clears it first so keys from the other mode are
	 * not sent.
	 */
	private HashMap params = new HashMap();
	final Handler handler = new FindPwCountdownHandler(this);

	// 点击邮箱找回时的提交过程
	public void resetByEmail() {
		// EditText.length() counts the text, so numbers shorter than 11 are rejected but longer
		// ones pass.
		if (emailPhoneEdit.getText() == null
				|| emailPhoneEdit.length() < 11) {
			CustomToast.showToast(this, "手机号不符合规格", 100);
			return;
		}
		// The only format rule is that the trimmed text contains "@", so "a@" passes.
		if (emailEdit.getText() == null
				|| emailEdit.getText().toString().trim().equals("")
				|| emailEdit.getText().toString().trim().indexOf("@") < 0) {
			CustomToast.showToast(this, "邮箱不符合要求", 100);
			return;
		}
		params.clear();
		params.put("mobile", emailPhoneEdit.getText().toString());
		// Both values are sent as typed, untrimmed.
		params.put("email", emailEdit.getText().toString());
		ConstantUtils.task = new AsyncDataLoader(this,"findpwd_email");
		ConstantUtils.task.execute(params);
		ConstantUtils.task.setLoadDataComplete(new FindPwSubmitListener(this));	
	}
	/**
	 * Checks run in order and stop at the first failure, so only one message is shown per tap.
	 */
	public void resetByPhone() {
		if (phoneEdit.getText() == null
				|| phoneEdit.length() < 11) {
			CustomToast.showToast(this, "手机号不符合规格", 100);
			return;
		} else if (pwEdit.getText() == null
				|| pwEdit.getText().toString().trim().equals("")
				|| pwEdit.length() < 6) {
			CustomToast.showToast(this, "密码长度不符合要求", 100);
			return;
		} else if (repwEdit.getText() == null
				|| !repwEdit.getText().toString()
						.equals(pwEdit.getText().toString())) {
			CustomToast.showToast(this, "两次输入密码不一致", 100);
			return;
		} else if (codeEdit.getText() == null
				|| codeEdit.getText().toString().trim().equals("")) {
			CustomToast.showToast(this, "验证码不能为空", 100);
			return;
		}
		params.clear();
		// Only the MD5 of the new password is sent, along with the number and the code under
		// "actCode".
		params.put("password",CommonUtils.returnPasswordMD5(pwEdit.getText().toString()));
		params.put("mobile", phoneEdit.getText().toString());
		params.put("actCode", codeEdit.getText().toString());
		ConstantUtils.task = new AsyncDataLoader(this,"repw_pw");
		ConstantUtils.task.execute(params);
		ConstantUtils.task.setLoadDataComplete(new ModifyPwListener(this));
	}


	@Override
	public void onClick(View v) {
		if (v == phoneBtn) {
			// The guard skips restyling when the tapped mode is already active.
			if (mode != 0) {
				mode = 0;
				phoneBtn.setBackgroundResource(R.drawable.comment_selected_bg);
				emailBtn.setBackgroundColor(getResources().getColor(
						R.color.table_grey));
				phoneBody.setVisibility(View.VISIBLE);
				emailBody.setVisibility(View.GONE);
			}
		} else if (v == emailBtn) {
			if (mode != 1) {
				mode = 1;
				phoneBtn.setBackgroundColor(getResources().getColor(
						R.color.table_grey));
				emailBtn.setBackgroundResource(R.drawable.comment_selected_bg);
				phoneBody.setVisibility(View.GONE);
				emailBody.setVisibility(View.VISIBLE);
			}
		} else if (v == returnBtn) {
			finish();
		} else if (submitBtn == v) {
			// Any mode other than 0 takes the email path.
			if (mode == 0) {
				resetByPhone();
			} else {
				resetByEmail();
			}
		} else if (codeBtn == v) {
			// The code request reads phoneEdit, not the email-mode number field.
			if (phoneEdit.getText() == null
					|| phoneEdit.length() < 11) {
				CustomToast.showToast(this, "手机号不符合规格", 100);
				return;
			}
			else{
				ConstantUtils.task = new AsyncDataLoader(this,"auth_sms");
				ConstantUtils.task.execute(phoneEdit.getText().toString(),"","find");
				ConstantUtils.task.setLoadDataComplete(new FindPwSendCodeListener(this));
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			final int orientation = getResources().getConfiguration().orientation;
			if (orientation != Configuration.ORIENTATION_LANDSCAPE) {

			} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {

			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.find_password);
		phoneLayout = (RelativeLayout) findViewById(R.id.phone_layout);
		emailLayout = (RelativeLayout) findViewById(R.id.email_layout);
		phoneBody = (LinearLayout) findViewById(R.id.body_layout1);
		submitBtn = (Button) findViewById(R.id.submit);
		submitLayout = (LinearLayout) findViewById(R.id.submit_layout);
		phoneBtn = (Button) findViewById(R.id.phone_btn);
		emailBtn = (Button) findViewById(R.id.email_btn);
		returnBtn = (Button) findViewById(R.id.return_btn);
		// Each tab container takes half the screen width, for example 360 px on a 720 px screen.
		phoneLayout.getLayoutParams().width = ConstantUtils.ScreenWidth / 2;
		emailLayout.getLayoutParams().width = ConstantUtils.ScreenWidth / 2;
		ViewGroup.LayoutParams params2 = phoneBtn.getLayoutParams();
		params2.width = ConstantUtils.ScreenWidth / 2;
		// Multiplying before dividing keeps the 8 percent: 1280 * 8 / 100 is 102 px, while 8 / 100
		// first would be 0 in integer math.
		params2.height = ConstantUtils.ScreenHeight * 8 / 100;
		params2 = emailBtn.getLayoutParams();
		params2.width = ConstantUtils.ScreenWidth / 2;
		params2.height = ConstantUtils.ScreenHeight * 8 / 100;

		submitLayout.setPadding(ConstantUtils.ScreenWidth / 40, 0,
				ConstantUtils.ScreenWidth / 40, 0);
		// Phone-body padding is one twentieth of the width, 36 px on a 720 px screen.
		phoneBody.setPadding(ConstantUtils.ScreenWidth / 20,
				ConstantUtils.ScreenWidth / 20,
				ConstantUtils.ScreenWidth / 20, 0);
		phoneLayout1 = (RelativeLayout) findViewById(R.id.phone_layout1);
		pwLayout = (RelativeLayout) findViewById(R.id.pw_layout);
		repwLayout = (RelativeLayout) findViewById(R.id.repw_layout);
		codeLayout = (RelativeLayout) findViewById(R.id.code_layout);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		pwEdit = (EditText) findViewById(R.id.pw_edit);
		repwEdit = (EditText) findViewById(R.id.repw_edit);
		codeEdit = (EditText) findViewById(R.id.code_edit);
		codeBtn = (Button) findViewById(R.id.code_btn);
		// Phone mode is set directly rather than through onClick, so the initial visibility of
		// both bodies comes from the layout file.
		mode = 0;
		phoneBtn.setBackgroundResource(R.drawable.comment_selected_bg);
		emailBtn.setBackgroundColor(getResources().getColor(
				R.color.table_grey));
		phoneBtn.setOnClickListener(this);
		emailBtn.setOnClickListener(this);
		returnBtn.setOnClickListener(this);
		codeBtn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		// Phone-mode rows are one fifteenth of the screen height, 85 px for 1280 px.
		pwLayout.getLayoutParams().height = ConstantUtils.ScreenHeight / 15;
		repwLayout.getLayoutParams().height = ConstantUtils.ScreenHeight / 15;
		phoneLayout1.getLayoutParams().height = ConstantUtils.ScreenHeight / 15;
		codeLayout.getLayoutParams().height = ConstantUtils.ScreenHeight / 15;

		// 邮箱模式
		emailBody = (LinearLayout) findViewById(R.id.body_layout2);
		emailPhoneLayout = (RelativeLayout) findViewById(R.id.email_phone_layout);
		emailLayout2 = (RelativeLayout) findViewById(R.id.email_layout2);
		emailPhoneEdit = (EditText) findViewById(R.id.email_phone_edit);
		emailEdit = (EditText) findViewById(R.id.email_edit);
		// Left and top padding are an eighteenth of the width and right padding a tenth: 40, 40
		// and 72 px on a 720 px screen.
		emailBody.setPadding(ConstantUtils.ScreenWidth / 18,
				ConstantUtils.ScreenWidth / 18,
				ConstantUtils.ScreenWidth / 10, 0);
		// Email-mode rows are one tenth of the screen height, 128 px for 1280 px.
		emailPhoneLayout.getLayoutParams().height = ConstantUtils.ScreenHeight / 10;
		emailLayout2.getLayoutParams().height = ConstantUtils.ScreenHeight / 10;
	}
}
