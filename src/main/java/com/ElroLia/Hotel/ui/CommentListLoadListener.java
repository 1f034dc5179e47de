/*
 * Handles the reply to the rec_comment_list request started for a type 3 comment row. On the
 * success code it opens HotelRecCommentActivity with type 3, the returned list, a TagItem copied
 * from the clicked row's tag id and name, and the adapter's hotel; otherwise it toasts errorDesc.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.CommentInfo;
import com.ElroLia.Hotel.model.TagItem;

import java.util.ArrayList;
import java.util.HashMap;

class CommentListLoadListener implements isLoadDataListener {
	CommentListLoadListener(CommentItemClickListener2 clickListener, CommentInfo info) {
		this.clickListener = clickListener;
		this.commentTag = info;
	}
	
	final CommentItemClickListener2 clickListener;
	/**
	 * The clicked row's info, kept so that its tag id and name reach the opened activity.
	 */
	private final CommentInfo commentTag;
	
	@Override
	@SuppressWarnings("unchecked")
	public void loadComplete(Object result) {
		HashMap hm = (HashMap) result;
		if (hm.get("errorCode").equals("00000")) {
			ArrayList list = (ArrayList) hm.get("body");
			Intent intent = new Intent(clickListener.adapter.context,HotelRecCommentActivity.class);
			intent.putExtra("type", 3);
			intent.putExtra("list", list);
			TagItem tag = new TagItem();
			tag.id = commentTag.tagId;
			tag.name = commentTag.tagName;
			intent.putExtra("tag2", tag);
			intent.putExtra("hotel", clickListener.adapter.hotel);
			clickListener.adapter.context.startActivity(intent);
		} else {
			CustomToast.showToast(clickListener.adapter.context, hm.get("errorDesc").toString(),1000);
		}
	}
}
