/*
 * Reapplies the owner's keywords whenever the refresh load finishes, ignoring the result object.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;

class RefreshListener implements AsyncDataLoader.isLoadDataListener {
	final HotelSearchPage owner;

	RefreshListener(HotelSearchPage owner) {
		this.owner = owner;
	}

	@Override
	public void loadComplete(Object result) {
		this.owner.applyKeywords();
	}
}
