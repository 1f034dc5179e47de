/*
 * Adapts the activity's results list to a ListView. Count, item and row each read that list on
 * every call, so the adapter keeps no copy and shows whatever the activity last placed there.
 */
package com.ElroLia.Hotel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.model.CityItem;

/**
 * Shows the activity's search results by name, in the city list's row without letter headers.
 */
class CitySearchAdapter extends BaseAdapter {
	final CitySearchingActivity activity;

	CitySearchAdapter(CitySearchingActivity activity) {
		super();
		this.activity = activity;
	}

	public int getCount() {
		return activity.results.size();
	}

	public Object getItem(int position) {
		return activity.results.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.city_list_item, null);
			// The header is hidden only when a row is inflated; a recycled row also came from this
			// adapter, so it is already hidden.
			convertView.findViewById(R.id.alpha).setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(((CityItem) activity.results.get(position)).getName());
		return convertView;
	}
}
