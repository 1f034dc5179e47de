/*
 * Extended registration form that adds name, sex, birthday, email and preference to the mobile and
 * password. onClick validates the fields from top to bottom, returns at the first failure with a
 * toast, and fills the shared params map, adding the optional fields only when they hold a value.
 * checkMobileUnique then runs the "unique_mobile" loader and passes the finished request to
 * Register091UniqueListener. Sex and birthday are not read from widgets at submit time but from
 * the defaultSex and birthday fields as they stand; the radio-group and date-picker listeners
 * created in onCreate are given this activity.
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
import com.ElroLia.Hotel.ToolKit.utils.NetUtils;
import com.ElroLia.Hotel.model.HotelExtras;

import java.util.Calendar;
import java.util.HashMap;

public class RegisterActivity_091 extends Activity implements OnClickListener {

	private RelativeLayout nameLayout;
	private RelativeLayout sexLayout;
	private RelativeLayout dateLayout;
	private RelativeLayout mailLayout;

	private RelativeLayout phoneLayout;
	private RelativeLayout pwLayout;
	private RelativeLayout repwLayout;
	private LinearLayout bodyLayout;
	private RelativeLayout loverLayout;

	private EditText phoneEdit;
	private EditText pwEdit;
	private EditText repwEdit;
	private EditText nameEdit;
	private EditText mailEdit;
	private EditText loverEdit;
	private RadioGroup sexGroup;
	private RadioButton maleButton;
	private RadioButton femaleButton;
	private MyDateTimePickerDialog birthdayPicker;

	String extraText;
	TextView dateView;
	private Button returnButton;
	private Button submitButton;
	private Button dateNaviButton;
	/**
	 * Reused across submits and cleared at the start of each, so optional keys from an earlier
	 * attempt do not carry over into a later one.
	 */
	private HashMap params = new HashMap();
	
	/**
	 * Its starting value matches maleButton being checked in onCreate; whatever it holds at submit
	 * time is sent as "sex".
	 */
	String defaultSex="男";
    /**
     * While empty, no "birthday" key is sent at all.
     */
    String birthday="";
    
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
		setContentView(R.layout.register);

		nameLayout=(RelativeLayout)findViewById(R.id.name_layout);
		sexLayout=(RelativeLayout)findViewById(R.id.sex_layout);
		dateLayout=(RelativeLayout)findViewById(R.id.date_layout);
		mailLayout=(RelativeLayout)findViewById(R.id.mail_layout);
		
		bodyLayout = (LinearLayout) findViewById(R.id.body_layout);
		phoneLayout = (RelativeLayout) findViewById(R.id.phone_layout);
		loverLayout = (RelativeLayout) findViewById(R.id.lover_layout);
		pwLayout = (RelativeLayout) findViewById(R.id.pw_layout);

		returnButton = (Button) findViewById(R.id.return_btn);
		submitButton = (Button) findViewById(R.id.submit_btn);

		repwLayout = (RelativeLayout) findViewById(R.id.repw_layout);

		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		pwEdit = (EditText) findViewById(R.id.pw_edit);
		repwEdit = (EditText) findViewById(R.id.repw_edit);
		nameEdit = (EditText) findViewById(R.id.name_edit);
		
		sexGroup = (RadioGroup) findViewById(R.id.sex_edit);
		maleButton=(RadioButton)findViewById(R.id.radioMale);
		femaleButton=(RadioButton)findViewById(R.id.radioFemale);
		dateView = (TextView) findViewById(R.id.date_edit);
	
		dateNaviButton=(Button)findViewById(R.id.date_navi);
		
		mailEdit = (EditText) findViewById(R.id.mail_edit);
		loverEdit = (EditText) findViewById(R.id.lover_edit);

		// Same sizing as the basic form: the padding is a twentieth of the width and the rows a
		// fifteenth of the height, e.g. 1920 px high gives 128 px rows.
		bodyLayout.setPadding(ConstantUtils.ScreenWidth / 20,
				ConstantUtils.ScreenWidth / 20,
				ConstantUtils.ScreenWidth / 20, 0);
		nameLayout.getLayoutParams().height=ConstantUtils.ScreenHeight / 15;
		sexLayout.getLayoutParams().height=ConstantUtils.ScreenHeight / 15;
		dateLayout.getLayoutParams().height=ConstantUtils.ScreenHeight / 15;
		mailLayout.getLayoutParams().height=ConstantUtils.ScreenHeight / 15;
		
		pwLayout.getLayoutParams().height = ConstantUtils.ScreenHeight / 15;
		repwLayout.getLayoutParams().height = ConstantUtils.ScreenHeight / 15;
		phoneLayout.getLayoutParams().height = ConstantUtils.ScreenHeight / 15;
         
		// The preference row only gets top spacing of a fortieth of the height, e.g. 1920 px gives
		// 48 px; its height is left to the layout.
		loverLayout.setPadding(0, ConstantUtils.ScreenHeight / 40, 0, 0);
		
		// Checking male here keeps the radio group in step with the initial defaultSex.
		maleButton.setChecked(true);
		returnButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		dateNaviButton.setOnClickListener(this);
		sexGroup.setOnCheckedChangeListener(new RegisterRadioListener(this));
		
		// The picker is built once with 1895 and the current year, so its second bound follows the
		// device clock when the activity is created.
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		birthdayPicker = new MyDateTimePickerDialog(this, 1895,
				year, new RegisterDateSetListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent dataIntent) {
		super.onActivityResult(requestCode, resultCode, dataIntent);
		if (requestCode == 1
				&& resultCode == 1) {
			finish();
		}
	}

	private void checkMobileUnique(HotelExtras requestData) {

		// Only the trimmed mobile is sent to the uniqueness check; the full params wait in
		// requestData.
		HashMap params = new HashMap();
		params.put("mobile", phoneEdit.getText().toString().trim());
		ConstantUtils.task = new AsyncDataLoader(this, "unique_mobile");
		ConstantUtils.task.execute(params);
		ConstantUtils.task
				.setLoadDataComplete(new Register091UniqueListener(this, requestData));

	}

	@Override
	public void onClick(View v) {
		if (v == returnButton) {
			finish();
		}  else if(v==dateNaviButton)
		{
			// Reuses the one picker built in onCreate rather than creating a dialog on each click.
			birthdayPicker.show();
		}
		else if (v == submitButton) {
			params.clear();
			// The mobile needs at least 11 characters, counted before any trimming.
			if (phoneEdit.getText() != null && phoneEdit.length() >= 11) {
				params.put("mobile", phoneEdit.getText().toString());
			} else {
				CustomToast.showToast(this, "手机号不符合规格", 100);
				return;
			}
			if (pwEdit.getText() != null
					&& !pwEdit.getText().toString().trim().equals("")
					&& pwEdit.length() >= 6) {

			} else {
				CustomToast.showToast(this, "密码长度不符合要求", 100);
				return;
			}
        

			// The repeat must match exactly; only then is the hashed password stored.
			if (repwEdit.getText() != null
					&& repwEdit.getText().toString()
							.equals(pwEdit.getText().toString())) {
				params.put("password", CommonUtils
						.returnPasswordMD5(pwEdit.getText().toString()));
			} else {
				CustomToast.showToast(this, "两次输入密码不一致", 100);
				return;
			}
			// The name needs only one character; a single space passes because the length is taken
			// on the untrimmed text.
			if (nameEdit.getText() != null
					&& nameEdit.length() >= 1) {
				params.put("name", nameEdit.getText().toString());
			} else {
				CustomToast.showToast(this, "姓名不能为空", 100);
				return;
			}
			
			params.put("sex", defaultSex);
			// A null or empty birthday leaves the key out.
			if(birthday!=null&&!birthday.equals(""))
			{
				params.put("birthday", birthday);
			}
			// Email is optional: input that is empty after trimming is skipped, while other input
			// must pass CommonUtils.isEmail or the submit stops with a short Toast.
			String mailTxt = mailEdit.getText().toString().trim();
			if (!"".equals(mailTxt)) {
				if (CommonUtils.isEmail(mailTxt)) {
					params.put("email", mailTxt);
				} else {
					Toast.makeText(getApplicationContext(), "邮箱格式不正确", Toast.LENGTH_SHORT)
							.show();
					return;
				}
			}
			// Preference is sent untrimmed, and only when non-empty.
			if (loverEdit.getText() != null && !loverEdit.getText().toString().equals("")) {
				params.put("preference", loverEdit.getText().toString());
			}
			// astId is added after every check has passed, so it is on each request that reaches
			// the network check.
			params.put("astId", ConstantUtils.ManngerIndex + "");

			HotelExtras request = new HotelExtras();
			request.params = params;

			// Without a network only a toast appears and nothing is sent.
			if (!NetUtils.isNetAvailable(this)) {
				CustomToast.showToast(this,
						"貌似没有网，请检查网络连接状态！", 1000);
			} else {
				checkMobileUnique(request);
			}

			
		} 
	}
}
