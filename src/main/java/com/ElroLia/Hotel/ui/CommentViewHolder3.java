/*
 * Caches the three text views and the container of one comment row, so CommentListAdapter2 can
 * skip repeated findViewById calls; the holder is stored as the row view's tag.
 */
package com.ElroLia.Hotel.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 评论列表项的Holder类
 *
 */
class CommentViewHolder3  {
	RelativeLayout container;
	TextView titleText; 
	TextView timeText; 
	TextView originText;
	final CommentListAdapter2 adapter;

	CommentViewHolder3(CommentListAdapter2 adapter) {
		this.adapter=adapter;
	}
}
