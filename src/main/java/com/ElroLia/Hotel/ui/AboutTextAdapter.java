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

/**
 * One adapter for three text lists, chosen by type. Type 1 shows version, date and notes, and type
 * 2 adds a "版本V" prefix to the version. Type 3 shows only notes and url, and any other type leaves
 * the layout's texts.
 */
public class AboutTextAdapter extends BaseAdapter {
	private ArrayList items;
	private Context context;
	private int type;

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
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return (long) i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		// RoomViewHolder is used with its field names as they stand. priceView is R.id.title,
		// titleView is R.id.time, stateView is R.id.content1, and countView is R.id.content2.
		RoomViewHolder roomviewholders;
		if (view == null) {
			roomviewholders = new RoomViewHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.about_text_item,
					null);
			roomviewholders.priceView = (TextView) view
					.findViewById(R.id.title);
			roomviewholders.titleView = (TextView) view.findViewById(R.id.time);
			roomviewholders.stateView = (TextView) view
					.findViewById(R.id.content1);
			roomviewholders.countView = (TextView) view.findViewById(R.id.content2);
			roomviewholders.extraLayout = (LinearLayout) view
					.findViewById(R.id.layout);
			// Side padding is one twentieth of the screen width, e.g. 54 px on a 1080 px wide
			// screen.
			roomviewholders.extraLayout.setPadding(
					ConstantUtils.ScreenWidth / 20, 0,
					ConstantUtils.ScreenWidth / 20, 0);
			view.setTag(roomviewholders);
		} else {
			roomviewholders = (RoomViewHolder) view.getTag();
		}

		if (type == 1) {
			roomviewholders.priceView.setText(((VersionInfo) items.get(i))
					.getVersion());
			// getTitle must hold a numeric string, parsed as a long and formatted with the
			// "notice" pattern. A non-numeric title throws NumberFormatException.
			roomviewholders.titleView.setText(DateUtils.dateFormat(
					Long.valueOf(((VersionInfo) items.get(i)).getTitle())
							.longValue(), "notice"));
			roomviewholders.stateView.setText(((VersionInfo) items.get(i))
					.getNotes());
		} else if (type == 2) {
			roomviewholders.priceView.setText("版本V"
					+ ((VersionInfo) items.get(i)).getVersion());
			roomviewholders.titleView.setText(DateUtils.dateFormat(
					Long.valueOf(((VersionInfo) items.get(i)).getTitle())
							.longValue(), "notice"));
			roomviewholders.stateView.setText(((VersionInfo) items.get(i))
					.getNotes());
		}else if(type == 3){
	        // Type is fixed per adapter, so every row takes this branch. Visibility changed here
	        // never leaks into a row of another type.
	        roomviewholders.priceView.setVisibility(View.GONE);
	        roomviewholders.titleView.setVisibility(View.GONE);
			roomviewholders.stateView.setText(((VersionInfo) items.get(i)).getNotes());
			
	        roomviewholders.countView.setVisibility(View.VISIBLE);
	        roomviewholders.countView.setText(((VersionInfo) items.get(i)).getUrl());
		}

		return view;
	}
}
