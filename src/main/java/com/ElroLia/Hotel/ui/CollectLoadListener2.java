/*
 * Opens HotelCollectActivity from the user menu's context once the collection list load finishes;
 * the loaded data itself is not used.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;

class CollectLoadListener2 implements isLoadDataListener {
	final MenuItemClickListener listener;

	CollectLoadListener2(MenuItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void loadComplete(Object data) {
		Intent collectIntent = new Intent(listener.indexView.context,
				HotelCollectActivity.class);

		listener.indexView.context.startActivity(collectIntent);
	}
}
