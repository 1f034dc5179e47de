/*
 * Handles taps on the KeyWordsActivity_1_2 screen by view id. Both search entries open
 * SearchKeywordsActivity for a result with request code 1. The clear and return buttons both close
 * the screen with result code 1 and no data.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.view.View;

import com.ElroLia.Hotel.R;

class KeyWords12ClickListener implements View.OnClickListener {
	final KeyWordsActivity_1_2 activity;

	KeyWords12ClickListener(final KeyWordsActivity_1_2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search_keyword:
			activity.startActivityForResult(new Intent(activity
					.getApplicationContext(), SearchKeywordsActivity.class), 1);
			break;
		case R.id.btn_clear:
			activity.setResult(1);
			activity.finish();
			break;
		case R.id.return_btn:
			activity.setResult(1);
			activity.finish();
			break;
		case R.id.txt_hotel_name:
			// The hotel name text currently shown is passed along as the "hotelName" extra.
			activity.startActivityForResult(
					new Intent(activity.getApplicationContext(), SearchKeywordsActivity.class)
					.putExtra("hotelName", activity.hotelNameView.getText().toString()), 1);
			break;
		}

	}

}
