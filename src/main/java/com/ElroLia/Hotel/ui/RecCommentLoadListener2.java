/*
 * Receives the rec_comment_list result started by RecCommentClickListener. On errorCode "00000" it
 * opens HotelRecCommentActivity with the review list, the clicked TagItem and the hotel, all taken
 * from the TagAdapter's activity; otherwise it shows errorDesc through CustomToast.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

class RecCommentLoadListener2 implements isLoadDataListener{
	/**
	 * Kept for its adapter, which leads to the activity holding comments and hotel.
	 */
	final RecCommentClickListener holder;
	private final int position;
	
	RecCommentLoadListener2(RecCommentClickListener holder, int position){
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void loadComplete(Object result) {
		HashMap map = (HashMap) result;
		// 成功！！
		if (map.get("errorCode").equals("00000")) {

			// body is passed on unchanged, with no empty-list fallback.
			ArrayList reviews = (ArrayList) map.get("body");

			Intent intent = new Intent(holder.adapter.activity,
					HotelRecCommentActivity.class);
			intent.putExtra("list", reviews);
			// The tag is read again by position, so comments must not have changed since the click.
			intent.putExtra("tag2", (Serializable) holder.adapter.activity.comments
					.get(position));
			intent.putExtra("hotel", holder.adapter.activity.hotel);
			holder.adapter.activity.startActivity(intent);
		} else {
			// 错误消息提示
			CustomToast.showToast(holder.adapter.activity, map
					.get("errorDesc").toString(), 1000);
		}
		
	}
}
