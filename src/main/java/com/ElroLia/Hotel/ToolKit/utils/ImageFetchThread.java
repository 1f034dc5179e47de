/*
 * Loads one image off the UI thread, using the file at localPath when it exists and otherwise
 * downloading imageUrl and saving it to localPath. A non-null result is cached in the loader under
 * imageUrl and posted to the handler as the message obj, with what 0.
 */
package com.ElroLia.Hotel.ToolKit.utils;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class ImageFetchThread extends Thread {
	
	final AsyncImageLoader loader;
	private final String localPath;
	private final String imageUrl;
	private final Handler handler;
	
	ImageFetchThread(AsyncImageLoader loader,String localPath,String imageUrl,Handler handler)
	{
		this.loader = loader;
		this.localPath = localPath;
		this.imageUrl = imageUrl;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Drawable drawable = null;
		if (FileUtils.FileExist(localPath))
		{
			drawable = loader.loadImageFromLocal(localPath);
		}
		else
		{
			// 如果本地找不到，则进行网络获取
			drawable = loader.loadImageFromUrl(imageUrl);
			
			// Only a downloaded image is written back to disk, and the cast expects
			// loadImageFromUrl to return a BitmapDrawable.
			if(drawable!=null){
				// 如果网络找到了图片，就将图片存放在本地对应的路径中
				CommonUtils.SaveBitmap(((BitmapDrawable)drawable).getBitmap(), localPath);
			}
		}
		    
		if (drawable != null) {
			loader.imageCache.put(imageUrl, drawable);
			Message message = handler.obtainMessage(0, drawable);
			handler.sendMessage(message);
		}
	} 
	
}
