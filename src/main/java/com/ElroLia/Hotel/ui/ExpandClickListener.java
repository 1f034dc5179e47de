/*
 * Forwards each click on the panel's expand button to CommentPanel.toggleExpand.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {
	final CommentPanel panel;
	
	ExpandClickListener(CommentPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onClick(View v) {
		panel.toggleExpand();
	}
}
