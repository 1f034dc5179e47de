/*
 * Signs a user in with an 11-character account and a password, and can carry hotel booking details
 * from the screen that opened it. onCreate stores those details only when a non-empty "hotel"
 * extra is present, then binds the views and listeners and sizes the checkbox. onClick validates
 * the input and starts an AsyncDataLoader "login" task whose completion is handled by
 * LoginLoadListener. The two text links open FindPWActivity or RegisterActivity on top of this
 * screen.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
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
import java.util.Map;

public class LoginActivity extends Activity implements OnClickListener {

	Button loginButton;
	Button backButton;
	TextView forgetPasswordView;
	TextView registerView;
	CheckBox checkBox;
	EditText accountEdit;
	EditText passwordEdit;

	// 如果是酒店订单页传入的，额外获取酒店订单的信息
	HotelInfo bookingData;
	/**
	 * Filled only when the "hotel" extra is non-empty; otherwise these stay null.
	 */
	String startDate;
	String endDate;
	String hotelName;

	@Override
	public void onClick(View v) {
		if (v == loginButton) {
			// Checks run in order and stop at the first failure, each showing a toast for 1000 ms:
			// network, empty account, length other than 11, empty password.
			if (!NetUtils.isNetAvailable(this)) {
				CustomToast.showToast(this, "貌似没有网，请检查网络连接状态！", 1000);
			} else if (accountEdit.getText() == null
					|| accountEdit.getText().toString().equals("")) {
				CustomToast.showToast(this, "用户名不能为空", 1000);
			} else if (accountEdit.getText().toString().length() != 11) {
				CustomToast.showToast(this, "用户名不符合规格", 1000);
			} else if (passwordEdit.getText() == null
					|| passwordEdit.getText().toString().equals("")) {
				CustomToast.showToast(this, "密码不能为空", 1000);
			} else {
				// The account is sent unchanged under "mobile" and the password in its CommonUtils
				// MD5 form under "password".
				Map map1 = new HashMap<String, String>();
				map1.put("mobile", accountEdit.getText().toString());
				map1.put("password",
						CommonUtils.returnPasswordMD5(passwordEdit.getText()
								.toString()));
				// The task is stored in the shared ConstantUtils.task field, replacing any task
				// already held there, and the completion listener is attached to it after execute.
				ConstantUtils.task = new AsyncDataLoader(this, "login");
				ConstantUtils.task.execute(map1);
				ConstantUtils.task
						.setLoadDataComplete(new LoginLoadListener(this));
			}
		} else if (v == forgetPasswordView) {
			startActivity(new Intent(this, FindPWActivity.class));
		} else if (v == registerView) {
			startActivity(new Intent(this, RegisterActivity.class));
		} else if (v == backButton) {
			// Result 0 is set only when no hotel extra came in; with one, back finishes without
			// setting a result here.
			if (hotelName == null || hotelName.equals("")) {
				this.setResult(0);
			}
			finish();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.login);
		Intent fromIntent = getIntent();
		hotelName = fromIntent.getStringExtra("hotel");
		if (hotelName != null && !hotelName.equals("")) {
			bookingData = (HotelInfo) fromIntent.getSerializableExtra("data");
			startDate = fromIntent.getStringExtra("start");
			endDate = fromIntent.getStringExtra("end");
		}

		// 绑定对象
		loginButton = (Button) findViewById(R.id.user_login_logining);
		forgetPasswordView = (TextView) findViewById(R.id.user_login_forgetpassword);

		registerView = (TextView) findViewById(R.id.user_login_register);
		backButton = (Button) findViewById(R.id.return_btn);

		accountEdit = (EditText) findViewById(R.id.user_login_email);
		passwordEdit = (EditText) findViewById(R.id.user_login_password);

		loginButton.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);
		registerView.setOnClickListener(this);
		backButton.setOnClickListener(this);

		checkBox = (CheckBox) findViewById(R.id.box);
		LayoutParams params = checkBox.getLayoutParams();
		// The checkbox is made a square one fortieth of the screen width, for example 18 px on a
		// 720 px screen.
		params.height = ConstantUtils.ScreenWidth/40;
		params.width = ConstantUtils.ScreenWidth/40;
		
	}
}
