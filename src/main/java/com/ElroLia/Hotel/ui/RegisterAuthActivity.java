/*
 * Takes an SMS verification code and completes either a new registration or the activation of an
 * existing account. When the intent carries the "map" extra, the code is added to that request and
 * the whole map goes to the "register" loader. Otherwise the mobile and password extras are
 * rebuilt into a map and sent to "auth_register" as three separate arguments. A resend button asks
 * for a new code through "auth_sms". Each loader is stored in the shared static ConstantUtils.task
 * and reports to its own listener.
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
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.HotelExtras;

import java.util.HashMap;
import java.util.Timer;

public class RegisterAuthActivity extends Activity implements OnClickListener {
	
	private LinearLayout bodyLayout;
	private RelativeLayout authLayout;
	private RelativeLayout authContainer;
	private EditText authEdit;
	private HotelExtras userRequest;
	private Button returnButton;
	private Button submitButton;
	Button resendButton;
	Timer countdownTimer;
	int secondsLeft=-1;
	/** Opened from login for an account not yet activated: the code activates it. */
	boolean activating;
	
	/**
	 * Built at field initialisation with this activity, before onCreate has looked up any views.
	 */
	final Handler countdownHandler = new RegisterAuthHandler(this);
	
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
		this.getIntent();
		setContentView(R.layout.register_auth);
		// Coming from registration, a HotelExtras with a params map is expected here; its absence
		// is what selects activation mode below.
		userRequest = (HotelExtras) getIntent().getSerializableExtra("map");
		// Login hands on only the mobile and the MD5 password.
		activating = userRequest == null;
		if (activating) {
			userRequest = new HotelExtras();
			userRequest.params = new HashMap();
			userRequest.params.put("mobile", getIntent().getStringExtra("mobile"));
			userRequest.params.put("password", getIntent().getStringExtra("password"));
		}
		authLayout = (RelativeLayout) findViewById(R.id.auth_layout);
		// Both fields resolve R.id.auth_layout, so they name one view, and its height is set twice
		// to a third of the screen, e.g. 1920 px gives 640 px.
		authContainer = (RelativeLayout) findViewById(R.id.auth_layout);
		bodyLayout = (LinearLayout) findViewById(R.id.body_layout);
		bodyLayout.setPadding(ConstantUtils.ScreenWidth / 20, 0,
				ConstantUtils.ScreenWidth / 20, 0);
		authEdit = (EditText) findViewById(R.id.auth_edit);
		
		authLayout.getLayoutParams().height = ConstantUtils.ScreenHeight / 3;
		authContainer.getLayoutParams().height = ConstantUtils.ScreenHeight / 3;
		submitButton = (Button) findViewById(R.id.submit_btn);
		returnButton = (Button) findViewById(R.id.return_btn);
		resendButton=(Button) findViewById(R.id.resend_btn);
		submitButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		resendButton.setOnClickListener(this);
		
		
	}
	@Override
	public void onClick(View v) {
		if (returnButton == v) {
			// Result 0 is not the 1 that the register screens' onActivityResult closes on, so
			// backing out leaves the calling form open.
			setResult(0);
			this.finish();
		} else if (submitButton == v) {
			if (authEdit.getText() != null
					&& !authEdit.getText().toString().equals("")) {
				// In both modes the code is written into the same params map, so a second submit
				// replaces the earlier actCode.
				userRequest.params.put("actCode", authEdit.getText().toString());
				
				if (activating) {
					ConstantUtils.task = new AsyncDataLoader(this,
							"auth_register");
					// Activation passes positional strings instead of the map: the mobile, the
					// password as received in the extras, then the typed code.
					ConstantUtils.task.execute(userRequest.params.get("mobile"),
							userRequest.params.get("password"), authEdit.getText().toString());
				} else {
					ConstantUtils.task = new AsyncDataLoader(this,
							"register");
					// Registration sends the complete map, which now includes actCode.
					ConstantUtils.task.execute(userRequest.params);
				}
				ConstantUtils.task
						.setLoadDataComplete(new RegisterAuthLoadListener(this));

			} else {
				CustomToast.showToast(this, "验证码不能为空", 1000);
			}
		}
		else if(resendButton==v)
		{
			ConstantUtils.task = new AsyncDataLoader(this,
					"auth_sms");
			// The mobile fills both of the first two positions, and the third argument is an empty
			// string.
			ConstantUtils.task.execute(userRequest.params.get("mobile"),userRequest.params.get("mobile"),"");
			ConstantUtils.task
					.setLoadDataComplete(new SmsCodeLoadListener(this));
		}
	}
}
