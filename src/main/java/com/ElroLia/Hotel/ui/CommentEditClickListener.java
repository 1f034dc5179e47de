/*
 * Switches a comment row into edit mode. It hides the normal layout, shows the editor pre-filled
 * with the current text, and sets backIntercepted, which a successful save clears again.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

class CommentEditClickListener implements View.OnClickListener{
	
	final CommentListAdapter3 adapter;
	
	CommentEditClickListener(CommentListAdapter3 adapter){
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		// The holder arrives as the button's tag, set in the adapter's getView.
		CommentViewHolder4 holder = (CommentViewHolder4) v.getTag();
		holder.normalLayout.setVisibility(View.GONE);
		holder.editLayout.setVisibility(View.VISIBLE);
		holder.editInput.setText(holder.contentText.getText().toString());
		this.adapter.activity.backIntercepted = true;
	}

}
