/*
 * Starts the first comment load for HotelRecCommentActivity. It picks the endpoint by
 * activity.listType and hands the result to the matching load-complete listener, keeping the
 * loader in the shared static ConstantUtils.task.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

/**
 * 评论列表的初始加载功能
 *
 */
class CommentLoadRunnable implements Runnable{
	final HotelRecCommentActivity activity;

	CommentLoadRunnable(HotelRecCommentActivity activity) {
		this.activity=activity;
	}

	public void run() {

		// Bumps the static loadCount shared by all instances and records it as currentPage.
		HotelRecCommentActivity.loadCount=HotelRecCommentActivity.loadCount+1;
		activity.currentPage=HotelRecCommentActivity.loadCount;
		// Type 2 requests page "1" with size "10", and type 3 passes the tag id and "1". Any other
		// type starts no request.
		if(2==activity.listType){
			ConstantUtils.task= new AsyncDataLoader(activity,"koala_comment_list","not");
			ConstantUtils.task.execute(activity.hotelInfo.id,"1","10");
			ConstantUtils.task.setLoadDataComplete(new CommentLoadListener(this));
		}else if(3==activity.listType){
			ConstantUtils.task= new AsyncDataLoader(activity,"rec_comment_list","not");
			ConstantUtils.task.execute(activity.hotelInfo.id,activity.tagInfo.id,"1");
			ConstantUtils.task.setLoadDataComplete(new RecCommentLoadListener(this));
		}

	}
	
}
