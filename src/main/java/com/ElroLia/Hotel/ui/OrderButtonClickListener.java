/*
 * Routes a click on an order row's button by the ending of the list type. will_order opens the
 * order detail screen. order_ing opens the comment screen and expects a result. order_ed first
 * fetches the order's comments and opens the comment screen once they arrive. Any other type does
 * nothing.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

import java.io.Serializable;

class OrderButtonClickListener implements View.OnClickListener {
	
	final OrderListAdapter adapter;
	private final int position;
	
	OrderButtonClickListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		
		if(this.adapter.type.endsWith("will_order")){                                          //待入住列表不可评论
			Intent intent = new Intent(this.adapter.context,OrderUnenterActivity.class);
			// The order goes into the Intent as Serializable, so the element must implement it or
			// this cast throws.
			intent.putExtra("data", (Serializable)this.adapter.orders.get(this.position));
			intent.putExtra("type","will_order");
			this.adapter.context.startActivity(intent);
		}
		else if(this.adapter.type.endsWith("order_ing")){//已入住列表查看评论
			// Opened with request code 1. The cast below requires the adapter's context to be an
			// Activity, which then receives the comment screen's result, such as result 1 after a
			// comment is added.
			Intent intent = new Intent(this.adapter.context,OrderCommentActivity.class);
			intent.putExtra("data", (Serializable)this.adapter.orders.get(this.position));
			intent.putExtra("type","order_ing");
			((Activity) this.adapter.context).startActivityForResult(intent, 1);
		}
		else if(this.adapter.type.endsWith("order_ed")){ //已离店列表查看评论
			ConstantUtils.task = new AsyncDataLoader(this.adapter.context,"get_comment");
			ConstantUtils.task.execute(this.adapter.orders.get(this.position));
			ConstantUtils.task.setLoadDataComplete(new OrderButtonLoadListener(this,this.position));
		}
	}

}
