/*
 * Feeds a list view with one row per CommentInfo group, each row showing a space followed by the
 * content of the group's first ContactInfo item. Rows are recycled: on first inflation the row's
 * TextView is stored as the view's tag, so later calls reuse it without calling findViewById
 * again.
 */
package com.ElroLia.Hotel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.model.CommentInfo;
import com.ElroLia.Hotel.model.ContactInfo;

import java.util.ArrayList;

class CommentAdapter3 extends BaseAdapter
{
	final HotelDescriptionView owner;
	/**
	 * Holds the caller's list itself, not a copy, so getCount and getView always see its current
	 * contents; every element must be a CommentInfo.
	 */
	private ArrayList comments;

	public CommentAdapter3(HotelDescriptionView owner, ArrayList comments)
	{
		super();
		this.owner = owner;
		this.comments = comments;
	}

	public int getCount()
	{
		return comments.size();
	}

	public Object getItem(int position)
	{
		return comments.get(position);
	}

	public long getItemId(int position)
	{
		// The id is just the position, so ids change whenever the list is reordered.
		return position;
	}

	public View getView(int position, View view, ViewGroup parent)
	{
		if(view == null)
		{
			view = LayoutInflater.from(owner.context).inflate(R.layout.detial_description_item, null);
			TextView textView = (TextView)view.findViewById(R.id.txt);
			view.setTag(textView);
		}
		TextView itemText = (TextView)view.getTag();
		// A group with no items shows empty text, so a recycled row does not keep its earlier text.
		if(((CommentInfo)comments.get(position)).items.size() > 0)
			itemText.setText(" " + ((ContactInfo)((CommentInfo)comments.get(position)).items.get(0)).content);
		else
			itemText.setText("");
		return view;
	}
}
