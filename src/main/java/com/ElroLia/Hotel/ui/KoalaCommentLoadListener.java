/*
 * Handles the reply to the koala_comment_list request of a type 2 comment row by opening
 * HotelRecCommentActivity with type 2, the comments, the row's tag and the hotel.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.model.CommentInfo;
import com.ElroLia.Hotel.model.TagItem;

import java.util.ArrayList;

class KoalaCommentLoadListener implements isLoadDataListener {
	KoalaCommentLoadListener(CommentItemClickListener2 clickListener, CommentInfo info) {
		this.clickListener = clickListener;
		this.commentTag = info;
	}

	final CommentItemClickListener2 clickListener;
	private final CommentInfo commentTag;
	
	@Override
	@SuppressWarnings("unchecked")
	public void loadComplete(Object result) {
		// Unlike the other listeners, this one reads the list at index 0 of the result directly,
		// so the result must hold at least one element.
		ArrayList arrayList = (ArrayList) result;
		ArrayList list = (ArrayList) arrayList.get(0);
		Intent intent = new Intent(clickListener.adapter.context,HotelRecCommentActivity.class);
		intent.putExtra("type", 2);
		intent.putExtra("list", list);
		TagItem tag = new TagItem();
		tag.id = commentTag.tagId;
		tag.name = commentTag.tagName;
		intent.putExtra("tag2", tag);
		intent.putExtra("hotel", clickListener.adapter.hotel);
		clickListener.adapter.context.startActivity(intent);
	}
}
