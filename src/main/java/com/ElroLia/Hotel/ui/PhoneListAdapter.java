/*
 * Feeds a list of KeyValue entries into a list view, one row per entry, showing the key as the
 * name and the value as the phone number. Rows are inflated once, sized from the screen
 * dimensions, and then reused through a view holder. Each bound row gets a click listener that
 * returns the entry to the caller.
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
import com.ElroLia.Hotel.model.KeyValue;

import java.util.ArrayList;

public class PhoneListAdapter extends BaseAdapter{
	/**
	 * Every item must be a KeyValue; getView casts to it.
	 */
	ArrayList items;
	Context context;
	public PhoneListAdapter(ArrayList items,Context context){
		this.items=items;
		this.context = context;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhoneItemHolder holder = null;
		// Only new rows get a holder and sizing. Recycled rows bring their holder back as the tag.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.double_txt_item, null);
			holder = new PhoneItemHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.phone);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
			// Horizontal padding is a twentieth of the screen width and row height a fifteenth of
			// the screen height. For a 1080×1920 screen that gives 54 px padding and a 128 px row.
			holder.layout.setPadding(ConstantUtils.ScreenWidth/20, 0, ConstantUtils.ScreenWidth/20, 0);
			holder.layout.getLayoutParams().height = ConstantUtils.ScreenHeight/15;
			convertView.setTag(holder);
		}else{
			holder =(PhoneItemHolder) convertView.getTag();
		}
		holder.nameView.setText(((KeyValue)items.get(position)).getKey());
		holder.phoneView.setText(((KeyValue)items.get(position)).getValue());
		
		
		// A fresh listener is set on each bind because a recycled row may now show a different
		// position.
		convertView.setOnClickListener(new PhoneItemClickListener(PhoneListAdapter.this, position));
		return convertView;
	}

}
