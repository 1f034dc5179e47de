/*
 * Click listener that CommentListAdapter2 attaches to every comment row; its onClick body is
 * empty, so a tap changes nothing.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

/**
 * 评论列表项的View单击事件监听器
 *
 */
class CommentItemClickListener3 implements View.OnClickListener{
	final CommentListAdapter2 adapter;

	CommentItemClickListener3(CommentListAdapter2 adapter) {
		this.adapter=adapter;
	}

	public void onClick(View v) {
		
	}
	
}
