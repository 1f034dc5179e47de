package com.ElroLia.Hotel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.model.TagItem;

/**
 * Lists the hotel's comment tags (activity.comments, TagItem) by name. Tapping a row loads that
 * tag's reviews through RecCommentClickListener and opens them in HotelRecCommentActivity.
 */
class TagAdapter extends BaseAdapter {
	final HotelDetialActivity activity;

	TagAdapter(HotelDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.hotel_tag_item, parent, false);
			holder = new ItemViewHolder(this);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.image = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		holder.title.setText(((TagItem) activity.comments.get(position)).name);
		// Rebuilt on every bind so the listener holds this row's position.
		holder.layout.setOnClickListener(new RecCommentClickListener(this, position));
		return convertView;
	}
}
