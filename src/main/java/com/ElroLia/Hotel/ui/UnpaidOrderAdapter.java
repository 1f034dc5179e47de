/*
 * Lists unpaid KoalaOrder entries, one row per order, and reuses row views through
 * UnpaidOrderViewHolder. A single UnpaidOrderClickListener serves every row's hotel name and pay
 * button. Each bind stores the row's order as the tag of both views, and the listener reads it
 * back. The listener then calls loadRoomList or loadPayMinutes. Each of these starts an
 * AsyncDataLoader stored in ConstantUtils.task, which overwrites any task stored there before, and
 * attaches a completion listener for the result.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.HotelInfo2;
import com.ElroLia.Hotel.model.KoalaOrder;

import java.util.ArrayList;

public class UnpaidOrderAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList orders;

	Context context;

	public UnpaidOrderAdapter(Context context, ArrayList orders) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.orders = orders;
	}

	/**
	 * Shared by all rows; the listener tells the clicked order by the view tag set in getView, not
	 * by position.
	 */
	private View.OnClickListener itemClickListener = new UnpaidOrderClickListener(this);

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		UnpaidOrderViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.unpaid_order_item, parent, false);
			holder = new UnpaidOrderViewHolder(this);
			holder.hotelNameView = (TextView) view
					.findViewById(R.id.txt_hotel_name);
			// Listeners are attached only when a row is inflated; a reused row keeps them and gets
			// a new order through its tags.
			holder.hotelNameView.setOnClickListener(this.itemClickListener);
			holder.roomTypeView = (TextView) view
					.findViewById(R.id.txt_room_type);
			holder.payButton = (Button) view.findViewById(R.id.btn_pay);
			holder.payButton.setOnClickListener(this.itemClickListener);
			holder.checkinView = (TextView) view.findViewById(R.id.txt_checkin);
			holder.checkoutView = (TextView) view
					.findViewById(R.id.txt_checkout);
			holder.contactView = (TextView) view.findViewById(R.id.txt_contact);
			holder.roomCountView = (TextView) view
					.findViewById(R.id.txt_room_count);
			holder.checkinView = (TextView) view.findViewById(R.id.txt_checkin);
			holder.roomerView = (TextView) view.findViewById(R.id.txt_roomer);
			holder.invoiceView = (TextView) view.findViewById(R.id.txt_invoice);
			holder.priceView = (TextView) view.findViewById(R.id.txt_price);
			view.setTag(holder);
		} else {
			holder = (UnpaidOrderViewHolder) view.getTag();
		}

		KoalaOrder order = (KoalaOrder) orders.get(position);
		// The hotel name is wrapped in <u> and parsed as HTML, so it shows underlined as a link to
		// the room list.
		holder.hotelNameView.setText(Html.fromHtml("<u>" + order.hotelName + "</u>"));
		holder.roomTypeView.setText(order.roomType);
		holder.checkinView.setText(order.checkinDate);
		holder.checkoutView.setText(order.checkoutDate);
		holder.contactView.setText(order.contact);
		// The count is followed by the Chinese measure word for rooms, for example "2间".
		holder.roomCountView.setText(String.valueOf(order.roomCount) + "间");
		holder.roomerView.setText(order.roomer);
		// With no invoice, the row shows "不需要" instead of a title.
		if (order.invoice != null) {
			holder.invoiceView.setText(order.invoice.title);
		} else {
			holder.invoiceView.setText("不需要");
		}
		holder.priceView.setText(order.price);

		// These tags must be set on every bind; otherwise a recycled row would act on the order it
		// showed before.
		holder.payButton.setTag(order);
		holder.hotelNameView.setTag(order);
		
		return view;
	}

	/**
	 * Sends a HotelInfo2 holding only the order's hotel id to the "room_list" loader;
	 * HotelDetailListener receives the result.
	 */
	void loadRoomList(KoalaOrder order) {
		HotelInfo2 roomQuery = new HotelInfo2();
		roomQuery.id = order.hotelId;

		ConstantUtils.task = new AsyncDataLoader(context,
				"room_list");
		ConstantUtils.task.execute(roomQuery);
		ConstantUtils.task.setLoadDataComplete(new HotelDetailListener(this));
	}

	/**
	 * Sends the order id to the "koala-order/get-pay-minutes" loader; OrderPayListener receives
	 * the result together with the order.
	 */
	void loadPayMinutes(KoalaOrder order) {
		ConstantUtils.task = new AsyncDataLoader(context,
				"koala-order/get-pay-minutes");
		ConstantUtils.task.execute(order.id);
		ConstantUtils.task
				.setLoadDataComplete(new OrderPayListener(this, order));
	}
}
