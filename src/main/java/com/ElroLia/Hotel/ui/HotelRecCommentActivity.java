/*
 * Shows a list of hotel comments handed over by the launching screen, titled with a tag's name, in
 * an XListView whose pull gestures can be switched off. onCreate reads the "type", "list", "hotel"
 * and "tag2" Intent extras and binds the comments to a CommentListAdapter2. Pull-to-refresh and
 * load-more are queued on a main-thread Handler as CommentLoadRunnable and
 * CommentNextPageRunnable, each given this activity. finishLoading redraws the list and ends
 * whichever pull indicator is showing.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.XListView.XListView;
import com.ElroLia.Hotel.ToolKit.UI.XListView.XListView.IXListViewListener;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.HotelInfo2;
import com.ElroLia.Hotel.model.TagItem;

import java.util.ArrayList;

/**
 * 酒店评论
 */
public class HotelRecCommentActivity extends Activity implements IXListViewListener  {	

	ArrayList comments;
	HotelInfo2 hotelInfo;
	TagItem tagInfo;
	private XListView listView;
	private CommentListAdapter2 adapter;
	
	private Button returnButton;
	private TextView titleView;
	private Handler handler;
	int listType;
	
	int currentPage = 0;
	private int loadState = 0;
	/**
	 * Static, so one count is shared by every instance of this screen and outlives any single
	 * activity.
	 */
	static int loadCount = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView below, or Android throws an
		// exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.recommend_comment);
		
		titleView = (TextView)findViewById(R.id.title);
		returnButton = (Button) findViewById(R.id.return_btn);
		listView = (XListView) findViewById(R.id.list);		
		
		// A missing "type" extra reads as 0; only 1 turns both pull gestures off, while any other
		// value turns load-more on and leaves pull-refresh as XListView sets it by default.
		listType = getIntent().getIntExtra("type", 0);
		if(listType == 1){
		
			listView.setPullLoadEnable(false);
			listView.setPullRefreshEnable(false);
			
		}else{
			listView.setPullLoadEnable(true);
		}
		
		listView.setXListViewListener(this);
		handler = new Handler();
		
		comments = (ArrayList) getIntent().getSerializableExtra("list");
		hotelInfo = (HotelInfo2) getIntent().getSerializableExtra("hotel");
		tagInfo = (TagItem) getIntent().getSerializableExtra("tag2");
		
		// Requires the "tag2" extra, since its name is read here to build the title.
		titleView.setText(tagInfo.name );
		
		adapter = new CommentListAdapter2(HotelRecCommentActivity.this, comments);
		listView.setAdapter(adapter);
		
		returnButton.setOnClickListener(new CommentFinishClickListener(HotelRecCommentActivity.this));
	
	}
	
	/**
	 * 方向变化
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig
			) {
		try {
			super.onConfigurationChanged(newConfig);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

			}
		} catch (Exception ex) {

		}
	}
	
	@Override
	protected void onDestroy() {
		ConstantUtils.CancelTask();
		super.onDestroy();
	}

	
	/**
	 * 结束调用
	 */
	final void finishLoading() {
		// The adapter is notified first so the rows are current by the time the refresh and
		// load-more indicators close.
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		
	
	}
	
	@Override
	public void onRefresh() {
		// A zero delay still queues the runnable on the Handler's thread, so it runs after this
		// listener callback has returned.
		handler.postDelayed(new CommentLoadRunnable(HotelRecCommentActivity.this), 0);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new CommentNextPageRunnable(HotelRecCommentActivity.this), 0);
	}
}
