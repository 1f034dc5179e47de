/*
 * Lists SearchFilter entries as rows that each show a name and a progress bar. CommentPanel swaps
 * the shown list between the short one and the full one through setItems.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.model.SearchFilter;

import java.util.LinkedList;

public class IndexAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	private LinkedList items;

	public IndexAdapter(Context context, LinkedList items) {
		super();
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Replaces the shown list and asks the list view to redraw.
	 */
	public void setItems(LinkedList items) {
		this.items = items;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed; getView reads the list directly by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndexViewHolder viewHolder = null;
		// A new row is inflated and its holder is kept in the view tag; a recycled row reuses that
		// holder.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.hotel_recommendation_index, parent, false);
			viewHolder = new IndexViewHolder(this);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.txt_index_name);
			viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.pr_index);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (IndexViewHolder) convertView.getTag();
		}
		SearchFilter info = (SearchFilter) items.get(position);
		viewHolder.nameText.setText(info.name);
		// The score is read as a double and truncated, e.g. 87.6 gives a progress of 87.
		double scrore = Double.valueOf(info.value);
		viewHolder.progressBar.setProgress((int)scrore);
		return convertView;
	}

}
