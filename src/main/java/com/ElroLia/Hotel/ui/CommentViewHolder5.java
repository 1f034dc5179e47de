/*
 * Caches the views of one comment row so CommentListAdapter4 can refill recycled rows without
 * looking them up again.
 */
package com.ElroLia.Hotel.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

class CommentViewHolder5 {
	
	final CommentListAdapter4 parent;
	RelativeLayout layout;
	TextView title;
	TextView time;
	TextView origin;

	CommentViewHolder5(CommentListAdapter4 parent) {
		this.parent = parent;
	}
	
}
