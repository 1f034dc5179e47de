/*
 * List adapter that works in one of two modes, chosen by the constructor used. With type "hotel"
 * it reads hotelList, and otherwise it reads dataList. Each row is a newly inflated keywords_item
 * that shows the FilterItem's name in bold and is sized from the screen dimensions in
 * ConstantUtils. Each row also carries a KeyWordsItemClickListener bound to its position.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.FilterItem;

import java.util.ArrayList;

class KeyWordsAdapter extends BaseAdapter{
	Context context;
	ArrayList dataList;
	ArrayList hotelList;
	/**
	 * Starts empty, so the three-argument constructor selects dataList mode. Only the exact value
	 * "hotel" selects hotelList.
	 */
	String keywordType = "";
	final KeyWordsListView owner;
	
	public KeyWordsAdapter(final KeyWordsListView owner, Context context, ArrayList data) {
		super();
		this.owner = owner;
		this.context = context;
		this.dataList = data;
	}
	
	/**
	 * Only hotelList is set here, so callers pass "hotel" as type. getCount, getItem and getView
	 * then read hotelList.
	 */
	public KeyWordsAdapter(final KeyWordsListView owner, Context context, ArrayList data, String type) {
		super();
		this.owner = owner;
		this.context = context;
		this.hotelList = data;
		this.keywordType = type;
	}

	@Override
	public int getCount() {
		if(keywordType.equals("hotel"))
			return hotelList.size();
		else
			return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		if(keywordType.equals("hotel"))
			return hotelList.get(position);
		else
			return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused; every call inflates a fresh row.
		View view = LayoutInflater.from(context).inflate(R.layout.keywords_item, null);
		TextView txt = (TextView)view.findViewById(R.id.txt);
		// Horizontal padding is a twentieth of the screen width, for example 54 px on each side
		// when ScreenWidth is 1080.
		txt.setPadding(ConstantUtils.ScreenWidth/20, 0, ConstantUtils.ScreenWidth/20, 0);
		if(keywordType.equals("hotel"))
			txt.setText(((FilterItem)hotelList.get(position)).name);
		else
			txt.setText(((FilterItem)dataList.get(position)).name);
		// Bold is faked through the paint. The row layout height that follows is set to an eighth
		// of the screen height, for example 240 px when ScreenHeight is 1920.
		txt.getPaint().setFakeBoldText(true);
		((RelativeLayout)view.findViewById(R.id.layout)).getLayoutParams().height =
				ConstantUtils.ScreenHeight/8;
		
		// Each row gets its own listener holding its position, so a tap returns that row's item.
		view.setOnClickListener(new KeyWordsItemClickListener(this, position));
		return view;
	}

}
