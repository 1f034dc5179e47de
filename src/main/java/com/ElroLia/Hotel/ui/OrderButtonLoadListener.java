/*
 * Receives the comments fetched after a checked-out order's button was clicked, then opens the
 * comment screen with the order, the type order_ed and that list. A missing body becomes an empty
 * list, so the screen always receives one. An error code shows errorDesc as a toast instead.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

class OrderButtonLoadListener implements isLoadDataListener {
	final OrderButtonClickListener parent;
	/**
	 * This is the row index captured when the button was bound, used to pick the order to pass on.
	 */
	private final int position;
	OrderButtonLoadListener(OrderButtonClickListener parent,int position){
	   	this.parent = parent;
	   	this.position = position;
    }

	@Override
	public void loadComplete(Object data) {
		HashMap map = (HashMap) data;
		if(map.get("errorCode").equals("00000")){
			ArrayList commentList  = (ArrayList) map.get("body");
			if(commentList==null){
				commentList = new ArrayList();
			}
			Intent intent = new Intent(this.parent.adapter.context,OrderCommentActivity.class);
			intent.putExtra("data", (Serializable)this.parent.adapter.orders.get(this.position));
			intent.putExtra("type","order_ed");
			intent.putExtra("list",commentList);
			this.parent.adapter.context.startActivity(intent);
		}
		else{
			CustomToast.showToast(this.parent.adapter.context, map.get("errorDesc").toString(), 1000);
		}
	}

}
