/*
 * Ends the given CommentActivity on any click of the view it is set on.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

/**
 * Closes the review screen.
 */
class CommentCloseListener implements View.OnClickListener {
	final CommentActivity activity;

	CommentCloseListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
