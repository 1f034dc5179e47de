/*
 * Once the keyword data load started by HotelSearchPanel finishes, opens the keyword picker with
 * type "0" for result code 7. The loaded data is not used.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;

class KeywordsLoadListener implements isLoadDataListener {
	final HotelSearchPanel panel;

	KeywordsLoadListener(HotelSearchPanel panel) {
		this.panel = panel;
	}

	@Override
	public void loadComplete(Object data) {
		Intent intent = new Intent(panel.context, KeyWordsActivity_1_2.class);
		intent.putExtra("type", "0");
		((Activity)panel.context).startActivityForResult(intent, 7);
	}
}
