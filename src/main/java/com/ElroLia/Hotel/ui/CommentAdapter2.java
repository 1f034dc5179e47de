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

/**
 * Lists comment sections. Each has a title, a "view N comments" link and its own comments in a
 * nested FullExpandedList.
 */
public class CommentAdapter2 extends BaseAdapter {
	Context context;
	private ArrayList items;
	private View.OnClickListener clickListener = new CommentItemClickListener2(
			this);
	private LayoutInflater inflater;
	HotelInfo2 hotel;
	ArrayList extras;

	public CommentAdapter2(Context context1, ArrayList arraylist,
			HotelInfo2 item, ArrayList arraylist1) {
		
		context = context1;
		items = arraylist;
		inflater = LayoutInflater.from(context);
		hotel = item;
		extras = arraylist1;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		// Always null here, so callers read the data from the list they passed in.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return (long) i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		CommentSectionHolder commentsectionholders;
		if (view == null) {
			// Passing the parent without attaching lets the layout's own params apply to the row.
			view = inflater.inflate(R.layout.hotel_detail_comment_item,
					viewgroup, false);
			commentsectionholders = new CommentSectionHolder(this);
			commentsectionholders.nameView = (TextView) view
					.findViewById(R.id.txt_title);
			commentsectionholders.detailView = (TextView) view
					.findViewById(R.id.txt_total);
			commentsectionholders.itemList = (FullExpandedList) view
					.findViewById(R.id.lst_comment);
			view.setTag(commentsectionholders);
		} else {
			commentsectionholders = (CommentSectionHolder) view.getTag();
		}
		
		CommentInfo info = (CommentInfo) items.get(i);
		commentsectionholders.nameView.setText(info.tagName);
			commentsectionholders.detailView.setText("查看" + info.total + "条评论");	
		
		// A new CommentAdapter is built on every bind, so a recycled row never shows another
		// section's comments.
		CommentAdapter commentadapter = new CommentAdapter(context, info.items);
		commentsectionholders.itemList.setAdapter(commentadapter);
		

			// The section's CommentInfo rides on the link's tag because one click listener
			// instance serves every row.
			commentsectionholders.detailView.setTag(info);	
		commentsectionholders.detailView.setOnClickListener(clickListener);

		return view;
	}
}
