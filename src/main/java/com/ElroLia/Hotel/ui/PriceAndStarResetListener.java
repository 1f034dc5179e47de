/*
 * Click listener that hands empty price, val and star extras back to the caller with result code
 * 1, then closes the activity.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.view.View;

class PriceAndStarResetListener implements View.OnClickListener {
	final PriceAndStarActivity activity;
	PriceAndStarResetListener(PriceAndStarActivity act){
		this.activity=act;
	}
	@Override
	public void onClick(View v) {
        Intent i = new Intent();
        i.putExtra("price", "");
        i.putExtra("val","");
        i.putExtra("star", "");
        // The result must be set before finish for the caller to receive it.
        activity.setResult(1, i);
		activity.finish();
	}
}
