/*
 * Back-button handler that closes the comment screen by finishing the HotelRecCommentActivity it
 * was given.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

/**
 * 评论列表的返回按钮单击事件监听器
 *
 */
class CommentFinishClickListener implements View.OnClickListener{
	final HotelRecCommentActivity activity;

	CommentFinishClickListener(HotelRecCommentActivity activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
			activity.finish();

	}
	
}
