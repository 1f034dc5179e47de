/*
 * Shows a short list of keyword categories and relays a keyword chosen on a further screen back to
 * whoever started this one. onCreate picks the categories from the "type" extra: "0" yields three
 * entries and any other value only the first. KeywordListAdapter handles the list rows and
 * KeyWordsClickListener handles the buttons. When a launched screen returns data, onActivityResult
 * copies its "keywords", "id" and "type" extras into result code 1 and finishes.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ElroLia.Hotel.R;

import java.util.ArrayList;
import java.util.Arrays;

public class KeyWordsActivity extends Activity{
	
	private KeywordListAdapter adapter;
	private Button searchButton;
	private Button clearButton;
	private Button returnButton;
	
	private View.OnClickListener clickListener = new KeyWordsClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returned Intent counts, whatever the requestCode or resultCode, while a screen that
		// ends with no data leaves this one open.
		if(data != null){
			Intent i = new Intent();
			i.putExtra("keywords", data.getStringExtra("keywords"));
			i.putExtra("id", data.getStringExtra("id"));
			i.putExtra("type", data.getStringExtra("type"));
			setResult(1, i);
			finish();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		try{
			super.onConfigurationChanged(newConfig);
			if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			}else if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			}
		}catch (Exception e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to run before setContentView, which is why the title bar is
		// removed first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.keywords);
		
		LinearLayout layout = (LinearLayout) this.findViewById(R.id.keywords_layout);
		
		ListView keywordsList = (ListView) findViewById(R.id.keywords_list);
		
		searchButton = (Button)findViewById(R.id.btn_search_keyword);
		searchButton.setOnClickListener(clickListener);
		
		clearButton = (Button)findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(clickListener);
		
		returnButton = (Button)findViewById(R.id.return_btn);
		returnButton.setOnClickListener(clickListener);
		
		ArrayList<String> keywords = new ArrayList<String>();
		
		String from = this.getIntent().getStringExtra("type");
		// The extra is read as a string, so the value must be passed as the text "0", not as an
		// int.
		if(from.equals("0")){
			keywords.addAll(Arrays.asList("酒店品牌", "地点", "交通"));
		}else{
			keywords.addAll(Arrays.asList("酒店品牌"));
		}
		
		adapter = new KeywordListAdapter(this, keywords, 1);
		keywordsList.setAdapter(adapter);
	}
}
