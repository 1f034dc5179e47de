/*
 * Handles a row tap for KeyWordsAdapter. It takes the FilterItem at its fixed position in the
 * adapter's active list and returns its name, id and type as the "keywords", "id" and "type"
 * extras with result code 1, then finishes the hosting activity.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ElroLia.Hotel.model.FilterItem;

class KeyWordsItemClickListener implements View.OnClickListener {
	final KeyWordsAdapter adapter;
	private final int position;
	
	KeyWordsItemClickListener(final KeyWordsAdapter adapter, int pos){
		this.adapter = adapter;
		this.position = pos;
	}

	@Override
	public void onClick(View v) {
		// The mode is read from the adapter at tap time, matching the list that getView used.
		// adapter.context must be the hosting Activity, since it is cast to Activity to set the
		// result and finish.
		if(adapter.keywordType.equals("hotel")){
			Intent i = new Intent(); 
			i.putExtra("keywords", ((FilterItem)adapter.hotelList.get(position)).name); 
			i.putExtra("id",((FilterItem)adapter.hotelList.get(position)).id);
			i.putExtra("type",((FilterItem)adapter.hotelList.get(position)).type);
			((Activity)(adapter.context)).setResult(1, i);
			((Activity)(adapter.context)).finish(); 
		}else{
			Intent i = new Intent(); 
			i.putExtra("keywords", ((FilterItem)adapter.dataList.get(position)).name); 
			i.putExtra("id",((FilterItem)adapter.dataList.get(position)).id);
			i.putExtra("type",((FilterItem)adapter.dataList.get(position)).type);
			((Activity)(adapter.context)).setResult(1, i);
			((Activity)(adapter.context)).finish(); 
		}
	}

}
