/*
 * Routes a click on a comment row by the type of the CommentInfo stored in the view's tag. Types 3
 * and 2 start an AsyncDataLoader in the shared ConstantUtils.task slot and leave the next step to
 * CommentListLoadListener or KoalaCommentLoadListener, which open HotelRecCommentActivity. Type 1
 * opens that activity at once with the adapter's extras, and any other type does nothing.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.view.View;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.CommentInfo;
import com.ElroLia.Hotel.model.TagItem;

class CommentItemClickListener2 implements View.OnClickListener {
	final CommentAdapter2 adapter;

	CommentItemClickListener2(CommentAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The clicked view must carry a CommentInfo as its tag, or this cast fails.
		CommentInfo info = (CommentInfo) v.getTag();
		if (info.type == 3) {
			ConstantUtils.task = new AsyncDataLoader(adapter.context,
					"rec_comment_list");
			ConstantUtils.task.execute(adapter.hotel.id, info.tagId, "1");
			ConstantUtils.task
					.setLoadDataComplete(new CommentListLoadListener(this, info));
		} else if (info.type == 1) {
			Intent intent = new Intent(adapter.context,
					HotelRecCommentActivity.class);
			intent.putExtra("list", this.adapter.extras);
			intent.putExtra("type", 1);
			TagItem tag = new TagItem();
			tag.id = info.tagId;
			tag.name = info.tagName;
			intent.putExtra("tag2", tag);
			adapter.context.startActivity(intent);
		} else if (info.type == 2) {
			ConstantUtils.task = new AsyncDataLoader(adapter.context,
					"koala_comment_list");
			ConstantUtils.task.execute(adapter.hotel.id, "1", "10");
			ConstantUtils.task
					.setLoadDataComplete(new KoalaCommentLoadListener(this,
							info));
		}
	}
}
