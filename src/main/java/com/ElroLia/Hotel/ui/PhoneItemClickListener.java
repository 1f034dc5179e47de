/*
 * Returns the tapped phone entry to the activity that opened the list and closes the list.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class PhoneItemClickListener implements View.OnClickListener{
	final PhoneListAdapter adapter;
	private final int position;
	  /**
	   * position is fixed when the listener is created, which is why the adapter makes a new one
	   * for each bound row.
	   */
	  PhoneItemClickListener(PhoneListAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position=position;
	}
  
	@Override
	public void onClick(View v) {
	        Intent data=new Intent();
	        // The item must be Serializable and the adapter's context must be an Activity;
	        // otherwise the casts fail.
	        data.putExtra("phone_info", (Serializable)adapter.items.get(position));
	        ((Activity)adapter.context).setResult(1,data);
	        ((Activity)adapter.context).finish();
	    }
}
