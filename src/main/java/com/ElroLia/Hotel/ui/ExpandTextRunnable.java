/*
 * Sets a hotel row's description height and expand icon from the TextView's current line count and
 * the hotel's saved expanded flag. getLineCount reports real lines only after the text has been
 * laid out.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.Logger;
import com.ElroLia.Hotel.model.HotelInfo2;

/**
 * 下面是关于展示更多功能的代码
 *
 */
class ExpandTextRunnable implements Runnable {
	final HotelListAdapter19 adapter;
	private final int position;
	private final HotelViewHolder2 holder;
	private final HotelInfo2 hotel;

	ExpandTextRunnable(HotelListAdapter19 adapter, int position, HotelViewHolder2 holder,
			HotelInfo2 hotel) {
		this.adapter=adapter;
		this.position=position;
		this.holder=holder;
		this.hotel=hotel;
	}
			
	public void run(){
		Logger.d("ZH", "当前"+position+"---行数"+holder.descriptionText.getLineCount());
		// Text longer than three lines shows the icon and collapses unless the hotel is expanded;
		// three or fewer lines hides the icon and lets the text wrap.
		if (holder.descriptionText.getLineCount() > 3) {
			holder.expandIcon.setVisibility(View.VISIBLE);
			if (hotel.expanded==false) {
				holder.descriptionText.getLayoutParams().height = adapter.collapsedHeight;
			} 
		} else {
			holder.expandIcon.setVisibility(View.GONE);
			holder.descriptionText.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		}

		// This second pass overrides the first. An expanded hotel with 2 lines first gets the icon
		// hidden, then gets it shown again with the expanded image and wrap height.
		if (hotel.expanded==true) {
			//block-start view 展开状态
			holder.expandIcon.setVisibility(View.VISIBLE);
			holder.expandIcon.setImageResource(R.drawable.expanded_icon);
			holder.descriptionText.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
			//block-end
		} else {
			//block-start view 闭合状态
			holder.expandIcon.setImageResource(R.drawable.expand_icon);
			// Visibility here comes from the first pass: a collapsed hotel with 5 lines gets
			// collapsedHeight, while one with 2 lines keeps wrap height.
			if (holder.expandIcon.getVisibility()==View.VISIBLE) {
				holder.descriptionText.getLayoutParams().height = adapter.collapsedHeight;
			} else {
				holder.descriptionText.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
			}
			//block-end
		}
	}
};
