package com.ElroLia.Hotel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ElroLia.Hotel.R;

/**
 * Room-count choices of the order form: row i stands for i + 1 rooms. The row of the pending
 * choice (activity.lastTabIndex) shows its check mark.
 */
class RoomCountAdapter extends BaseAdapter {
	/**
	 * At most this many rooms can be booked in one order.
	 */
	static final int MAX_ROOMS = 5;

	final SaleOrderActivity activity;

	RoomCountAdapter(SaleOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return MAX_ROOMS;
	}

	@Override
	public Object getItem(int position) {
		return Integer.valueOf(position + 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.room_count_item, null);
		}
		((TextView) convertView.findViewById(R.id.room_count_text)).setText((position + 1) + "间");
		convertView.findViewById(R.id.room_count_check).setVisibility(
				position == activity.lastTabIndex ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
