/*
 * Draws tag names from a list of TagItem as grid cells and styles each cell from the shared sets
 * in MainActivity_1_0_0_1. In "main" mode the grid shows at most 15 cells. The first 14 show tags
 * marked by selectedSet membership, and the fifteenth is a "+" tile. In any other mode every item
 * is listed, and a cell looks selected when the tag is in exactly one of selectedSet and
 * toggledSet. TagClickListener2 changes those sets and selectedCount on tap, and the next getView
 * shows the same state.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.AutoScaleTextView;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.TagItem;

import java.util.ArrayList;
import java.util.Iterator;

public class TagGridAdapter extends BaseAdapter {
	ArrayList items;
	Context context;
	String mode;
	/**
	 * Number of tags shown selected outside main mode. It starts at the selectedSet size and
	 * TagClickListener2 moves it up or down by one per tap.
	 */
	int selectedCount = 0;

	public TagGridAdapter(Context context, ArrayList items, String mode) {
		this.context = context;
		this.items = items;
		this.mode = mode;
		this.selectedCount = MainActivity_1_0_0_1.getInstance().selectedSet.size();
	}

	@Override
	public int getCount() {
		// Main mode caps the grid at 15 cells, so positions 0 to 14 exist; 20 items still give 15.
		if (mode.equals("main")) {
			if (items.size() > 15)
				return 15;
		}
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TagViewHolder holder = null;
		if (convertView == null) {
			holder = new TagViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.tag2_item, null);
			holder.nameView = (AutoScaleTextView) convertView.findViewById(R.id.name2);
			// The inflated text size is kept under the key R.id.name2. This lets a reused cell
			// drop the size 22 of the "+" tile and return to its original size.
			holder.nameView.setTag(R.id.name2, holder.nameView.getTextSize());
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
			// Cell height is a tenth of the screen width, ScreenWidth * 4 / 40; for 1080 that
			// gives 108.
			holder.layout.getLayoutParams().height = ConstantUtils.ScreenWidth * 4 / 40;
			convertView.setTag(holder);
		} else {
			holder = (TagViewHolder) convertView.getTag();
		}

		if (!mode.equals("main")) {
			holder.nameView.setText(((TagItem) items.get(position)).name);
			boolean in = false;
			Iterator it = MainActivity_1_0_0_1.getInstance().selectedSet.iterator();
			while (it.hasNext()) {
				TagItem tag = (TagItem) it.next();
				if (tag.id.equals(((TagItem) items.get(position)).id)) {
					in = true;
					break;
				}
			}
			// In selectedSet: a toggledSet entry shows the tag deselected, and no entry shows it
			// selected.
			if (in) {
				in=false;
				it = MainActivity_1_0_0_1.getInstance().toggledSet.iterator();
				while (it.hasNext()) {
					TagItem tag = (TagItem) it.next();
					if (tag.id.equals(((TagItem) items.get(position)).id)) {
						in = true;
						break;
					}
				}
				if(in){
					holder.nameView.setBackgroundResource(R.drawable.tag2_normal);
					holder.nameView.setTextColor(context.getResources().getColor(R.color.text_blue_v1_color));
				}else{
					holder.nameView.setBackgroundResource(R.drawable.tag2_select);
					holder.nameView.setTextColor(context.getResources().getColor(android.R.color.white));
				}
				
			}else{
				in = false;
				Iterator it2 = MainActivity_1_0_0_1.getInstance().toggledSet.iterator();
				while(it2.hasNext()){
					TagItem tag = (TagItem)it2.next();
					if(tag.id.equals(((TagItem) items.get(position)).id)){
						in = true;
						break;
					}
				}
				// Not in selectedSet: a toggledSet entry shows the tag selected, and no entry
				// leaves it normal.
				if(in){
					holder.nameView.setBackgroundResource(R.drawable.tag2_select);
					holder.nameView.setTextColor(context.getResources().getColor(android.R.color.white));
				}else{
					holder.nameView.setBackgroundResource(R.drawable.tag2_normal);
					holder.nameView.setTextColor(context.getResources().getColor(R.color.text_blue_v1_color));
				}
			}
		} else {
			if (position != 14) {
				// Text size and bold are reset every time because a recycled view may last have
				// been the "+" tile.
				holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) holder.nameView.getTag(R.id.name2));
				holder.nameView.getPaint().setFakeBoldText(false);
				holder.nameView.setText(((TagItem) items.get(position)).name);
				boolean in = false;
				Iterator it = MainActivity_1_0_0_1.getInstance().selectedSet.iterator();
				while (it.hasNext()) {
					TagItem tag = (TagItem) it.next();
					if (tag.id.equals(((TagItem) items.get(position)).id)) {
						in = true;
						break;
					}
				}
				if (in) {
					holder.nameView.setBackgroundResource(R.drawable.tag2_select);
					holder.nameView.setTextColor(context.getResources().getColor(android.R.color.white));
				} else {
					holder.nameView.setBackgroundResource(R.drawable.tag2_normal);
					holder.nameView.setTextColor(context.getResources().getColor(R.color.text_blue_v1_color));
				}
			} else {
				holder.nameView.setTextSize(22);
				holder.nameView.setText("＋");
				holder.nameView.getPaint().setFakeBoldText(true);
				holder.nameView.setBackgroundResource(R.drawable.tag2_select);
				holder.nameView.setTextColor(context.getResources().getColor(android.R.color.white));
			}
		}
		// This untagged slot is separate from the keyed R.id.name2 slot, so the stored text size
		// is kept.
		holder.nameView.setTag(holder);
		// A new listener is attached on each bind, so a recycled cell always reports the position
		// it shows now.
		holder.nameView.setOnClickListener(new TagClickListener2(this, position));

		return convertView;
	}
}
