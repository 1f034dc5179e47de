package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.model.OrderInfo2;

/**
 * Outcome of a booking. Opened with the order ("data") that the supplier's reservation returned:
 * a successful order shows its hotel and order id and leads on to the order's detail
 * (SubmitResultNextListener); a failed one shows the supplier's message. The back button closes
 * the screen (SubmitResultCloseListener).
 */
public class SubmitResultActivity extends Activity {
	OrderInfo2 order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.submit_result);

		order = (OrderInfo2) getIntent().getSerializableExtra("data");

		TextView stateView = (TextView) findViewById(R.id.submit_result_state);
		TextView messageView = (TextView) findViewById(R.id.submit_result_message);
		Button nextButton = (Button) findViewById(R.id.submit_result_next);
		((TextView) findViewById(R.id.submit_result_hotel)).setText(order.hotelName);
		if ("true".equals(order.success)) {
			stateView.setText(R.string.submit_result_success);
			messageView.setText(getString(R.string.order_unenter_no) + "：" + order.orderId);
		} else {
			stateView.setText(R.string.submit_result_fail);
			messageView.setText(order.errorMessage);
			nextButton.setVisibility(View.GONE);
		}

		findViewById(R.id.return_btn).setOnClickListener(new SubmitResultCloseListener(this));
		nextButton.setOnClickListener(new SubmitResultNextListener(this));
	}
}
