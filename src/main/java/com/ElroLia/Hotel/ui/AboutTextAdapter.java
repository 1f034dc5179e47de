/*
 * Turns a list of VersionInfo records into rows of a list view, with the row style picked by the
 * integer type given at construction. getView inflates about_text_item only when no recycled view
 * is offered, caches its text fields and inner layout in a RoomViewHolder kept as the view tag,
 * and then fills the fields by type. Type 1 shows the version, a date formatted from the title and
 * the notes; type 2 prefixes the version with a label; type 3 hides version and date and shows the
 * notes plus the url.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;
import com.ElroLia.Hotel.model.VersionInfo;

import java.util.ArrayList;

public class AboutTextAdapter extends BaseAdapter {
	private ArrayList items;
	private Context context;
	private int type;

	/**
	 * The list is stored as passed, so later changes to it show up after notifyDataSetChanged;
	 * type is only set here, so every row of one adapter takes the same branch.
	 */
	public AboutTextAdapter(Context context, ArrayList list, int type) {

		this.items = list;
		this.context = context;
		this.type = type;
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
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		RoomViewHolder holder;
		if (view == null) {
			holder = new RoomViewHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.about_text_item,
					null);
			holder.priceView = (TextView) view
					.findViewById(R.id.title);
			holder.titleView = (TextView) view.findViewById(R.id.time);
			holder.stateView = (TextView) view
					.findViewById(R.id.content1);
			holder.countView = (TextView) view.findViewById(R.id.content2);
			holder.extraLayout = (LinearLayout) view
					.findViewById(R.id.layout);
			// Horizontal padding is a twentieth of the screen width on each side, for example 1080
			// / 20 = 54 px left and right.
			holder.extraLayout.setPadding(
					ConstantUtils.ScreenWidth / 20, 0,
					ConstantUtils.ScreenWidth / 20, 0);
			view.setTag(holder);
		} else {
			holder = (RoomViewHolder) view.getTag();
		}

		if (type == 1) {
			holder.priceView.setText(((VersionInfo) items.get(position))
					.getVersion());
			// The title string is parsed with Long.valueOf, which throws NumberFormatException
			// when it is not numeric, and the number is formatted by DateUtils.dateFormat with the
			// notice pattern key.
			holder.titleView.setText(DateUtils.dateFormat(
					Long.valueOf(((VersionInfo) items.get(position)).getTitle())
							.longValue(), "notice"));
			holder.stateView.setText(((VersionInfo) items.get(position))
					.getNotes());
		} else if (type == 2) {
			// Same as type 1 except the version text gets the "版本V" prefix, so 2.3 shows as
			// 版本V2.3.
			holder.priceView.setText("版本V"
					+ ((VersionInfo) items.get(position)).getVersion());
			holder.titleView.setText(DateUtils.dateFormat(
					Long.valueOf(((VersionInfo) items.get(position)).getTitle())
							.longValue(), "notice"));
			holder.stateView.setText(((VersionInfo) items.get(position))
					.getNotes());
		}else if(type == 3){
	        holder.priceView.setVisibility(View.GONE);
	        holder.titleView.setVisibility(View.GONE);
			holder.stateView.setText(((VersionInfo) items.get(position)).getNotes());
			
	        // The fourth text field is made visible only in this branch and carries the record's
	        // url.
	        holder.countView.setVisibility(View.VISIBLE);
	        holder.countView.setText(((VersionInfo) items.get(position)).getUrl());
		}

		return view;
	}
}
