/*
 * Handles the first page of comments for list type 3, where the result is a map. When errorCode
 * equals "00000", the list under "body" replaces activity.comments; any other code shows errorDesc
 * as a toast. Every branch calls finishLoading.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 评论列表的加载完成事件监听器（为推荐语加载）
 *
 */
class RecCommentLoadListener implements isLoadDataListener
{
	final CommentLoadRunnable runnable;

	RecCommentLoadListener(CommentLoadRunnable runnable) {
		this.runnable=runnable;
	}

	public void loadComplete(Object object) 
	{

		HashMap reMap = (HashMap)object;

		if(reMap.get("errorCode").equals("00000"))
		{
			ArrayList comentList=(ArrayList) reMap.get("body");
			
			// A null or empty body keeps the current comments.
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
		else
		{
			CustomToast.showToast(runnable.activity,reMap.get("errorDesc").toString(), 1000);
			runnable.activity.finishLoading();
		}
	}
}
