/*
 * Backs a grid of RoomOrderState items and animates taps on them. Each cell's ItemClickListener
 * slides the cell and starts a delayed thread, which posts the index to handler.
 * SlowAdapterHandler then selects the item or asks SlowActivity to remove it, depending on
 * showAll. In the mode without showAll, selected (checked) items stay in the list but are drawn
 * invisible, so grid positions do not shift.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.RoomOrderState;

import java.util.List;

public class SlowAdapter extends BaseAdapter {
	private Context context=null;
	private List items=null;
	private TextView ageText;

	/**
	 * Created when the adapter is built, so messages are handled on the Looper of the thread that
	 * constructs the adapter.
	 */
	public Handler handler = new SlowAdapterHandler(this);
	
	/**
	 * Switches the meaning of a tap: false selects the item, true removes it through SlowActivity;
	 * it also sets the slide direction and whether checked items are hidden.
	 */
	boolean showAll;

	public SlowAdapter(Context context, List items, boolean showAll) {
		this.context = context;
		this.items = items;
		this.showAll = showAll;
	}

	

	/**
	 * The slide goes up by half the screen height when showAll is set and down otherwise; for a
	 * screen height of 1920, targetY is -960 or 960.
	 */
	void addTranslateAnimation(AnimationSet animationSet, boolean showAll) {
		float targetY = 0;
		if (showAll) {
			targetY = -(ConstantUtils.ScreenHeight / 2);
		} else {
			targetY = ConstantUtils.ScreenHeight / 2;
		}
		TranslateAnimation translateAnimation = new TranslateAnimation(0,
				0, 0, targetY);
		translateAnimation.setRepeatCount(0);
		translateAnimation.setDuration(500);
		animationSet.addAnimation(translateAnimation);
	}
	
	/**
	 * Only clears the flag; unlike selectItem it does not refresh the grid.
	 */
	public void deselectItem(int index) {
		((RoomOrderState)items.get(index)).checked = false ;
	}

	public RoomOrderState itemAt(int index) {
		return (RoomOrderState) items.get(index);
	}
	
	public void selectItem(int index) {
		((RoomOrderState)items.get(index)).checked = true ;
		// The refresh runs getView again, so in the mode without showAll the newly checked cell
		// turns invisible before the item is handed to SlowActivity.
		notifyDataSetChanged();
		
		SlowActivity mainActivity = SlowActivity.getInstance() ;
		
		mainActivity.addItem((RoomOrderState) items.get(index));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.itemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View recycledView, ViewGroup parent) {
		// A new view is inflated on every call and recycledView is not used, so each cell gets a
		// fresh listener and clickable state.
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.slow_item, null);
		
		ageText = (TextView) convertView.findViewById(R.id.txt_userAge);
		// Names longer than five characters get size 14, names of exactly five get 16, and shorter
		// ones keep the layout size; a name of length 6 gives 14.
		if(((RoomOrderState) items.get(position)).tag.name.length()>5){
			ageText.setTextSize(14);
		}else if(((RoomOrderState) items.get(position)).tag.name.length()>4){
			ageText.setTextSize(16);
		}
		
		
		ageText.setText(((RoomOrderState) items.get(position)).tag.name);
		
				
		if(showAll) { // 显示隐藏项目
			convertView.setVisibility(View.VISIBLE);
		} else { // 仅显示未选项目
			if (((RoomOrderState) items.get(position)).checked) {
				convertView.setVisibility(View.INVISIBLE);
			} else {
				convertView.setVisibility(View.VISIBLE);
			}
		}

		convertView.setOnClickListener(new ItemClickListener(this, position));
		return convertView;
	}
}
