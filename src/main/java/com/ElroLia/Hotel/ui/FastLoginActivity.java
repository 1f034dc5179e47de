/*
 * Collects a mobile number and a password and sends them through background AsyncDataLoader
 * requests. onCreate reads the launch extras, binds the views and routes every button to onClick,
 * which validates the fields and starts the matching request. Each request is stored in the static
 * ConstantUtils.task, replacing the earlier reference, and its result goes to a listener built
 * with this activity.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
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
import com.ElroLia.Hotel.model.HotelInfo;

import java.util.HashMap;

public class FastLoginActivity extends Activity implements OnClickListener{

	private Button returnButton;
	private Button submitButton;
	private Button newPwButton;
	private Button findPwButton;
	private LinearLayout bodyLayout;
	private EditText phoneEdit;
	private EditText pwEdit;
	/**
	 * Values from the launching intent; getStringExtra gives null when the caller did not put the
	 * extra.
	 */
	String start,end;
	HotelInfo data;
	private HashMap params = new HashMap();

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
		setContentView(R.layout.fast_login);
		Intent intent = this.getIntent();
		// The "data" extra must be a HotelInfo when present, otherwise the cast throws
		// ClassCastException.
		data = (HotelInfo)intent.getSerializableExtra("data");
		start = intent.getStringExtra("start");
		end = intent.getStringExtra("end");
		bodyLayout = (LinearLayout)findViewById(R.id.body_layout);
		returnButton = (Button)findViewById(R.id.return_btn);
		submitButton = (Button)findViewById(R.id.submit_btn);
		phoneEdit = (EditText)findViewById(R.id.phone_edit);
		pwEdit =  (EditText)findViewById(R.id.pw_edit);	
		newPwButton =  (Button)findViewById(R.id.new_pw);
		findPwButton = (Button)findViewById(R.id.find_pw);
		// Padding is one fortieth of the screen width held in ConstantUtils, for example 720 px
		// gives 18 px on left, top and right; that width must be set before this screen opens.
		bodyLayout.setPadding(ConstantUtils.ScreenWidth/40, ConstantUtils.ScreenWidth/40, ConstantUtils.ScreenWidth/40, 0);
		returnButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		findPwButton.setOnClickListener(this);
		newPwButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		if(findPwButton==view){
			startActivity(new Intent(FastLoginActivity.this,FindPWActivity.class));
		}
		else if(view == returnButton){
			finish();
		}
		else if(newPwButton == view){
			// The empty check runs before the length check, so an empty field gets its own
			// message.
			if(phoneEdit.getText() == null || phoneEdit.getText().toString().equals("")){
				CustomToast.showToast(FastLoginActivity.this, "手机号不能为空", 1000);
				return;
			}
			// The number must have exactly 11 characters; their content is not checked, so any 11
			// characters pass.
			if(phoneEdit.getText().toString().length()!=11){
				CustomToast.showToast(FastLoginActivity.this, "手机号不符合规格", 1000);
				return;
			}
			ConstantUtils.task = new AsyncDataLoader(this,"fast_get");
			// Only the raw number goes to the "fast_get" request; the password field is not read
			// on this path.
			ConstantUtils.task.execute(phoneEdit.getText().toString());
			ConstantUtils.task.setLoadDataComplete(new FastLoginFailListener(this));
		}
		else if(view == submitButton){
			if(phoneEdit.getText() == null || phoneEdit.getText().toString().equals("")){
				CustomToast.showToast(FastLoginActivity.this, "手机号不能为空", 1000);
				return;
			}
			if(phoneEdit.getText().toString().length()!=11){
				CustomToast.showToast(FastLoginActivity.this, "手机号不符合规格", 1000);
				return;
			}
			// Not trimmed, so a password made only of spaces passes.
			if(pwEdit.getText() == null || pwEdit.getText().toString().equals("")){
				CustomToast.showToast(FastLoginActivity.this, "密码不能为空", 1000);
				return;
			}
			ConstantUtils.task = new AsyncDataLoader(this,"fast_register");
			// The password is hashed with CommonUtils.returnPasswordMD5 before it is handed to the
			// request, so the typed text itself is not sent.
			ConstantUtils.task.execute(phoneEdit.getText().toString(),CommonUtils.returnPasswordMD5(pwEdit.getText().toString()));
			ConstantUtils.task.setLoadDataComplete(new FastLoginSuccessListener(this));		
		}
	}
}
