/*
 * On click, opens OrderUnenterActivity with the activity's order under the extra "data", then
 * finishes SubmitResultActivity.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.view.View;

class SubmitResultNextListener implements View.OnClickListener {
	final SubmitResultActivity activity;
	SubmitResultNextListener(SubmitResultActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, OrderUnenterActivity.class);
		// The status is set before putExtra, so the order placed in the intent already carries
		// "S".
		this.activity.order.status = "S" ;
		intent.putExtra("data", this.activity.order);
		this.activity.startActivity(intent) ;
		this.activity.finish() ;
	}
}
