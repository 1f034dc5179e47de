package com.ElroLia.Hotel.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on CommentPanel's score list in initViews.
 */
class CommentTouchListener implements View.OnTouchListener {
	final CommentPanel panel;
	
	CommentTouchListener(CommentPanel panel) {
		this.panel = panel;
	}
	
	// Consumes every touch so the list itself does not react
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
