/*
 * On a group header tap, calls the activity's sortSelectedFirst with that group's position. It
 * then returns false, so the list still applies its default expand or collapse.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;
import android.widget.ExpandableListView;

class KeyWords12GroupClickListener implements ExpandableListView.OnGroupClickListener {
	final KeyWordsActivity_1_2 activity;

	KeyWords12GroupClickListener(final KeyWordsActivity_1_2 activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		activity.sortSelectedFirst(groupPosition);
		return false;
	}

}
