/*
 * Lists Point entries as rows that show a name, a detail text and a distance. setItems replaces
 * the list and redraws.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.model.Point;

import java.util.ArrayList;

public class TrafficAdapter2 extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Every element must be a Point, since getView casts to it, and the list must be non-null for
	 * getCount.
	 */
	private ArrayList items;

	public TrafficAdapter2(Context context, ArrayList items) {
		super();
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	public void setItems(ArrayList items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed; getView reads the list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TrafficViewHolder2 viewHolder = null;
		// Only a fresh row is inflated and given a holder in its tag. A recycled row reuses the
		// holder, so its three text views are looked up once.
		if (convertView == null) {
			convertView = this.inflater.inflate(
					R.layout.hotel_detail_traffic_item, parent, false);
			viewHolder = new TrafficViewHolder2(this);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.txt_traffic_name);
			viewHolder.detailText = (TextView) convertView
					.findViewById(R.id.txt_traffic_detail);
			viewHolder.distanceText = (TextView) convertView
					.findViewById(R.id.txt_traffic_distance);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TrafficViewHolder2) convertView.getTag();
		}
		Point info = (Point) items.get(position);

		viewHolder.nameText.setText(info.name);
		viewHolder.detailText.setText(info.detail);
		viewHolder.distanceText.setText(info.distance);
		// All three texts are overwritten, so a recycled row keeps no old values.
		return convertView;
	}

}
