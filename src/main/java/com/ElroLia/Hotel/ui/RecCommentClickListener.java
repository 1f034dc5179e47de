/*
 * Per-row click handler for a TagAdapter: it starts a rec_comment_list load for the hotel and the
 * tag at the given position, and hands the result to RecCommentLoadListener2 together with that
 * position.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.TagItem;

// -----------------------------RecComment onClick-----------------------------------------------------------
class RecCommentClickListener implements OnClickListener {
	/**
	 * Opens the review list for one tag; position indexes adapter.activity.comments.
	 */
	final TagAdapter adapter;
	private final int position;

	RecCommentClickListener(TagAdapter adapter, int pos) {
		this.adapter = adapter;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		ConstantUtils.task = new AsyncDataLoader(adapter.activity,"rec_comment_list");
		ConstantUtils.task.execute(adapter.activity.hotel.id,((TagItem) adapter.activity.comments.get(position)).id,"1");
		// ConstantUtils.task is a shared static slot, so each click replaces the loader reference
		// left by the previous one.
		ConstantUtils.task.setLoadDataComplete(new RecCommentLoadListener2(this,position));
	}
}
