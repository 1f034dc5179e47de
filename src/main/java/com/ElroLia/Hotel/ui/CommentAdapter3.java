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

/**
 * Shows one row per CommentInfo group, using the content of that group's first item.
 */
class CommentAdapter3 extends BaseAdapter
{
	final HotelDescriptionView owner;
	private ArrayList comments;

	public CommentAdapter3(HotelDescriptionView hoteldescriptionview, ArrayList arraylist)
	{
		super();
		owner = hoteldescriptionview;
		comments = arraylist;
	}

	public int getCount()
	{
		return comments.size();
	}

	public Object getItem(int i)
	{
		return comments.get(i);
	}

	public long getItemId(int i)
	{
		return (long)i;
	}

	public View getView(int i, View view, ViewGroup viewgroup)
	{
		if(view == null)
		{
			view = LayoutInflater.from(owner.context).inflate(R.layout.detial_description_item, null);
			TextView textview = (TextView)view.findViewById(R.id.txt);
			// The TextView is stored as the tag so that recycled rows skip findViewById.
			view.setTag(textview);
		}
		TextView itemText = (TextView)view.getTag();
		// A group with no items shows empty text, so a recycled row does not keep its earlier text.
		if(((CommentInfo)comments.get(i)).items.size() > 0)
			itemText.setText((new StringBuilder(" ")).append(((ContactInfo)((CommentInfo)comments.get(i)).items.get(0)).content).toString());
		else
			itemText.setText("");
		return view;
	}
}
