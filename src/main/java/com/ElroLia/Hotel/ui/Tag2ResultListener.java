/*
 * Returns result code 1 with an empty intent to the caller of Tag2SActivity, then finishes it.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.view.View;

class Tag2ResultListener implements View.OnClickListener {
	final Tag2SActivity activity;

	Tag2ResultListener(Tag2SActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		activity.setResult(1, intent);
		activity.finish();
	}
}
