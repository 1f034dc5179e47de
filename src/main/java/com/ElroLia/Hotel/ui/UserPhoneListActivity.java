/*
 * Builds an untitled, full-screen list over the contacts passed in the launching intent. It hands
 * them to PhoneListAdapter and lets BackClickListener close the screen.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.ElroLia.Hotel.R;

import java.util.ArrayList;

/**
 * The phone book: lists the contacts ("data", KeyValue name and phone) and returns the tapped one
 * as "phone_info" with result code 1 (PhoneItemClickListener).
 */
public class UserPhoneListActivity extends Activity {
	private ListView phoneList;
	private Button returnButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because it throws once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.phone_list);

		ArrayList contacts = (ArrayList) getIntent().getSerializableExtra("data");
		// A missing "data" extra is replaced by an empty list, so the adapter always gets a list
		// and the screen shows no rows.
		if (contacts == null) {
			contacts = new ArrayList();
		}
		phoneList = (ListView) findViewById(R.id.phone_list);
		phoneList.setAdapter(new PhoneListAdapter(contacts, this));
		returnButton = (Button) findViewById(R.id.return_btn);
		returnButton.setOnClickListener(new BackClickListener(this));
	}
}
