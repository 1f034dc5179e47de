package com.ElroLia.Hotel.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches again on every change of the search text. An empty text clears the results.
 */
class SearchTextWatcher implements TextWatcher {
	final CitySearchingActivity activity;

	SearchTextWatcher(CitySearchingActivity activity) {
		super();
		this.activity = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		activity.keyword = s.toString().trim();
		if (activity.keyword.equals("")) {
			activity.results.clear();
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.search(activity.keyword);
		}
	}
}
