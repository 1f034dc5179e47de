/*
 * Click listener that CommentListAdapter4 attaches to every comment row, holding the adapter that
 * created it.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;
import android.view.View.OnClickListener;

class CommentItemClickListener4 implements OnClickListener {
	final CommentListAdapter4 parent;
	CommentItemClickListener4(CommentListAdapter4 parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(View v) {
	}
}
