/*
 * Shows a full-screen login form, checks the account and password on the device, then starts an
 * asynchronous "login" load whose completion is handled by LoginLoadListener091. When the
 * launching intent carries a non-empty hotel name, the screen was opened from a booking, and only
 * then are the booking data and stay dates read. The return button uses that same hotel name to
 * decide whether to set a result code before finishing. The checkbox size comes from
 * ConstantUtils.ScreenWidth, so that value must be filled in before this screen is created.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.ToolKit.utils.NetUtils;
import com.ElroLia.Hotel.model.HotelInfo;

import java.util.HashMap;

public class LoginActivity_091 extends Activity implements View.OnClickListener {
	Button loginButton,returnButton;
	TextView forgetPasswordView,registerView;
	CheckBox checkBox;
	EditText accountInput,passwordInput;
	/**
	 * These stay null unless the launching intent carries a non-empty "hotel" extra.
	 */
	String hotelName,startDate,endDate; 
	HotelInfo bookingData;
	
	@Override  
	public void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);  
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.login);
		// 获取传递参数
		Intent intent = getIntent();
		hotelName = intent.getStringExtra("hotel");
		// A missing or empty hotel name means a plain login, so the booking extras are never read
		// and bookingData stays null.
		if(hotelName != null && !hotelName.equals("")){
			bookingData = (HotelInfo) intent.getSerializableExtra("data");
			startDate = intent.getStringExtra("start");
			endDate = intent.getStringExtra("end");
		}
		loginButton = (Button)findViewById(R.id.user_login_logining);
		forgetPasswordView = (TextView)findViewById(R.id.user_login_forgetpassword);
		registerView = (TextView)findViewById(R.id.user_login_register);
		returnButton = (Button)findViewById(R.id.return_btn);
		accountInput = (EditText)findViewById(R.id.user_login_email);
		passwordInput = (EditText)findViewById(R.id.user_login_password);
		
		loginButton.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);
		registerView.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		
		
		
		checkBox = (CheckBox)findViewById(R.id.box);
		ViewGroup.LayoutParams lp = checkBox.getLayoutParams();
		// The box is square, with each side 1/40 of the screen width. Example: a 1080-pixel-wide
		// screen gives 1080 / 40 = 27 pixels per side.
		lp.height = ConstantUtils.ScreenWidth / 40;
		lp.width = ConstantUtils.ScreenWidth / 40;
		
	
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

			}
		} catch (Exception ex) {

		}
	}

	@Override
	public void onClick(View v) {
		// The checks run in order: network, empty account, account length, empty password. The
		// first check that fails shows its toast and stops, so no request is sent.
		if(v == loginButton){
			if(!NetUtils.isNetAvailable(this)){
				CustomToast.showToast(this, "貌似没有网，请检查网络连接状态！", 1000);
			}else if(accountInput.getText() == null || accountInput.getText().toString().equals("")){
				CustomToast.showToast(this, "用户名不能为空", 1000);
			}else if(accountInput.getText().toString().length() != 11){
				CustomToast.showToast(this, "用户名不符合规格", 1000);
			}else if(passwordInput.getText() == null || passwordInput.getText().toString().equals("")){
				CustomToast.showToast(this, "密码不能为空", 1000);
			}else{
				// 登陆
				HashMap param = new HashMap();
				param.put("mobile", accountInput.getText().toString());
				// The account goes under "mobile", and the password is sent only as the hash from
				// CommonUtils, under "password".
				param.put("password", CommonUtils.returnPasswordMD5(passwordInput.getText().toString()));
				// The task goes into the shared ConstantUtils.task slot and replaces whatever task
				// was stored there. The completion listener is attached after execute is called.
				ConstantUtils.task = new AsyncDataLoader(this, "login");
				ConstantUtils.task.execute(param);
				
				ConstantUtils.task.setLoadDataComplete(new LoginLoadListener091(this));
			}
		}else if(v == forgetPasswordView){
			// 忘记密码
			Intent intent = new Intent(LoginActivity_091.this,FindPWActivity.class);
			startActivity(intent);
		}else if(v == registerView){
			// 注册
			Intent intent = new Intent(LoginActivity_091.this,RegisterActivity.class);
			startActivity(intent);
		}else if(v == returnButton){
			// Result code 0 is set only for a plain login. When the screen was entered from a
			// booking, no result is set here.
			if(hotelName == null || hotelName.equals("")){
				this.setResult(0);
			}
			finish();
		}
	}
}
