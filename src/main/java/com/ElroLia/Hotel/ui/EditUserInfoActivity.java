/*
 * Shows and saves the logged-in user's profile, and opens the phone-change and password-change
 * screens. onCreate fills the form from the cached ConstantUtils.userInfo, selects a gender radio
 * button and builds a birth-date picker; GenderCheckedListener and DateTimeSetListener receive
 * this activity. On submit, onClick validates phone and email. It then sends the account keys from
 * the cache, plus whichever optional fields are filled, through an AsyncDataLoader, and keeps a
 * matching UserInfo in userInfoRequest. When a child screen reports result 2, the cached user is
 * dropped and the same result is passed back to this screen's caller.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.datatime.MyDateTimePickerDialog;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;
import com.ElroLia.Hotel.model.UserInfo;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class EditUserInfoActivity extends Activity implements OnClickListener {

	private RelativeLayout nameLayout;
	private RelativeLayout sexLayout;
	private RelativeLayout dateLayout;
	private RelativeLayout mailLayout;
	private RelativeLayout phoneLayout;
	private LinearLayout bodyLayout;
	private EditText phoneEdit;
	private EditText nameEdit;
	private EditText mailEdit;
	private EditText preferenceEdit;
	private Button returnButton;
	private Button submitButton;
	private RadioGroup sexGroup;
	private RadioButton maleButton;
	private RadioButton femaleButton;
	private Button dateButton;
	private RelativeLayout changePwLayout;
	private RelativeLayout changePhoneLayout;
	
	TextView dateView;
	String dateText;
	String birthday = "";
	String sex;
	private MyDateTimePickerDialog datePickerDialog;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both child screens are started with request code 2, so this handles either one. Result 2
		// clears ConstantUtils.userInfo, raises RefreshUserStatus, forwards 2 to this screen's own
		// caller and closes it.
		if (requestCode == 2 && resultCode == 2) {
			ConstantUtils.RefreshUserStatus = true;
			ConstantUtils.userInfo = null;
			this.setResult(2);
			finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v == returnButton) {
			finish();
		} else if (v == dateButton) {
			datePickerDialog.show();
		} else if (v == changePhoneLayout) {
			Intent intent = new Intent(EditUserInfoActivity.this, EditPhoneActivity.class);
			startActivityForResult(intent, 2);
		} else if (v == changePwLayout) {
			Intent intent = new Intent(EditUserInfoActivity.this, ResetPwActivity.class);
			startActivityForResult(intent, 2);
		} else if (v == submitButton) {
			// The phone text only has to be non-empty. The mobile actually sent below is the
			// cached userInfo.mobile, so edits to this field are not submitted.
			if (phoneEdit.getText() != null && !phoneEdit.getText().toString().equals("")) {
				String email = mailEdit.getText().toString().trim();		
		        // An empty email is allowed. A non-empty one must pass CommonUtils.isEmail on its
		        // trimmed form, while the value sent later is the untrimmed text of the field.
		        if (!"".equals(email) && !CommonUtils.isEmail(email)) {
		        	Toast.makeText(getApplicationContext(), "邮箱格式不正确", Toast.LENGTH_SHORT).show();
		        }else{
		        	Map<String,String> formData = new HashMap<String,String>();
					// userId, password and mobile always come from the cache, so
					// ConstantUtils.userInfo must be non-null at this point.
					formData.put("userId", ConstantUtils.userInfo.userId);
					formData.put("password", ConstantUtils.userInfo.password);
					formData.put("mobile", ConstantUtils.userInfo.mobile);
					userInfoRequest = new com.ElroLia.Hotel.model.UserInfo();
					userInfoRequest.userId = ConstantUtils.userInfo.userId;
					userInfoRequest.password = ConstantUtils.userInfo.password;
					userInfoRequest.mobile = ConstantUtils.userInfo.mobile;
					// sex is put on every save, even when null, because onCreate seeds it straight
					// from the cache.
					userInfoRequest.sex = sex;
					
					formData.put("sex", sex);
					// Optional fields are added only when non-empty, so a cleared field is left
					// out of the request rather than sent as a blank.
					if (mailEdit.getText() != null && !mailEdit.getText().toString().equals("")) {
						formData.put("email", mailEdit.getText().toString());
						userInfoRequest.email = mailEdit.getText().toString();
					}
					if (nameEdit.getText() != null && !nameEdit.getText().toString().equals("")) {
						formData.put("name", nameEdit.getText().toString());
						userInfoRequest.name = nameEdit.getText().toString();
					}
					// birthday starts as the raw cached value set in onCreate, or as empty when
					// the cache had none.
					if (birthday != null && !birthday.equals("")) {
						formData.put("birthday", birthday);
						userInfoRequest.birthday = birthday;
					}
					if (preferenceEdit.getText() != null && !preferenceEdit.getText().toString().equals("")) {
						formData.put("preference", preferenceEdit.getText().toString());
						userInfoRequest.preference = preferenceEdit.getText().toString();
					}
										
					ConstantUtils.task = new AsyncDataLoader(EditUserInfoActivity.this, "edit_user");
					ConstantUtils.task.execute(formData);

					// The listener is built with this activity, which exposes userInfoRequest at
					// package level.
					ConstantUtils.task.setLoadDataComplete(new UserInfoSaveListener(this));
		        }
								
			} else {
				
				CustomToast.showToast(EditUserInfoActivity.this, "手机号不能为空",
						1000);
			}
		}	
	}
	/**
	 * Holds a fresh UserInfo on each submit, carrying the values that were just sent.
	 */
	UserInfo userInfoRequest;

	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		try {
			super.onConfigurationChanged(newConfig);
			// Orientation is read, but neither branch acts on it, and any exception is caught and
			// discarded.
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
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.edit_userinfo);
		nameLayout = (RelativeLayout)findViewById(R.id.name_layout);
		sexLayout = (RelativeLayout)findViewById(R.id.sex_layout);
		dateLayout = (RelativeLayout)findViewById(R.id.date_layout);
		mailLayout = (RelativeLayout)findViewById(R.id.mail_layout);
		bodyLayout = (LinearLayout)findViewById(R.id.body_layout);		
		phoneLayout = (RelativeLayout)findViewById(R.id.phone_layout);
		returnButton = (Button)findViewById(R.id.return_btn);
		submitButton = (Button)findViewById(R.id.submit_btn);
		preferenceEdit = (EditText)findViewById(R.id.lover_edit);
		mailEdit = (EditText)findViewById(R.id.mail_edit);
		dateView = (TextView)findViewById(R.id.date_edit);
		dateButton = (Button)findViewById(R.id.date_navi);
		sexGroup = (RadioGroup)findViewById(R.id.sex_edit);
		maleButton = (RadioButton)findViewById(R.id.radioMale);
		femaleButton = (RadioButton)findViewById(R.id.radioFemale);
		nameEdit = (EditText)findViewById(R.id.name_edit);		
		phoneEdit = (EditText)findViewById(R.id.phone_edit);
		
		bodyLayout.setPadding(ConstantUtils.ScreenWidth/20, ConstantUtils.ScreenWidth/20, ConstantUtils.ScreenWidth/20, 0);		
		// Each row is a fifteenth of the screen height; for example, ScreenHeight 1920 gives 128
		// px.
		nameLayout.getLayoutParams().height = ConstantUtils.ScreenHeight/15;
		sexLayout.getLayoutParams().height = ConstantUtils.ScreenHeight/15;
		dateLayout.getLayoutParams().height = ConstantUtils.ScreenHeight/15;
		mailLayout.getLayoutParams().height = ConstantUtils.ScreenHeight/15;
		phoneLayout.getLayoutParams().height = ConstantUtils.ScreenHeight/15;
		
		changePwLayout = (RelativeLayout)findViewById(R.id.edit_pw);
		changePhoneLayout = (RelativeLayout)findViewById(R.id.edit_phone);
		
		if (ConstantUtils.userInfo != null) {
			// A name stored as the literal text "null" is shown as an empty field. The name itself
			// must be non-null whenever a user is cached.
			if (ConstantUtils.userInfo.name.equals("null")) {
				nameEdit.setText("");
			} else {
				nameEdit.setText(ConstantUtils.userInfo.name);
			}
			phoneEdit.setText(ConstantUtils.userInfo.mobile);	
			if (ConstantUtils.userInfo.email != null && !ConstantUtils.userInfo.email.equals("")) {
				mailEdit.setText(ConstantUtils.userInfo.email);
			}
			if (ConstantUtils.userInfo.birthday != null && !ConstantUtils.userInfo.birthday.equals("")) {
				// birthday must be a decimal string holding a long; Long.valueOf throws
				// NumberFormatException for anything else. The value is displayed in the "notice"
				// format of DateUtils.
				dateView.setText(DateUtils.dateFormat(Long.valueOf(ConstantUtils.userInfo.birthday), "notice"));
				dateText = DateUtils.dateFormat(Long.valueOf( ConstantUtils.userInfo.birthday), "notice");
				birthday = ConstantUtils.userInfo.birthday;
			}
			if (ConstantUtils.userInfo.preference != null && !ConstantUtils.userInfo.preference.equals("")) {
				preferenceEdit.setText(ConstantUtils.userInfo.preference);
			}
		}
		returnButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		dateButton.setOnClickListener(this);
		changePwLayout.setOnClickListener(this);
		changePhoneLayout.setOnClickListener(this);
		
		// Only the exact text "男" selects male. Any other value, or no cached user at all, selects
		// female.
		if (ConstantUtils.userInfo != null && "男".equals(ConstantUtils.userInfo.sex)) {
			maleButton.setChecked(true);
		} else {
			femaleButton.setChecked(true);
		} 
		// The buttons are checked before the listener is attached, so this first selection fires
		// no callback, and sex is seeded directly from the cache instead. A cached value other
		// than "男" therefore shows female while sex keeps the cached text.
		sex = ConstantUtils.userInfo != null ? ConstantUtils.userInfo.sex : null;
		 
		sexGroup.setOnCheckedChangeListener(new GenderCheckedListener(this));		
				
		// The picker offers years from 1905 up to the current year, which is read from Calendar.
		int startYear = 1905;

		int endYear = Calendar.getInstance().get(Calendar.YEAR);

		datePickerDialog = new MyDateTimePickerDialog(this, startYear, endYear, new DateTimeSetListener(this));
	}	
}
