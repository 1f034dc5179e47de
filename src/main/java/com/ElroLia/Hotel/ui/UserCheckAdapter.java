/*
 * Shows the guest list with one checkbox per name. Each row's checkbox is driven by the activity's
 * selectedUsers set, and clicking anywhere on a row toggles its box. Selection is keyed by name,
 * not position, so it survives scrolling and row reuse.
 */
package com.ElroLia.Hotel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.CouponInfo;

import java.util.ArrayList;

class UserCheckAdapter extends BaseAdapter{
	final EnterUserActivity activity;
	
	/**
	 * Every element must be a CouponInfo; getView casts to it.
	 */
	private ArrayList users;
	
	public UserCheckAdapter(EnterUserActivity activity,ArrayList users){
		this.activity = activity;
		this.users = users;
	}
	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserItemHolder holder = null;
		// Views are looked up and sized only when a row is inflated. For a 720 px wide screen, the
		// checkbox is 18 px square, the name's left padding is 6 px, and the row's vertical
		// padding is 12 px.
		if(convertView==null){
			holder = new UserItemHolder(activity);
			convertView = LayoutInflater.from(activity).inflate(R.layout.enter_user_item, null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.box);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt);
			holder.layout=(LinearLayout) convertView.findViewById(R.id.layout);
			ViewGroup.LayoutParams p = holder.checkBox.getLayoutParams();
			p.height = ConstantUtils.ScreenWidth/40;
			p.width = ConstantUtils.ScreenWidth/40;
			holder.nameView.setPadding(ConstantUtils.ScreenWidth/120, 0, 0, 0);
			holder.layout.setPadding(0, ConstantUtils.ScreenWidth/60, 0, ConstantUtils.ScreenWidth/60);
			convertView.setTag(holder);
		}else{
			holder = (UserItemHolder) convertView.getTag();
		}
		convertView.setOnClickListener(new UserItemClickListener(UserCheckAdapter.this));
		// The name stored in the tag is what UserCheckedChangeListener adds to or removes from the
		// selection.
		holder.checkBox.setTag(((CouponInfo)users.get(position)).name);
		// The old listener is removed before restoring the check state. Otherwise a recycled row's
		// setChecked would fire it and change the selection for this name.
		holder.checkBox.setOnCheckedChangeListener(null);
		// Two entries with the same name share a single check state.
		holder.checkBox.setChecked(activity.selectedUsers.contains(((CouponInfo)users.get(position)).name));
		holder.checkBox.setOnCheckedChangeListener(new  UserCheckedChangeListener(UserCheckAdapter.this));
		holder.nameView.setText(((CouponInfo)users.get(position)).name);
		return convertView;
	}
}
