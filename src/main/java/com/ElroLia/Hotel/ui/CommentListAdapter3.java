/*
 * Backs the comment list on the comment screen. Each row shows a comment's text and formatted post
 * time. Its edit, save, share and delete buttons get listeners that carry this adapter and the row
 * index. The edit and save buttons also carry the row's view holder as their tag, which is how
 * those listeners reach the row's widgets. Every redraw resets the row to normal mode and attaches
 * fresh listeners, so a recycled row never keeps a previous row's index.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;
import com.ElroLia.Hotel.model.TravelerInfo;

import java.util.ArrayList;

class CommentListAdapter3 extends BaseAdapter{
	
	/**
	 * Holds TravelerInfo comments. The share, update and delete listeners read entries by row
	 * index when clicked.
	 */
	ArrayList comments;
	Context context;
	final OrderCommentActivity activity;
	
	public CommentListAdapter3(OrderCommentActivity activity,ArrayList comments,Context context){
	   	this.activity = activity;
		this.comments = comments;
		this.context = context;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder4 holder = new CommentViewHolder4(this);
		// A row is inflated and its widgets cached in a holder only once. A recycled row takes
		// that holder back from its tag instead.
		if(convertView==null){
			convertView = LayoutInflater.from(this.context).inflate(R.layout.add_comment_item, null);
			holder.contentText = (TextView) convertView.findViewById(R.id.content);
			holder.dateText = (TextView) convertView.findViewById(R.id.date);
			holder.shareButton = (Button) convertView.findViewById(R.id.share);
			holder.saveButton = (Button) convertView.findViewById(R.id.edit_btn);
			holder.editInput = (EditText) convertView.findViewById(R.id.edit_input);
			holder.editLayout = (RelativeLayout) convertView.findViewById(R.id.edit_layout);
			holder.deleteButton = (Button) convertView.findViewById(R.id.delete);
			holder.editButton = (Button) convertView.findViewById(R.id.edit);
			holder.normalLayout = (RelativeLayout) convertView.findViewById(R.id.layout);
			convertView.setTag(holder);
		}
		else{
			holder = (CommentViewHolder4) convertView.getTag();
		}
		
		// postTime must be a decimal string. Long.valueOf throws NumberFormatException for
		// anything else, including null.
		String date = DateUtils.dateFormat(Long.valueOf(((TravelerInfo)this.comments.get(position)).postTime).longValue(),"order");
		
		holder.contentText.setText(((TravelerInfo)this.comments.get(position)).content);
		holder.dateText.setText(date);
		// Forcing normal mode on each redraw discards any half-finished edit in a row that scrolls
		// away and back.
		holder.editLayout.setVisibility(View.GONE);
		holder.normalLayout.setVisibility(View.VISIBLE);
		holder.editButton.setTag(holder);
		holder.saveButton.setTag(holder);
		holder.editButton.setOnClickListener(new CommentEditClickListener(this));
		holder.saveButton.setOnClickListener(new CommentUpdateClickListener(this,position));
		// The share button is hidden, yet it still gets a listener like the other buttons.
		holder.shareButton.setVisibility(View.GONE);
		holder.shareButton.setOnClickListener(new CommentShareClickListener(this,position));
		holder.deleteButton.setOnClickListener(new CommentDeleteClickListener(this,position));
		return convertView;
	}
}
