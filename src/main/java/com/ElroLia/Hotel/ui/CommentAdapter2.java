/*
 * Lists the comment sections of a hotel. Each row shows a tag name, a "view N comments" link and a
 * nested, fully expanded list driven by a new CommentAdapter over that section's comments. Rows
 * are recycled through a CommentSectionHolder kept as the view tag. One shared
 * CommentItemClickListener2 handles every link and learns which section was tapped from the
 * CommentInfo stored as the link's tag.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.FullExpandedList;
import com.ElroLia.Hotel.model.CommentInfo;
import com.ElroLia.Hotel.model.HotelInfo2;

import java.util.ArrayList;

public class CommentAdapter2 extends BaseAdapter {
	Context context;
	private ArrayList items;
	/**
	 * A single listener serves all rows; it tells them apart by the tag that getView puts on each
	 * link.
	 */
	private View.OnClickListener clickListener = new CommentItemClickListener2(
			this);
	private LayoutInflater inflater;
	HotelInfo2 hotel;
	ArrayList extras;

	public CommentAdapter2(Context context, ArrayList items,
			HotelInfo2 item, ArrayList extras) {
		
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		hotel = item;
		this.extras = extras;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null, so the row data has to be read from items rather than through getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CommentSectionHolder holder;
		if (view == null) {
			// Inflating with the parent and false gives the row the parent's layout params without
			// attaching it, which the list does itself.
			view = inflater.inflate(R.layout.hotel_detail_comment_item,
					parent, false);
			holder = new CommentSectionHolder(this);
			holder.nameView = (TextView) view
					.findViewById(R.id.txt_title);
			holder.detailView = (TextView) view
					.findViewById(R.id.txt_total);
			holder.itemList = (FullExpandedList) view
					.findViewById(R.id.lst_comment);
			view.setTag(holder);
		} else {
			holder = (CommentSectionHolder) view.getTag();
		}
		
		CommentInfo info = (CommentInfo) items.get(position);
		holder.nameView.setText(info.tagName);
			// Builds the link text from the section total, for example 12 gives 查看12条评论 (view 12
			// comments).
			holder.detailView.setText("查看" + info.total + "条评论");	
		
		// A new adapter is created on each bind because a recycled row may now show a different
		// section with its own comments.
		CommentAdapter commentAdapter = new CommentAdapter(context, info.items);
		holder.itemList.setAdapter(commentAdapter);
		

			// The tag is updated on every bind so a click on a recycled link reports the section
			// it currently shows.
			holder.detailView.setTag(info);	
		holder.detailView.setOnClickListener(clickListener);

		return view;
	}
}
