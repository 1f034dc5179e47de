/*
 * Appends the next page of type-3 comments. When errorCode equals "00000", the "body" list is
 * added to the end of activity.comments; otherwise errorDesc is shown as a toast. Every branch
 * calls finishLoading, so the list leaves its loading state.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 推荐语评论列表下一页的加载完成事件监听器
 *
 */
class RecCommentNextPageListener implements isLoadDataListener
{
	final CommentNextPageRunnable runnable;

	RecCommentNextPageListener(CommentNextPageRunnable runnable) {
		this.runnable=runnable;
	}

	public void loadComplete(Object object) 
	{
		HashMap reMap = (HashMap)object;
		if(reMap.get("errorCode").equals("00000"))
		{
			ArrayList comentList=(ArrayList) reMap.get("body");
			
			// A null or empty body adds nothing.
			if(comentList==null||comentList.size()==0)
			{
				runnable.activity.finishLoading();
			}
			else
			{
				runnable.activity.comments.addAll(comentList);
				runnable.activity.finishLoading();
			}
		}
		else
		{
			CustomToast.showToast(runnable.activity,reMap.get("errorDesc").toString(), 1000);
			runnable.activity.finishLoading();
		}
	}
}
