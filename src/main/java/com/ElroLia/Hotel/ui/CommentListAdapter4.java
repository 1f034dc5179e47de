/*
 * Adapts ReviewActivity.reviews to list rows; count and items are read from that list on each
 * call. getView inflates comment_list_item only for a new row, caches its views in a
 * CommentViewHolder5 kept as the view tag, and then fills title, time and origin from the
 * ContactInfo at that position.
 */
package com.ElroLia.Hotel.ui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.model.ContactInfo;

class CommentListAdapter4 extends BaseAdapter {

	final ReviewActivity activity;
	
	CommentListAdapter4(ReviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.reviews.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.reviews.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than the review itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder5 holder;
		if (convertView == null) {
			holder = new CommentViewHolder5(this);

			convertView = LayoutInflater.from(activity).inflate(R.layout.comment_list_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.origin = (TextView) convertView.findViewById(R.id.origin);

			holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
			// The tag is how a recycled convertView gets its holder back in the else branch,
			// avoiding repeated findViewById calls.
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder5) convertView.getTag();
		}
		// Every entry must be a ContactInfo; the content is rendered as HTML, while time and origin
		// are plain text.
		holder.title.setText(Html.fromHtml(((ContactInfo) activity.reviews.get(position)).content));
		holder.time.setText("评论时间：" + ((ContactInfo) activity.reviews.get(position)).time);
		holder.origin.setText("来源：" + ((ContactInfo) activity.reviews.get(position)).origin);
		// A new listener is built on every bind, including binds of recycled rows.
		convertView.setOnClickListener(new CommentItemClickListener4(this));
		return convertView;
	}
	
}
