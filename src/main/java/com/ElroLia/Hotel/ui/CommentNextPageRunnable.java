/*
 * Loads the next comment page, reading the shared ConstantUtils.recTotalPage and recPageNO without
 * changing them. It routes the result to CommentNextPageListener or RecCommentNextPageListener
 * depending on listType.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

/**
 * 评论列表的加载功能
 *
 */
class CommentNextPageRunnable implements Runnable{
	final HotelRecCommentActivity activity;

	CommentNextPageRunnable(HotelRecCommentActivity activity) {
		this.activity=activity;
	}

	public void run() {

		// Example: with a total of 4 and a current page of 2 it requests page "3". A current page
		// of 4, or a total of 1, only ends loading.
		if(ConstantUtils.recTotalPage>1&&ConstantUtils.recTotalPage>ConstantUtils.recPageNO)
		{
			if(2==activity.listType){
				ConstantUtils.task= new AsyncDataLoader(activity,"koala_comment_list","not");
				// Evaluated left to right, so recPageNO+1 is added as numbers before "" turns it
				// into a string: page 2 gives "3".
				ConstantUtils.task.execute(activity.hotelInfo.id,ConstantUtils.recPageNO+1+"","10");
				ConstantUtils.task.setLoadDataComplete(new CommentNextPageListener(this));
			}else if(3==activity.listType){
				ConstantUtils.task= new AsyncDataLoader(activity,"rec_comment_list","not");
				ConstantUtils.task.execute(activity.hotelInfo.id,activity.tagInfo.id,ConstantUtils.recPageNO+1+"");
				ConstantUtils.task.setLoadDataComplete(new RecCommentNextPageListener(this));
			}
		} 
		else
		{
			activity.finishLoading();
		}

	}
	
}
