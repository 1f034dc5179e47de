/*
 * Reads an image on a background thread, from localPath when that file exists or else from
 * imageUrl, and writes a downloaded image back to localPath for later runs. A non-null result goes
 * into the loader's imageCache keyed by URL and then to the handler with what 0. A null result
 * sends no message.
 */
package com.ElroLia.Hotel.ToolKit.utils;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class ImageLoadThread extends Thread {
	
	final AsyncImageLoader loader;
	private final String localPath;
	private final String imageUrl;
	private final Handler handler;
	
	ImageLoadThread(AsyncImageLoader loader,String localPath,String imageUrl,Handler handler)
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
			
			if(drawable!=null){
				// 如果网络找到了图片，就将图片存放在本地对应的路径中
				CommonUtils.SaveBitmap(((BitmapDrawable)drawable).getBitmap(), localPath);
			}
		}
		    
		// The cache is filled before the message is sent, so a later request for the same URL can
		// find the image while this one is still being delivered.
		if (drawable != null) {
			loader.imageCache.put(imageUrl, drawable);
			Message message = handler.obtainMessage(0, drawable);
			// 将Drawable发送到handler中
			handler.sendMessage(message);
		}
	} 
	
}
