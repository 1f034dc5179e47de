/*
 * Handles the "get_order" load for the third menu row. On errorCode "00000" it opens OrderActivity
 * with the body list, or an empty list if the body is absent, and type "order_ed"; otherwise it
 * toasts errorDesc.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;

class OrderEdLoadListener implements isLoadDataListener {
	final MenuItemClickListener listener;

	OrderEdLoadListener(MenuItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void loadComplete(Object data) {
		// data must be a HashMap holding errorCode; a missing code throws NullPointerException on
		// equals.
		HashMap map = (HashMap) data;
		if (map.get("errorCode").equals("00000")) {
			ArrayList orders = (ArrayList) map.get("body");
			if (orders == null)
				orders = new ArrayList();
			Intent intent = new Intent(listener.indexView.context,
					OrderActivity.class);
			intent.putExtra("list", orders);
			intent.putExtra("type", "order_ed");
			listener.indexView.context.startActivity(intent);
		} else {
			CustomToast.showToast(listener.indexView.context,
					map.get("errorDesc").toString(), 1000);
		}
	}
}
