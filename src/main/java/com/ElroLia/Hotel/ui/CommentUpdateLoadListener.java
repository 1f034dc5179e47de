/*
 * Applies the server reply to a comment edit. A success code with any body other than "false"
 * copies the edited text into the row, clears the input, returns the row to normal mode and clears
 * backIntercepted. A "false" body only clears the input and shows a failure toast, leaving the row
 * in edit mode. An error code shows the server's errorDesc.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.HashMap;

class CommentUpdateLoadListener implements isLoadDataListener {
	
	final CommentUpdateClickListener parent;
	private final CommentViewHolder4 holder;
	
	CommentUpdateLoadListener(CommentUpdateClickListener parent,CommentViewHolder4 holder){
		this.parent = parent;
		this.holder = holder;
	}

	@Override
	public void loadComplete(Object data) {
		HashMap map = (HashMap) data;
		if(map.get("errorCode").equals("00000")){
			String flag = (String) map.get("body");
			if(!flag.equals("false")){
				this.holder.contentText.setText(this.holder.editInput.getText().toString());
				this.holder.editInput.setText("");
				this.holder.normalLayout.setVisibility(View.VISIBLE);
				this.holder.editLayout.setVisibility(View.GONE);
				this.parent.adapter.activity.backIntercepted = false;
				CustomToast.showToast(this.parent.adapter.activity,"修改评论成功", 1000);
			}
			else{
				CustomToast.showToast(this.parent.adapter.activity,"修改评论失败", 1000);
				this.holder.editInput.setText("");
			}
		}
		else{
			CustomToast.showToast(this.parent.adapter.activity,map.get("errorDesc").toString(), 1000);
		}

	}

}
