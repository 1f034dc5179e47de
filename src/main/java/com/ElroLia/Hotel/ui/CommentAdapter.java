/*
 * Binds a list of ContactInfo comments to comment_list_item rows, one row per entry in list order.
 * The adapter reads the list it was given on each call and never changes it.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.model.ContactInfo;

import java.util.ArrayList;

/**
 * Lists the comments (ContactInfo) of one comment section inside CommentAdapter2's rows: the
 * content as HTML, its time and its source.
 */
class CommentAdapter extends BaseAdapter {
	private Context context;
	private ArrayList comments;

	CommentAdapter(Context context, ArrayList comments) {
		this.context = context;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against parent with attachToRoot false keeps the row's layout parameters
			// without adding the row to parent.
			convertView = LayoutInflater.from(context).inflate(R.layout.comment_list_item, parent, false);
		}
		ContactInfo comment = (ContactInfo) comments.get(position);
		((TextView) convertView.findViewById(R.id.title)).setText(Html.fromHtml(comment.content == null ? "" : comment.content));
		((TextView) convertView.findViewById(R.id.time)).setText(comment.time == null ? "" : comment.time);
		((TextView) convertView.findViewById(R.id.origin)).setText(comment.origin == null ? "" : comment.origin);
		return convertView;
	}
}
