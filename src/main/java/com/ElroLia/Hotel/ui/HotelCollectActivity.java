/*
 * Lists the hotels the user has saved, read from the shared ConstantUtils.CollectList, and loads
 * each row's images through an ImageLoader backed by an ImageCache. onCreate builds the cache and
 * loader before inflating the layout. It then attaches a CollectListAdapter and a
 * CollectScrollListener, both of which receive this activity. The loader follows the activity's
 * lifecycle: work resumes in onResume, is told to exit early and flushed in onPause, and the cache
 * is closed in onDestroy.
 */
package com.ElroLia.Hotel.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

public class HotelCollectActivity extends FragmentActivity implements View.OnClickListener{
	//各个组件UI
	private Button returnButton;
	private TextView titleText;
	private ListView listView;
	private LinearLayout noOrdersLayout;
	private CollectListAdapter collectAdapter;//酒店列表适配器
	com.ElroLia.Hotel.image.ImageLoader imageLoader;//图片加载器
	private static String imageCacheDir="images"; //存放下载在本地的images
	private TextView noDataText;
	
	@Override
	public void onClick(View v) {
		if(v==returnButton){
			finish();
		}
	}
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig){
		
		try{
			super.onConfigurationChanged(newConfig);		
			if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){			
			
			}
			else if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
				
			}		
		}catch(Exception ex){}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		int height = ConstantUtils.ScreenHeight;
		int width = ConstantUtils.ScreenWidth;
		// Builds the cache path as IMG_CACHE_PATH/cache, replacing the static field's value before
		// the cache is created.
		imageCacheDir = ConstantUtils.IMG_CACHE_PATH+"/"+"cache"; //完成图片缓存路径的求取
		com.ElroLia.Hotel.image.ImageCache imageCache = new com.ElroLia.Hotel.image.ImageCache(this, imageCacheDir);
		imageCache.setMemCacheSizePercent(this, 0.25f); 
		imageLoader = new com.ElroLia.Hotel.image.ImageLoader(this, 400, true);
		imageLoader.addImageCache(getSupportFragmentManager(), imageCache);
		imageLoader.setImageFadeIn(false); 
		
		setContentView(R.layout.collect_list);	
		returnButton=(Button) findViewById(R.id.return_btn);
		titleText=(TextView) findViewById(R.id.title);
		titleText.setText("我的收藏");
		listView=(ListView) findViewById(R.id.xlist);
		
		collectAdapter=new CollectListAdapter(this,this,ConstantUtils.CollectList);
		listView.setAdapter(collectAdapter);
		listView.setOnScrollListener(new CollectScrollListener(this)); /*监听listview的滚动*/
		returnButton.setOnClickListener(this);
		
		noDataText = (TextView)findViewById(R.id.txt_nodata_note);
		noOrdersLayout = (LinearLayout)findViewById(R.id.ll_no_orders);
		
		noDataText.setText("您目前没有收藏酒店");
		// The empty-state layout is chosen only here, from the list size at creation; later
		// changes to CollectList do not toggle it in this class.
		if(ConstantUtils.CollectList.size()==0){
			noOrdersLayout.setVisibility(View.VISIBLE);
		}else{
			noOrdersLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		imageLoader.setExitTasksEarly(false);
	}	
	
	@Override
	public void onPause()
	{
		super.onPause();
		// Pausing sets the loader to exit its tasks early and flushes the cache while the screen
		// is hidden; onResume clears the flag again.
		imageLoader.setExitTasksEarly(true);
		imageLoader.flushCache();
	}
			
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		imageLoader.closeCache();
	}

}
