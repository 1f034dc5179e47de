/*
 * Sets a loaded Drawable directly on an ImageView on the handler's thread, with no bitmap
 * conversion.
 */
package com.ElroLia.Hotel.ToolKit.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class DrawableSetHandler extends Handler{
	
	final AsyncImageLoader loader;
	private final ImageView imageView;
	private final String imageUrl;
	private final String localPath;
	
	DrawableSetHandler(AsyncImageLoader loader,ImageView imageView,String imageUrl,String localPath)
	{
		this.loader = loader;
		this.imageView = imageView;
		this.imageUrl = imageUrl;
		this.localPath = localPath;
	}
	
	@Override
	public void handleMessage(Message message) {
		// The message is skipped when m_ImageViews no longer maps this view to the same URL, so a
		// view reused for another image keeps its newer request.
		String imageurl = (String) loader.m_ImageViews.get(imageView);
		if (imageurl != null && imageurl.equals(imageUrl)) {
			if (message.obj != null)
			{
				imageView.setImageDrawable((Drawable) message.obj);
				LogUtil.Log("m_ImageViews sLocalImage:"+localPath);
			}
		}
	}
}
