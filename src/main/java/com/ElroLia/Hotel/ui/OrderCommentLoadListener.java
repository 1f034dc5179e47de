/*
 * Finishes the comment fetch started by tapping the body of a checked-out order row. On a success
 * code it opens the comment screen with the order, the type order_ed and the comments. A null body
 * becomes an empty list. Any other code shows the server's errorDesc.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

class OrderCommentLoadListener implements isLoadDataListener {
	final OrderItemClickListener parent;
	private final int position;
	OrderCommentLoadListener(OrderItemClickListener parent,int position){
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
