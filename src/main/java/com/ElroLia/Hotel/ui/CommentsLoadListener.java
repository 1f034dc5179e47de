/*
 * Builds the comment groups for a CommentPanel once an asynchronous load finishes. The loaded
 * object is a list whose first entry is the raw comment list and whose second entry is a
 * ready-made CommentInfo group. The listener appends a preview group, then the second group if it
 * has items, then the activity's recommendList, and finally asks the panel to refresh.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.model.CommentInfo;
import com.ElroLia.Hotel.model.ContactInfo;

import java.util.ArrayList;

class CommentsLoadListener implements isLoadDataListener
{
	
	final CommentPanel owner;
	
	
	CommentsLoadListener(CommentPanel owner)
	{
		this.owner = owner;
	}

	public void loadComplete(Object obj)
	{
		ArrayList data = (ArrayList)obj;
		// The panel keeps the full list here, while the preview group built below holds at most
		// three entries.
		owner.commentListData = (ArrayList)data.get(0);
		if(owner.commentListData != null && owner.commentListData.size() > 0)
		{
			// Only the first three comments are shown in the preview group
			ArrayList preview = new ArrayList();
			if(owner.commentListData.size() > 3)
			{
				for(int i = 0; i < 3; i++)
				{
					ContactInfo contact = (ContactInfo)owner.commentListData.get(i);
					contact.summary = contact.summary;
					preview.add((ContactInfo)owner.commentListData.get(i));
				}

			} else
			{
				preview.addAll(owner.commentListData);
			}
			CommentInfo latestGroup = new CommentInfo();
			latestGroup.tagName = "\u6700\u65B0\u8BC4\u8BBA";
			latestGroup.type = 1;
			latestGroup.items.addAll(preview);
			// total is the full count, e.g. 7 comments give "7" even though only three are
			// previewed.
			latestGroup.total = String.valueOf(owner.commentListData.size());
			owner.comments.add(latestGroup);
		}
		// This entry must not be null; an empty group is skipped rather than shown as an empty
		// row.
		CommentInfo extraGroup = (CommentInfo)data.get(1);
		if(extraGroup.items.size() > 0)
			owner.comments.add(extraGroup);
		// Appends to the panel's existing groups without clearing them, so the order is always
		// preview, extra group, recommendations.
		owner.comments.addAll(HotelDetialActivity.getInstance().recommendList);
		owner.refreshComments();
	}
}
