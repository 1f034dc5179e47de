/*
 * Collects a mobile number, a password typed twice and agreement to the terms, then starts
 * registration with a server check on the number. onClick checks the fields in a fixed order. It
 * stops at the first failure with a toast and otherwise fills the params map. checkMobileUnique
 * then starts the "unique_mobile" loader and hands the prepared request to RegisterUniqueListener,
 * which carries the flow on when that check returns. The running loader is kept in the shared
 * static ConstantUtils.task, so starting one here replaces whatever it held, and onActivityResult
 * lets a later screen close this one.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.ToolKit.utils.NetUtils;
import com.ElroLia.Hotel.model.HotelExtras;

import java.util.HashMap;

public class RegisterActivity extends Activity implements OnClickListener {



	private RelativeLayout phoneLayout;
	private RelativeLayout pwLayout;
	private RelativeLayout repwLayout;
	private LinearLayout bodyLayout;

	private EditText phoneEdit;
	private EditText pwEdit;
	private EditText repwEdit;
	private CheckBox termCheckBox;

	private Button returnButton;
	private Button submitButton;

	private TextView termView;

	/**
	 * Reused across submits: each submit clears it first, and the HotelExtras built in onClick
	 * holds a reference to this same map.
	 */
	private HashMap params = new HashMap();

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

		bodyLayout = (LinearLayout) findViewById(R.id.body_layout);
		phoneLayout = (RelativeLayout) findViewById(R.id.phone_layout);
		pwLayout = (RelativeLayout) findViewById(R.id.pw_layout);

		returnButton = (Button) findViewById(R.id.return_btn);
		submitButton = (Button) findViewById(R.id.submit_btn);

		repwLayout = (RelativeLayout) findViewById(R.id.repw_layout);

		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		pwEdit = (EditText) findViewById(R.id.pw_edit);
		repwEdit = (EditText) findViewById(R.id.repw_edit);
		termCheckBox = (CheckBox) findViewById(R.id.check_term);
		termView = (TextView) findViewById(R.id.term);
		termView.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
		termView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		// Side and top padding is a twentieth of the screen width, e.g. 1080 px wide gives 54 px;
		// the bottom padding stays 0.
		bodyLayout.setPadding(ConstantUtils.ScreenWidth / 20,
				ConstantUtils.ScreenWidth / 20,
				ConstantUtils.ScreenWidth / 20, 0);
		// Each input row is a fifteenth of the screen height, e.g. 1920 px gives 128 px, so the
		// three rows scale with the screen.
		pwLayout.getLayoutParams().height = ConstantUtils.ScreenHeight / 15;
		repwLayout.getLayoutParams().height = ConstantUtils.ScreenHeight / 15;
		phoneLayout.getLayoutParams().height = ConstantUtils.ScreenHeight / 15;

		returnButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		termView.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent dataIntent) {
		super.onActivityResult(requestCode, resultCode, dataIntent);
		// Only request code 1 together with result code 1 closes registration; any other result,
		// such as 0, leaves the form open.
		if (requestCode == 1
				&& resultCode == 1) {
			finish();
		}
	}

	private void checkMobileUnique(HotelExtras requestData) {

		// A separate local map carries only the trimmed mobile for the uniqueness query, so the
		// full registration params are not sent at this step.
		HashMap params = new HashMap();
		params.put("mobile", phoneEdit.getText().toString().trim());
		ConstantUtils.task = new AsyncDataLoader(this, "unique_mobile");
		ConstantUtils.task.execute(params);
		// The listener is attached after execute and receives requestData, which is how the
		// registration request reaches the next step once the number is checked.
		ConstantUtils.task
				.setLoadDataComplete(new RegisterUniqueListener(this, requestData));

	}

	@Override
	public void onClick(View v) {
		if (v == returnButton) {
			finish();
		} else if (v == submitButton) {
			// Clearing first means values from an earlier, rejected submit are never carried into
			// this one.
			params.clear();
			// The text must have at least 11 characters; longer input also passes, and the number
			// is stored as typed, without trimming.
			if (phoneEdit.getText() != null && phoneEdit.length() >= 11) {
				params.put("mobile", phoneEdit.getText().toString());
			} else {
				CustomToast.showToast(this, "手机号不符合规格", 100);
				return;
			}
			// A password of spaces only is refused, and at least 6 characters are required,
			// counted on the untrimmed text.
			if (pwEdit.getText() != null
					&& !pwEdit.getText().toString().trim().equals("")
					&& pwEdit.length() >= 6) {

			} else {
				CustomToast.showToast(this, "密码长度不符合要求", 100);
				return;
			}
			// With the terms box unticked only a toast is shown and nothing is sent; no return is
			// needed because nothing follows this branch.
			if (!termCheckBox.isChecked()) {
				CustomToast.showToast(this, "未同意条款", 1000);
			} else {
				if (repwEdit.getText() != null
						&& repwEdit.getText().toString()
								.equals(pwEdit.getText().toString())) {
					// Only the result of CommonUtils.returnPasswordMD5 goes into the request, and
					// only after both entries match exactly, with no trimming.
					params.put("password", CommonUtils
							.returnPasswordMD5(pwEdit.getText().toString()));
					// ConstantUtils.ManngerIndex is sent as a string, e.g. 3 becomes "3".
					params.put("astId", ConstantUtils.ManngerIndex + "");
					HotelExtras request = new HotelExtras();
					request.params = params;

					// With no network a toast is shown and the uniqueness request is never
					// started.
					if (!NetUtils.isNetAvailable(this)) {
						CustomToast.showToast(this,
								"貌似没有网，请检查网络连接状态！", 1000);
					} else {
						checkMobileUnique(request);
					}

				} else {
					CustomToast.showToast(this, "两次输入密码不一致", 100);
					return;
				}
			}
		} else if (v == termView) {
			Intent todetial = new Intent(this, CommentDetialDialog.class);
			startActivity(todetial);
		}
	}
}
