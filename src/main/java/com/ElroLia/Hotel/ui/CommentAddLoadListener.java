/*
 * Handles the server reply after a new comment is posted from the comment screen. On success it
 * stores the returned id on the comment and shows a toast. For a checked-in order it closes the
 * screen with result 1. For a checked-out order it stamps the comment with the current time and
 * appends it to the shown list.
 */
package com.ElroLia.Hotel.ui;

import android.text.format.Time;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;
import com.ElroLia.Hotel.model.TravelerInfo;

import java.util.HashMap;

class CommentAddLoadListener implements isLoadDataListener {
	
	final OrderCommentActivity activity;
	private final TravelerInfo comment; 
	
	CommentAddLoadListener(OrderCommentActivity activity,TravelerInfo comment){
		this.activity = activity;
		this.comment = comment;
	}

	@Override
	public void loadComplete(Object data) {
		HashMap map = (HashMap) data;
		if(map.get("errorCode").equals("00000")){
			String cId = (String) map.get("body");
			// A body of "false" or the text "null" counts as a failed post. If the order type ends
			// in neither suffix, only the success toast appears.
			if(!cId.equals("false")&&!cId.equals("null")){
				this.comment.commentId = cId;
				CustomToast.showToast(this.activity,"评论成功", 1000);
				if(this.activity.orderType.endsWith("order_ing")){
					this.activity.setResult(1);
	    			this.activity.finish();
				}
				else if(this.activity.orderType.endsWith("order_ed")){
					Time t =new Time();
			        t.setToNow(); 
			        // Time.month counts from zero, hence the +1, and seconds are passed as 0. The
			        // value is kept as a string because the list adapter later parses postTime
			        // with Long.valueOf.
			        String postTime = ""+DateUtils.getdayAfter1970(t.year,t.month+1,t.monthDay,t.hour,t.minute,0,0);
			        this.comment.postTime = postTime;
					this.activity.commentList.add(this.comment);
					this.activity.commentAdapter.notifyDataSetChanged();
				}
			}
			else{
				CustomToast.showToast(this.activity,"评论失败", 1000);
			}
		}
		else{
			CustomToast.showToast(this.activity,map.get("errorDesc").toString(), 1000);
		}
	}

}
