/*
 * Shows hotel reviews as screens in a ScrollLayout, with a ViewPager of tag pages above it. The
 * intent supplies three lists: newest reviews, base reviews and reviews8, a list of ScoreItem. Two
 * tag pages of five titles each are built. The flattened titles list has the same order as the
 * views added to scrollLayout (new, base, then each reviews8 item), so a title's index is its
 * screen index. A static instance lets other classes reach the live activity, and onDestroy clears
 * it only if it still points to this activity.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.ScrollLayout;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.ScoreItem;

import java.util.ArrayList;

public class CommentActivity extends Activity {
	
	private ScrollLayout scrollLayout;	
	private ArrayList reviews8;
	private ArrayList reviewsNew;
	private ArrayList reviewsBase;
	private ArrayList pageLists = new ArrayList();
	TagSelector pagerAdapter;
	private Button returnButton;
	int currentIndex = 0;
	ArrayList pageViews = null;
	ViewPager viewPager = null;
	ArrayList titles;
	/**
	 * Set in onCreate. It is compared with this in onDestroy so that a newer instance is not wiped
	 * out when an older one is destroyed.
	 */
	private static CommentActivity instance;
	
	public static CommentActivity getInstance() {
		return instance;
	}
	
	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	/**
	 * The index comes from titles. For example, the name of reviews8.get(3) sits at index 5, after
	 * the two fixed titles and reviews8 items 0–2, so the sixth screen is shown.
	 */
	public void scrollToTitle(String title) {
		int index = titles.indexOf(title);
		scrollLayout.snapToScreen(index, 0);
	}
	
	@Override 
	public void onConfigurationChanged(Configuration newConfig) { 
		try{ 
		    super.onConfigurationChanged(newConfig); 
		    if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){//横屏        
		    }else if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){//竖屏  
		    } 
		}catch(Exception ex){} 
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		CommentActivity.instance = this;
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // The screen width in pixels is passed to createTagViews as the width available for each
        // page of tags.
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int maxWidth = metrics.widthPixels;
        
        Intent it = this.getIntent();
        reviews8 = (ArrayList)it.getSerializableExtra("Review8list");		
		reviewsNew = (ArrayList)it.getSerializableExtra("ReviewNew");
		reviewsBase = (ArrayList)it.getSerializableExtra("ReviewBase");
		
		this.getLayoutInflater();
		pageViews = new ArrayList();
		pagerAdapter = new TagSelector(this);
		
		ArrayList page1 = new ArrayList();
		ArrayList page2 = new ArrayList();
		
		page1.add("最新点评");
		page1.add("考拉点评");
		// reviews8 must hold at least eight ScoreItems, because indexes 0–7 are read directly and
		// a shorter list throws IndexOutOfBoundsException.
		page1.add(((ScoreItem)reviews8.get(0)).name);
		page1.add(((ScoreItem)reviews8.get(1)).name);
		page1.add(((ScoreItem)reviews8.get(2)).name);
		pageLists.add(page1);
		
		page2.add(((ScoreItem)reviews8.get(3)).name);
		page2.add(((ScoreItem)reviews8.get(4)).name);
		page2.add(((ScoreItem)reviews8.get(5)).name);
		page2.add(((ScoreItem)reviews8.get(6)).name);
		page2.add(((ScoreItem)reviews8.get(7)).name);
		pageLists.add(page2);
		
		for(int i=0; i<pageLists.size(); i++) {
			pageViews.add(pagerAdapter.createTagViews((ArrayList)pageLists.get(i), maxWidth));
        }
		
		// Flattens both pages in order, giving ten titles that line up one-to-one with the first
		// ten scrollLayout screens.
		titles = new ArrayList();
		for(int i=0; i<pageLists.size(); i++) {
			for(int j=0; j<((ArrayList)pageLists.get(i)).size(); j++) {
				titles.add((String)((ArrayList)pageLists.get(i)).get(j));
			}
		}
	
		this.setContentView(R.layout.comment_layout);
		
		returnButton = (Button) this.findViewById(R.id.return_btn);
		returnButton.setOnClickListener(new CommentCloseListener(this));
		
		scrollLayout = (ScrollLayout) findViewById(R.id.scroll);
		viewPager = (ViewPager) this.findViewById(R.id.slideMenu);
		
		viewPager.setAdapter(new CommentPagerAdapter(CommentActivity.this));
		// Multiplying before dividing keeps integer precision. For example, a ScreenHeight of 1280
		// gives 79360 / 800 = 99 pixels.
		viewPager.getLayoutParams().height = ConstantUtils.ScreenHeight*62/800;
		viewPager.setOnPageChangeListener(new CommentPageChangeListener(this));
		
		// The order of these addView calls sets the screen indexes that titles and scrollToTitle
		// depend on.
		scrollLayout.addView(new CommentListView(this, reviewsNew).getView());
		scrollLayout.addView(new CommentListView(this, reviewsBase).getView());
		for(int i=0; i<reviews8.size(); i++) {
			scrollLayout.addView(new CommentListView(this, (ScoreItem)reviews8.get(i)).getView());      
		}
		scrollLayout.addScrollListener(new CommentScrollListener(CommentActivity.this));
	}
}
