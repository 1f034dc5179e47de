/*
 * Search screen that filters a list of cities passed in the intent extra "cities". Each text
 * change reaches SearchTextWatcher, and search() clears the previous results and starts a
 * CitySearchThread for the new text. The results list, the handler and the keyword are
 * package-private fields on the activity. Cancel closes the screen, and the delete button empties
 * the search box.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.ElroLia.Hotel.R;

import java.util.ArrayList;
import java.util.LinkedList;

public class CitySearchingActivity extends Activity implements View.OnClickListener {
	EditText searchEdit;
	private ListView resultList;
	private Button cancelButton;
	private ImageButton deleteButton;
	/**
	 * Cleared at the start of every search, before the worker thread starts.
	 */
	LinkedList results = new LinkedList();
	ArrayList cities = new ArrayList();
	CitySearchAdapter resultAdapter;
	/**
	 * Created while the activity is constructed, which happens on the main thread, so the handler
	 * is tied to the UI thread's looper.
	 */
	Handler handler = new CitySearchHandler(this);
	String keyword;
	Context appContext;

	private void initViews() {
		Intent it = this.getIntent();
		if(it != null) {
			ArrayList data = (ArrayList)it.getSerializableExtra("cities");
			cities.addAll(data);
		}
		resultList = (ListView) this.findViewById(R.id.lst_city_result);
		resultAdapter = new CitySearchAdapter(this);
		resultList.setAdapter(resultAdapter);
		cancelButton = (Button) this.findViewById(R.id.btn_cancel);
		deleteButton = (ImageButton) this.findViewById(R.id.img_btn_delete);
		cancelButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		searchEdit = (EditText) this.findViewById(R.id.edt_search);
		searchEdit.addTextChangedListener(new SearchTextWatcher(CitySearchingActivity.this));
		resultList.setOnItemClickListener(new CityItemClickListener(this));
	}

	/**
	 * Clears results before the new CitySearchThread starts, so no old matches remain when it
	 * begins.
	 */
	final void search(String text) {
		results.clear();
		new CitySearchThread(this, text).start();
	}

	@Override
	public void onClick(View v) {
		if(v.equals(cancelButton))
			this.finish();
		else
			searchEdit.setText("");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			appContext = this.getApplicationContext();
			setContentView(R.layout.city_searching);
			initViews();
	}
}
