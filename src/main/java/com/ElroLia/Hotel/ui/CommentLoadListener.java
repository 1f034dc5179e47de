/*
 * Handles the first page of comments for list type 2. It takes the comment list from element 0 of
 * the result, replaces activity.comments with it, and ends by calling finishLoading.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;

import java.util.ArrayList;

/**
 * 评论列表的加载完成事件监听器（为网络加载）
 *
 */
class CommentLoadListener implements isLoadDataListener
{
	final CommentLoadRunnable runnable;

	CommentLoadListener(CommentLoadRunnable runnable) {
		this.runnable=runnable;
	}

	public void loadComplete(Object object) 
	{

		ArrayList reArray = (ArrayList)object;
		
		ArrayList comentList=(ArrayList) reArray.get(0);
		
		// A null or empty list keeps the existing comments rather than clearing them, and only the
		// loading state ends.
		if(comentList==null||comentList.size()==0)
		{
			runnable.activity.finishLoading();
		}
		else
		{
			runnable.activity.comments.clear();
			runnable.activity.comments.addAll(comentList);
			runnable.activity.finishLoading();
		}
	}
}
