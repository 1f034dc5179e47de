package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;

import java.util.ArrayList;

/**
 * 评论列表下一页的加载完成事件监听器
 *
 */
class CommentNextPageListener implements isLoadDataListener
{
	final CommentNextPageRunnable runnable;

	CommentNextPageListener(CommentNextPageRunnable runnable) {
		this.runnable=runnable;
	}

	public void loadComplete(Object object) 
	{
		// Result is a list whose first element holds the next page of comments.
		ArrayList reArray = (ArrayList)object;
		ArrayList comentList=(ArrayList) reArray.get(0);
		if(comentList==null||comentList.size()==0)
		{
			runnable.activity.finishLoading();
		}
		else
		{
			// Next pages are appended; nothing is cleared, so earlier pages stay listed.
			runnable.activity.comments.addAll(comentList);
			runnable.activity.finishLoading();
		}
	}
}
