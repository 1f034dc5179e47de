/*
 * Builds the account panel from the login_and_info layout and switches it between a login prompt
 * and a user details view. The constructor sizes the rows from the ConstantUtils screen size and
 * registers this object as click listener on all five buttons. onClick either logs out or starts
 * the matching screen with startActivityForResult. showUserInfo reads the shared
 * ConstantUtils.userInfo and showLoginView clears it, so the panel's state and that global change
 * together.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;

public class UserInfoView implements OnClickListener {
	private View rootView;
	/**
	 * Must be an Activity, since onClick casts it to start screens for results.
	 */
	private Context context;
	private View loginView;
	private View userInfoView;
	public TextView userNameText;
	public TextView userSexText;
	public TextView userPhoneText;
	public TextView userLoverText;
	public TextView userDateText;
	public TextView userMailText;
	private Button loginButton;
	private Button editButton;
	private Button logoutButton;
	private Button editPwButton;
	private Button editPhoneButton;
	private RelativeLayout nameLayout;
	private RelativeLayout sexLayout;
	private RelativeLayout mailLayout;
	private RelativeLayout dateLayout;
	private RelativeLayout loverLayout;
	private RelativeLayout phoneLayout;
	public LinearLayout parentLayout;

	public UserInfoView(Context context) {
		this.context = context;
		// The layout is inflated without a parent, so the caller attaches getView() to its own
		// layout.
		rootView = LayoutInflater.from(context).inflate(R.layout.login_and_info, null);
		loginView = rootView.findViewById(R.id.login_view);
		userInfoView = rootView.findViewById(R.id.userinfo_view);
		userNameText = (TextView) rootView.findViewById(R.id.user_name);
		userSexText = (TextView) rootView.findViewById(R.id.user_sex);
		userPhoneText = (TextView) rootView.findViewById(R.id.user_phone);
		userLoverText = (TextView) rootView.findViewById(R.id.user_lover);
		userDateText = (TextView) rootView.findViewById(R.id.user_date);
		userMailText = (TextView) rootView.findViewById(R.id.user_mail);

		loginButton = (Button) rootView.findViewById(R.id.login_btn);
		editButton = (Button) rootView.findViewById(R.id.edit_btn);
		logoutButton = (Button) rootView.findViewById(R.id.logout_btn);
		editPwButton = (Button) rootView.findViewById(R.id.edit_pw_btn);
		editPhoneButton = (Button) rootView.findViewById(R.id.edit_phone_btn);
		
		nameLayout =(RelativeLayout) rootView.findViewById(R.id.name_layout);
		sexLayout =(RelativeLayout) rootView.findViewById(R.id.sex_layout);
		mailLayout =(RelativeLayout) rootView.findViewById(R.id.mail_layout);
		dateLayout =(RelativeLayout) rootView.findViewById(R.id.date_layout);
		loverLayout =(RelativeLayout) rootView.findViewById(R.id.lover_layout);
		phoneLayout = (RelativeLayout) rootView.findViewById(R.id.phone_layout);
		
		parentLayout =(LinearLayout) rootView.findViewById(R.id.parent_layout);

		// Each detail row gets one eighteenth of the screen height, with integer division.
		// Example: a 1920-pixel height gives 106-pixel rows. If ScreenHeight is still 0 at
		// construction, every row gets height 0.
		phoneLayout.getLayoutParams().height = ConstantUtils.ScreenHeight
				/ 18;
		loverLayout.getLayoutParams().height = ConstantUtils.ScreenHeight
				/ 18;
		dateLayout.getLayoutParams().height = ConstantUtils.ScreenHeight
				/ 18;
		mailLayout.getLayoutParams().height = ConstantUtils.ScreenHeight
				/ 18;
		sexLayout.getLayoutParams().height = ConstantUtils.ScreenHeight
				/ 18;
		nameLayout.getLayoutParams().height = ConstantUtils.ScreenHeight
				/ 18;
		// The login area takes a quarter of the screen height and parentLayout a fifth: 480 and
		// 384 pixels for a 1920-pixel height.
		loginView.getLayoutParams().height = ConstantUtils.ScreenHeight
				/ 4;
		parentLayout.getLayoutParams().height = ConstantUtils.ScreenHeight/5;
		// Left padding is a twentieth and top padding a thirtieth of the screen width, for example
		// 54 and 36 for a 1080-pixel width.
		userInfoView.setPadding(ConstantUtils.ScreenWidth/20, ConstantUtils.ScreenWidth/30, 0, 0);
		loginButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		editPwButton.setOnClickListener(this);
		editPhoneButton.setOnClickListener(this);
	}

	public View getView() {
		return rootView;
	}

	/**
	 * Besides swapping visibility, this nulls ConstantUtils.userInfo, so code reading it
	 * afterwards sees no user.
	 */
	public void showLoginView() {
		ConstantUtils.userInfo = null;
		loginView.setVisibility(View.VISIBLE);
		userInfoView.setVisibility(View.GONE);
	}

	/**
	 * Requires ConstantUtils.userInfo and its name to be non-null. Sex, preference, date and
	 * mail are blanked first so a previous user's values do not remain when a field is empty.
	 */
	public void showUserInfo() {
		loginView.setVisibility(View.GONE);
		userInfoView.setVisibility(View.VISIBLE);
		userSexText.setText("");
		userLoverText.setText("");
		userDateText.setText("");
		userMailText.setText("");

		// A name stored as the literal text "null" is shown blank.
		if (ConstantUtils.userInfo.name.equals("null")) {
			userNameText.setText("");
		} else {
			userNameText.setText("    " + ConstantUtils.userInfo.name);
		}
		// The mobile number is not checked, so a null mobile is displayed as "    null".
		userPhoneText.setText("    " + ConstantUtils.userInfo.mobile);
		if (ConstantUtils.userInfo.sex != null && !ConstantUtils.userInfo.sex.equals("")) {
			userSexText.setText("    " + ConstantUtils.userInfo.sex);
		}
		if (ConstantUtils.userInfo.preference != null && !ConstantUtils.userInfo.preference.equals("")) {
			userLoverText.setText("    " + ConstantUtils.userInfo.preference);
		}
		if (ConstantUtils.userInfo.birthday != null && !ConstantUtils.userInfo.birthday.equals("")) {
			// birthday must be the text of a long value, or Long.valueOf throws
			// NumberFormatException. It is formatted by DateUtils.dateFormat with the "notice"
			// pattern.
			userDateText.setText("    " + DateUtils.dateFormat(Long.valueOf(ConstantUtils.userInfo.birthday), "notice"));
		}
		if (ConstantUtils.userInfo.email != null && !ConstantUtils.userInfo.email.equals("")) {
			userMailText.setText("    " + ConstantUtils.userInfo.email);
		}
	}

	@Override
	public void onClick(View v) {
		// Buttons are told apart by identity. The request codes are 1 for login, 2 for editing and
		// 3 for both password and phone changes, so the caller cannot tell those last two apart by
		// request code alone.
		if (v == loginButton) {
			Intent intent = new Intent(context, LoginActivity.class);
			((Activity) context).startActivityForResult(intent, 1);
		} else if (v == editButton) {
			Intent intent = new Intent(context, EditUserInfoActivity.class);
			((Activity) context).startActivityForResult(intent, 2);
		} else if (v == logoutButton) {
			// Logout sets the saved userName and password in the "userInfo" preferences to empty
			// strings, keeping the keys, and then shows the login view.
			SharedPreferences.Editor editor = context.getSharedPreferences("userInfo",
					Context.MODE_PRIVATE).edit();
			editor.putString("userName", "");
			editor.putString("password", "");
			editor.commit();
			showLoginView();
		}else if(v == editPwButton){
			Intent intent = new Intent(context, ResetPwActivity.class);
			((Activity) context).startActivityForResult(intent, 3);
		}else if(v == editPhoneButton){
			Intent intent = new Intent(context, EditPhoneActivity.class);
			((Activity) context).startActivityForResult(intent, 3);
		}
	}

}
