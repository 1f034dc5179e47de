/*
 * Sets images into ImageViews through one process-wide instance, either straight from an in-memory
 * cache keyed by image URL or by starting an ImageLoadThread or ImageFetchThread with a handler
 * that carries the view and both paths. Both loadDrawable overloads record, for each view, the URL
 * it last asked for before checking the cache. Both maps are synchronized and weakly keyed, and
 * Clear empties them together.
 */
package com.ElroLia.Hotel.ToolKit.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class AsyncImageLoader {

	private static AsyncImageLoader uniqueInstance = null;
	Map m_ImageViews = null;
	Map imageCache = Collections.synchronizedMap(new WeakHashMap<String,Drawable>());
	
	private AsyncImageLoader() {
		m_ImageViews = Collections.synchronizedMap(new WeakHashMap<String,ImageView>());
	}
	
	/**
	 * 创建异步动态载入图片单实例
	 * @return 返回本类单实例
	 */
	public static AsyncImageLoader getInstance() {
		if (uniqueInstance == null) {
			uniqueInstance = new AsyncImageLoader();
		}
		return uniqueInstance;
	}
	
	/**
	 * A missing file is only printed, leaving the stream null. The null check before close keeps
	 * cleanup from throwing in that case.
	 */
	final Drawable loadImageFromLocal(String path) {
		LogUtil.Log("in loadImageFromLocal:"+path);
		InputStream is = null;
		try {
			is = new FileInputStream(path);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		Drawable d = Drawable.createFromStream(is, "src");
		try {
			if (is != null)
				is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return d;
	}
		
	/**
	 * A malformed URL or failed connection is printed and leaves the stream null, and this is
	 * handled the same way as the local loader.
	 */
	final Drawable loadImageFromUrl(String url) {
		LogUtil.Log("in loadImageFromUrl:"+url);
		InputStream is = null;
		try {
			is = new URL(url).openStream();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Drawable d =  Drawable.createFromStream(is, "src");
		try {
			if (is != null)
				is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return d;
	}
	
	public void Clear(){
		imageCache.clear();
		m_ImageViews.clear();
	}
	/**
	 * 将drawable转化为bitmap
	 * @param drawable
	 * @return bitmap
	 */
	public Bitmap convertDrawable2BitmapSimple(Drawable drawable)
	  {
	    // The cast requires a BitmapDrawable; any other Drawable subtype throws
	    // ClassCastException.
	    BitmapDrawable bd = (BitmapDrawable)drawable ;
	    return bd.getBitmap() ;
	  }
	
	/**
	 * drawable显示的时候调用
	 * @param img_url 图片的网络地址
	 * @param local_url 图片的本地地址
	 * @param imageView 图片
	 */
	public void loadDrawable(String img_url,String local_url, ImageView imageView) 
	{	
		// An empty or null local path returns without touching the view or either map, even when
		// img_url is cached.
		if (local_url==null||local_url.equals(""))
			return;
		//drawable_handler
		DrawableSetHandler drawable_handler = 
				new DrawableSetHandler(this,imageView,img_url,local_url) ;
		
				// The view-to-URL entry is written before the cache check, so it is updated on
				// both cache hits and misses.
				m_ImageViews.put(imageView, img_url) ;
				LogUtil.Log("imageCache size:"+imageCache.size());
				LogUtil.Log("m_ImageViews size:"+m_ImageViews.size());
				LogUtil.Log("m_ImageViews put:"+local_url);
				if (imageCache.containsKey(img_url)) 
				{
					imageView.setImageDrawable((Drawable) imageCache.get(img_url));
					LogUtil.Log("view set:"+local_url);
				} 
				else 
				{
					//启动线程将图片读入到内存中
					ImageLoadThread load = new ImageLoadThread(this,local_url,img_url,drawable_handler);
					load.start();
				}
	}
	
	/**
	 * ss only selects this overload. This version sets a Bitmap passed through
	 * CommonUtils.changeScreen instead of the Drawable, and uses a BitmapSetHandler with an
	 * ImageFetchThread on a cache miss.
	 */
	public void loadDrawable(String img_url,String local_url, ImageView imageView,boolean ss) 
	{	
		if (local_url==null||local_url.equals(""))
			return;
		BitmapSetHandler bitmap_handler = 
				new BitmapSetHandler(this,imageView,img_url,local_url) ;
		
				m_ImageViews.put(imageView, img_url) ;
				LogUtil.Log("imageCache size:"+imageCache.size());
				LogUtil.Log("m_ImageViews size:"+m_ImageViews.size());
				LogUtil.Log("m_ImageViews put:"+local_url);
				if (imageCache.containsKey(img_url)) 
				{
					imageView.setImageBitmap(CommonUtils.changeScreen(convertDrawable2BitmapSimple((Drawable)
							 imageCache.get(img_url))));
					LogUtil.Log("view set:"+local_url);
				} 
				else 
				{
					//启动线程将图片读入到内存中
					ImageFetchThread load = new ImageFetchThread(this,local_url,img_url,bitmap_handler);
					load.start();
				}
	}
}
