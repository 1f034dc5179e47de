/*
 * Inflates the selection layout and fills its grid with a SlowAdapter over the given items. The
 * adapter gets showAll false, so a tap selects an item, and checked items are drawn invisible.
 * Callers get the inflated root view to place on screen and the adapter to reach item state.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

import java.util.ArrayList;

public class SlowSelectView {
	private ArrayList items = null;
	private Context context = null;
	private View rootView ;
	private GridView gridView;
	private SlowAdapter adapter;
	private RelativeLayout layout ;
	
	public SlowSelectView(Context c, ArrayList items) {
		this.context = c ;		
		this.items = items;
		this.initView() ;
	}

	private void initView()  {
		rootView = LayoutInflater.from(this.context).inflate(
				R.layout.slow_select_layout, null);
		
		layout = (RelativeLayout)rootView.findViewById(R.id.layout) ;
		gridView = (GridView)rootView.findViewById(R.id.gridview) ;
		
		adapter = new SlowAdapter(context, items, false);
		gridView.setAdapter(adapter);
		// Three columns, with vertical spacing of a twentieth of the screen height; for example,
		// 1920 gives 96.
		gridView.setNumColumns(3);
		gridView.setVerticalSpacing(ConstantUtils.ScreenHeight / 20);
	}

	public View getRootView() {
		return rootView;
	}

	public SlowAdapter getAdapter() {
		return this.adapter;
	}
}
