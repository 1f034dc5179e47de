/*
 * Sends an edited comment to the server when the save button of a row in edit mode is clicked. The
 * holder tag set by the list adapter supplies the input box. Empty input shows a toast instead of
 * sending a request.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

class CommentUpdateClickListener implements View.OnClickListener{
	
	final CommentListAdapter3 adapter;
	private final int position;
	
	CommentUpdateClickListener(CommentListAdapter3 adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		CommentViewHolder4 holder = (CommentViewHolder4) v.getTag();
		if(holder.editInput.getText()!=null&&!holder.editInput.getText().toString().equals("")){
			ConstantUtils.task = new AsyncDataLoader(this.adapter.activity,"update_comment");
			// The request gets the whole comment object taken from the list at the captured row
			// index, plus the new text.
			ConstantUtils.task.execute(this.adapter.comments.get(this.position),holder.editInput.getText().toString());
			ConstantUtils.task.setLoadDataComplete(new CommentUpdateLoadListener(this,holder));
		}
		else{
			CustomToast.showToast(this.adapter.context,"评论不能为空", 1000);
		}
	}

}
