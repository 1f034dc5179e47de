/*
 * Starts a server request to delete the comment shown at one row when that row's delete button is
 * clicked. It also registers the listener that updates the list when the reply arrives.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.TravelerInfo;

class CommentDeleteClickListener implements View.OnClickListener{
	
	final CommentListAdapter3 adapter;
	private final int position;
	
	CommentDeleteClickListener(CommentListAdapter3 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		ConstantUtils.task = new AsyncDataLoader(this.adapter.activity,"delete_comment");
	    // The comment id is read at click time, using the row index captured when the adapter last
	    // drew this row.
	    ConstantUtils.task.execute((((TravelerInfo)this.adapter.comments.get(this.position))).commentId);
	    ConstantUtils.task.setLoadDataComplete(new CommentDeleteLoadListener(this,this.position));
	}

}
