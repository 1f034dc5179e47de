/*
 * Shows a loaded Drawable in an ImageView on the handler's thread, first turning it into a bitmap
 * through the loader and CommonUtils.changeScreen.
 */
package com.ElroLia.Hotel.ToolKit.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class BitmapSetHandler extends Handler{
	
	final AsyncImageLoader loader;
	private final ImageView imageView;
	private final String imageUrl;
	private final String localPath;
	
	BitmapSetHandler(AsyncImageLoader loader,ImageView imageView,String imageUrl,String localPath)
	{
		this.loader = loader;
		this.imageView = imageView;
		this.imageUrl = imageUrl;
		this.localPath = localPath;
	}
	
	@Override
	public void handleMessage(Message message) {
		// The view's current URL in m_ImageViews must still equal this handler's URL. If it does
		// not, a later request owns the view and this result is dropped.
		String imageurl = (String) loader.m_ImageViews.get(imageView);
		if (imageurl != null && imageurl.equals(imageUrl)) {
			if (message.obj != null)
			{
				imageView.setImageBitmap(CommonUtils.changeScreen(loader.convertDrawable2BitmapSimple((Drawable) message.obj)));
				LogUtil.Log("m_ImageViews sLocalImage:"+localPath);
			}
		}
	}
}
