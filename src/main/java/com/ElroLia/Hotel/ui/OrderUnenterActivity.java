package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;
import com.ElroLia.Hotel.model.OrderInfo2;

/**
 * Detail of a confirmed order not yet stayed in. Opened with the order as "data", from the
 * confirmed-order list ("type" "will_order") or right after booking. Only the back button acts;
 * taps on the order itself do nothing.
 */
public class OrderUnenterActivity extends Activity {
	OrderInfo2 order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_unenter);

		order = (OrderInfo2) getIntent().getSerializableExtra("data");

		((TextView) findViewById(R.id.order_unenter_hotel)).setText(order.hotelName);
		((TextView) findViewById(R.id.order_unenter_no)).setText(order.orderId);
		((TextView) findViewById(R.id.order_unenter_time)).setText(order.checkInDate + "--" + order.checkOutDate);
		((TextView) findViewById(R.id.order_unenter_nights)).setText(
				"共   " + DateUtils.DateMannger().getCountDays(order.checkInDate, order.checkOutDate) + "晚");
		((TextView) findViewById(R.id.order_unenter_rooms)).setText(order.roomCount);
		((TextView) findViewById(R.id.order_unenter_persons)).setText(order.personCount);

		findViewById(R.id.return_btn).setOnClickListener(new OrderUnenterFinishListener(this));
		findViewById(R.id.order_unenter_body).setOnClickListener(new OrderUnenterBlankClickListener(this));
		findViewById(R.id.order_unenter_hotel).setOnClickListener(new OrderUnenterStubClickListener(this));
	}
}
