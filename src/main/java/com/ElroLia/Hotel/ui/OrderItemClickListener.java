/*
 * Handles a tap on an order row's body. Only lists whose type ends with order_ed react: they
 * request the order's comments under the task name get_comment and pass the reply to
 * OrderCommentLoadListener. Other list types ignore the tap.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

class OrderItemClickListener implements View.OnClickListener {
	
	final OrderListAdapter adapter;
	private final int position;
	
	OrderItemClickListener(OrderListAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		
		if(this.adapter.type.endsWith("order_ed")){                             //已离店列表可以评论
			ConstantUtils.task = new AsyncDataLoader(this.adapter.context,"get_comment");
			ConstantUtils.task.execute(this.adapter.orders.get(this.position));
			ConstantUtils.task.setLoadDataComplete(new OrderCommentLoadListener(this,this.position));
		}
	}

}
