/*
 * Presents a checkable list of users passed in through the intent extra "data" and lets more users
 * be added. Layout sizes scale from the screen dimensions in ConstantUtils. The list is shown
 * through UserCheckAdapter, and the return, add and confirm buttons each get a listener object
 * holding this activity. The package-level fields users, selectedUsers and inputEdit are visible
 * to other classes in the package.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

import java.util.ArrayList;
import java.util.HashSet;

public class EnterUserActivity extends Activity {

	ArrayList users;
	private ListView userList;
	UserCheckAdapter adapter;
	private LinearLayout contentLayout;
	private RelativeLayout buttonLayout;
	private TextView addText;
	private Button okButton;
	private Button returnButton;
	private Button addUserButton;
	EditText inputEdit;
	HashSet selectedUsers = new HashSet();
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		try {
			super.onConfigurationChanged(newConfig);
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
		setContentView(R.layout.enter_user);
		
		// The extra must be a serializable ArrayList. If it is absent, users is null and the
		// adapter receives null.
		users = (ArrayList)this.getIntent().getSerializableExtra("data");
				
		userList = (ListView)findViewById(R.id.user_list);
		
		adapter = new UserCheckAdapter(this, users);
		userList.setAdapter(adapter);
		
		contentLayout = (LinearLayout)findViewById(R.id.layout);
		contentLayout.setPadding(ConstantUtils.ScreenWidth/20, 0, ConstantUtils.ScreenWidth/20, 0);
		addText = (TextView)findViewById(R.id.add_txt);
		addText.setPadding(0,ConstantUtils.ScreenWidth/30,0,ConstantUtils.ScreenWidth/30);
		inputEdit = (EditText)findViewById(R.id.edit);
		addUserButton = (Button)findViewById(R.id.add_user);
		returnButton = (Button)findViewById(R.id.return_btn);
		// Multiplying before dividing keeps integer precision. For example, ScreenHeight 1600
		// gives 1600*34/800 = 68 px for both the input and the add button.
		inputEdit.getLayoutParams().height=ConstantUtils.ScreenHeight*34/800;
		addUserButton.getLayoutParams().height=ConstantUtils.ScreenHeight*34/800;
		
		buttonLayout = (RelativeLayout)findViewById(R.id.btn_layout);
		okButton = (Button)findViewById(R.id.ok_btn);
		// The button area is a fifth of the screen height, so 1600 gives 320 px. The OK button's
		// height follows the width instead: 1080*62/435 = 153 after integer division.
		buttonLayout.getLayoutParams().height=ConstantUtils.ScreenHeight*80/400;
		okButton.getLayoutParams().height=ConstantUtils.ScreenWidth*62/435;
		
		returnButton.setOnClickListener(new EnterUserCloseListener(this));
		addUserButton.setOnClickListener(new AddUserClickListener(this));
		
		okButton.setOnClickListener(new ConfirmSelectionListener(this));
		
	}
}
