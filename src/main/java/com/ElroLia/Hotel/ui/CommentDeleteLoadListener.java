/*
 * Completes a comment deletion. A success code with any body other than "false" removes the
 * comment from the comment screen's list and redraws it. A "false" body or an error code only
 * shows a toast, with the server's errorDesc in the error case.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.HashMap;

class CommentDeleteLoadListener implements isLoadDataListener {
	
	final CommentDeleteClickListener parent;
	/**
	 * Typed as Object so the later remove call picks the remove(Object) overload, which drops the
	 * first equal element, rather than remove(int) by index.
	 */
	private final Object comment;
	
	CommentDeleteLoadListener(CommentDeleteClickListener parent,int position){
		this.parent = parent;
		// Looked up from the activity's commentList, not the adapter's comments field, when the
		// delete request is made.
		this.comment = parent.adapter.activity.commentList.get(position);
	}

	@Override
	public void loadComplete(Object data) {
		HashMap map = (HashMap) data;
		if(map.get("errorCode").equals("00000")){
			String flag = (String) map.get("body");
			if(!flag.equals("false")){
				CustomToast.showToast(this.parent.adapter.activity,"删除评论成功", 1000);
				// Removal uses the comment captured when the delete was requested. The redraw then
				// shifts later rows up one place.
				this.parent.adapter.activity.commentList.remove(this.comment);
				this.parent.adapter.activity.commentAdapter.notifyDataSetChanged();
			}
			else{
				CustomToast.showToast(this.parent.adapter.activity,"删除评论失败", 1000);
			}
		}
		else{
			CustomToast.showToast(this.parent.adapter.activity,map.get("errorDesc").toString(), 1000);
		}
	}

}
