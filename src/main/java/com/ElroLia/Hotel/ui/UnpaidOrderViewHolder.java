package com.ElroLia.Hotel.ui;

import android.widget.Button;
import android.widget.TextView;

/**
 * Holds the views of one unpaid order row; UnpaidOrderAdapter keeps it in the row's tag.
 */
class UnpaidOrderViewHolder {
	final UnpaidOrderAdapter adapter;
	TextView hotelNameView;
	TextView roomTypeView;
	Button payButton;
	TextView checkinView;
	TextView checkoutView;
	TextView contactView;
	TextView roomCountView;
	TextView roomerView;
	TextView invoiceView;
	TextView priceView;

	UnpaidOrderViewHolder(UnpaidOrderAdapter adapter) {
		this.adapter = adapter;
	}
}
