/*
 * List adapter for the city screen that also builds the activity's letter index. At construction
 * it scans the items, which it expects grouped by initial, and records where each group starts in
 * indexMap and letters. getView shows the initial header only on the first row of each group,
 * using the same comparison with the previous row.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.model.CityItem;

import java.util.HashMap;
import java.util.List;

class CityListAdapter extends BaseAdapter {
	final CityActivity activity;
	
	public CityListAdapter(CityActivity kActivity, Context context, List objects) {
		super();
		activity = kActivity;
		inflater = LayoutInflater.from(context);
		items = objects;
		// Both index structures on the activity are replaced each time an adapter is built.
		// letters is as long as the list and is null except at group starts. Example: initials A,
		// A, B give indexMap {A=0, B=2} and letters [A, null, B].
		activity.indexMap = new HashMap<String, Integer>();
		activity.letters = new String[objects.size()];
		for (int i = 0; i < objects.size(); i++) {
			String currentStr = ((CityItem)objects.get(i)).getInitial();
			// The first row is compared with a single space, so it starts a group unless its
			// initial is itself a space.
			String previewStr = i - 1 >= 0 ? ((CityItem)objects.get(i - 1)).getInitial() : " ";
			if (!previewStr.equals(currentStr)) {
				String name = ((CityItem)objects.get(i)).getInitial();
				activity.indexMap.put(name, Integer.valueOf(i));
				activity.letters[i] = name;
			}
		}

	}
	private LayoutInflater inflater;
	private List items;
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder;
		// Rows are recycled: a holder is created and styled once per inflated view. Header
		// visibility is set on every call because a recycled view may still carry the previous
		// row's state.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.city_list_item, null);
			holder = new CityViewHolder(this);
			holder.alphaText = (TextView) convertView.findViewById(R.id.alpha);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.alphaText.setTextColor(activity.getResources().getColor(android.R.color.white));
			holder.alphaText.setBackgroundResource(R.drawable.city_menu_bg);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		holder.nameText.setText(((CityItem) items.get(position)).getName());
		
		String currentStr = ((CityItem) items.get(position)).getInitial();

		String previewStr = (position - 1) >= 0 ? ((CityItem) items.get(position - 1)).getInitial() : " ";
		if (!previewStr.equals(currentStr)) {
			holder.alphaText.setVisibility(View.VISIBLE);
			holder.alphaText.setText(currentStr);
		} else {
			holder.alphaText.setVisibility(View.GONE);
		}

		return convertView;
	}
}
