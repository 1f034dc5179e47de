package com.ElroLia.Hotel.ui;

import android.view.View;
import android.widget.AdapterView;

import com.ElroLia.Hotel.model.RouteInfo;
import com.ElroLia.Hotel.model.SearchCondition;

class ResultItemClickListener implements AdapterView.OnItemClickListener {
	final HotelSearchPage owner;

	ResultItemClickListener(HotelSearchPage owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions are one ahead of the adapter; e.g. tapping position 1 reads item 0. Only
		// type-1, contentType-2 records search again.
		RouteInfo info = (RouteInfo) this.owner.recordAdapter
				.getItem(position - 1);
		if ((info.type == 1) && (info.contentType == 2)) {
			SearchCondition condition = this.owner.cityManager.getCondition(info.id);
			if (condition != null)
				this.owner.searchHotels(condition);
		}
	}
}
