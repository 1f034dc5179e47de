/*
 * Supplies an order list screen whose rows show hotel name, stay dates, night count, rooms and
 * guests. The ending of the type string chooses the row button's label or icon. Each row gets two
 * listeners bound to this adapter and its index: one for the row body and one for the button. Rows
 * are recycled through OrderViewHolder tags, so getView sets the row's text fields again on every
 * call.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;
import com.ElroLia.Hotel.model.OrderInfo2;

import java.util.ArrayList;

public class OrderListAdapter extends BaseAdapter {
	
	/**
	 * Holds OrderInfo2 objects. getView casts each element, and the listeners read them by index.
	 */
	ArrayList orders;
	Context context;
	/**
	 * Compared with endsWith against will_order, order_ing and order_ed. Any other value leaves
	 * the button as inflated, and neither listener then reacts to a click.
	 */
	String type;
	
	public OrderListAdapter(Context context,ArrayList orders,String type){
		this.context = context;
		this.type = type;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return this.orders.size();
	}

	@Override
	public Object getItem(int position) {
		return this.orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder viewtHolder = null;
		if(convertView==null){
			viewtHolder = new OrderViewHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(R.layout.order_list_item, null);
			
			viewtHolder.layout  = (RelativeLayout) convertView.findViewById(R.id.layout); 
			viewtHolder.orderButton  = (TextView) convertView.findViewById(R.id.order_btn);
			viewtHolder.hotelText = (TextView) convertView.findViewById(R.id.hotel);
			viewtHolder.timeText = (TextView) convertView.findViewById(R.id.time);
			viewtHolder.timeCountText = (TextView) convertView.findViewById(R.id.time_count);
			viewtHolder.roomCountText = (TextView) convertView.findViewById(R.id.room_count);
			viewtHolder.personCountText = (TextView) convertView.findViewById(R.id.person_count);
		
			convertView.setTag(viewtHolder);
		}
		else{
			viewtHolder = (OrderViewHolder) convertView.getTag();
		}
		
		OrderInfo2 order = (OrderInfo2) this.orders.get(position);
		viewtHolder.hotelText.setText(order.hotelName);
		viewtHolder.timeText.setText(order.checkInDate+"--"+order.checkOutDate);
		// The night count comes from getCountDays on the two date strings. For example, a return
		// value of 3 shows as 共   3晚.
		viewtHolder.timeCountText.setText("共   "+DateUtils.DateMannger().getCountDays(order.checkInDate, order.checkOutDate)+"晚");
		viewtHolder.roomCountText.setText(order.roomCount);
		viewtHolder.personCountText.setText(order.personCount);
		if(this.type.endsWith("will_order")){                                          //待入住列表不可评论
			viewtHolder.orderButton.setText("查看");
		}
		else if(this.type.endsWith("order_ing")){//已入住列表查看评论
			viewtHolder.orderButton.setText("点评");
		}
		else if(this.type.endsWith("order_ed")){ //已离店列表查看评论
			// Checked-out orders show the navi image with empty text instead of a word label.
			viewtHolder.orderButton.setBackgroundResource(R.drawable.navi);
			viewtHolder.orderButton.setText("");
		}
		// New listeners are attached on every call, so a recycled row always acts on its current
		// position.
		viewtHolder.layout.setOnClickListener(new OrderItemClickListener(this,position));
		viewtHolder.orderButton.setOnClickListener(new OrderButtonClickListener(this,position));
		
		return convertView;
	}

}
