/*
 * Inflates keywords_layout and connects its ListView to a KeyWordsAdapter. The adapter runs in
 * hotel mode or data mode depending on which constructor was used. getView hands back the whole
 * inflated layout.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.ElroLia.Hotel.R;

import java.util.ArrayList;

public class KeyWordsListView {
	private View contentView;
	private ListView listView;
	private Context context;
	private ArrayList dataList;
	private ArrayList hotelList;
	private String keywordType = "";
	private KeyWordsAdapter adapter;
	
	public KeyWordsListView(Context context, ArrayList data){
		this.context = context;
		this.dataList = data;
		// A null data list is replaced by an empty one, so the adapter reports a count of 0
		// instead of failing.
		if(data == null)
			this.dataList = new ArrayList();
		initView();
	}
	
	public KeyWordsListView(Context context, ArrayList hotelList, String type){
		this.context = context;
		// Unlike the other constructor, this keeps hotelList exactly as given, including null.
		this.hotelList = hotelList;
		this.keywordType = type;
		initView();
	}
	
	private void initView(){
		contentView = LayoutInflater.from(context).inflate(R.layout.keywords_layout, null);
		listView = (ListView)contentView.findViewById(R.id.keywords_list);
		// Only the type "hotel" picks the four-argument adapter constructor. The data-list
		// constructor leaves keywordType empty, so it always takes the else branch.
		if(keywordType.equals("hotel"))
			adapter = new KeyWordsAdapter(this, context,hotelList,keywordType);
		else
			adapter = new KeyWordsAdapter(this, context,dataList);
		listView.setAdapter(adapter);
	}
	public View getView(){
		return contentView;
	}
}
