/*
 * Feeds a comment list into a ListView, using HotelRecCommentActivity as the inflation context.
 * Each row is inflated once from comment_list_item, and its views are cached in a
 * CommentViewHolder3 stored as the view's tag. Later calls reuse the row, so only the texts and
 * the click listener are rewritten for each position.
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

import java.util.ArrayList;

/**
 * 评论列表的适配器
 *
 */
class CommentListAdapter2 extends BaseAdapter {
	final HotelRecCommentActivity activity;
	/**
	 * getCount and getItem read this list directly, with no copy; getView casts each element to
	 * ContactInfo.
	 */
	private ArrayList comments;

	public CommentListAdapter2(HotelRecCommentActivity activity, ArrayList comments) {
		super();
		this.activity = activity;
		this.comments = comments;
	}

	public int getCount() {
		return this.comments.size();
	}

	public Object getItem(int position) {
		return this.comments.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with an item when the list changes.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final CommentViewHolder3 holder;
		// A null convertView means there is no recycled row; otherwise the tag set below already
		// holds the holder for that view.
		if (convertView == null) {
			
			holder = new CommentViewHolder3(this);
			// Inflated with a null root, so the root's layout params are not resolved against the
			// parent.
			convertView = LayoutInflater.from(activity)
					.inflate(R.layout.comment_list_item, null);
			
			holder.titleText = (TextView) convertView
					.findViewById(R.id.title);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.time);
			holder.originText = (TextView) convertView
					.findViewById(R.id.origin);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.layout);
			convertView.setTag(holder);
		} else {
			
			holder = (CommentViewHolder3) convertView.getTag();
		}
		// Every item must be a ContactInfo; content is rendered as HTML.
		holder.titleText.setText(Html.fromHtml(((ContactInfo) comments.get(position)).content));
		// Time and origin get fixed label prefixes; a null field prints as "null" after the label.
		holder.timeText.setText("评论时间："+((ContactInfo) comments.get(position)).time);
		holder.originText.setText("来源："+((ContactInfo) comments.get(position)).origin);

		// A new listener is attached on every call and replaces the previous one on a recycled
		// view.
		convertView.setOnClickListener(new CommentItemClickListener3(this));
		return convertView;
	}
}
