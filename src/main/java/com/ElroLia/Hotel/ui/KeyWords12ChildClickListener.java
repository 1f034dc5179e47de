/*
 * When a child row of the expandable list is tapped, this adds that filter item to, or removes it
 * from, one of the selection lists held by the MainActivity_1_0_0_1 instance. The group position
 * picks the list: 0 keywords, 1 dates, 2 cities, 3 stars, 4 prices. Any other group changes no
 * list but still refreshes the view. The row's ImageView, found through the view tag, gets the
 * pressed or normal background to match the new state.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.model.FilterItem;

import java.util.ArrayList;

class KeyWords12ChildClickListener implements ExpandableListView.OnChildClickListener {
	final KeyWordsActivity_1_2 activity;

	KeyWords12ChildClickListener(final KeyWordsActivity_1_2 activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
			long id) {
		// groups holds one ArrayList per group, and every child in it is cast to FilterItem.
		FilterItem item = (FilterItem) ((ArrayList) activity.groups.get(groupPosition)).get(childPosition);
		// The tapped row view must carry its ImageView as its tag, or this cast fails or img is
		// null.
		ImageView img = (ImageView) v.getTag();
		switch (groupPosition) {
		case 0:
			// contains and remove rely on FilterItem equality. An item already in the list is
			// removed and one not in it is added, so tapping the same row twice restores the
			// original state.
			if (MainActivity_1_0_0_1.getInstance().keywordList
					.contains(item)) {
				img.setBackgroundResource(R.drawable.keywords_normal);
				MainActivity_1_0_0_1.getInstance().keywordList.remove(item);
			} else {
				img.setBackgroundResource(R.drawable.keywords_pressed);
				MainActivity_1_0_0_1.getInstance().keywordList.add(item);
			}
			break;
		case 1:
			if (MainActivity_1_0_0_1.getInstance().dateList
					.contains(item)) {
				img.setBackgroundResource(R.drawable.keywords_normal);
				MainActivity_1_0_0_1.getInstance().dateList.remove(item);
			} else {
				img.setBackgroundResource(R.drawable.keywords_pressed);
				MainActivity_1_0_0_1.getInstance().dateList.add(item);
			}
			break;
		case 2:
			if (MainActivity_1_0_0_1.getInstance().cityList
					.contains(item)) {
				img.setBackgroundResource(R.drawable.keywords_normal);
				MainActivity_1_0_0_1.getInstance().cityList.remove(item);
			} else {
				img.setBackgroundResource(R.drawable.keywords_pressed);
				MainActivity_1_0_0_1.getInstance().cityList.add(item);
			}
			break;
		case 3:
			if (MainActivity_1_0_0_1.getInstance().starList
					.contains(item)) {
				img.setBackgroundResource(R.drawable.keywords_normal);
				MainActivity_1_0_0_1.getInstance().starList.remove(item);
			} else {
				img.setBackgroundResource(R.drawable.keywords_pressed);
				MainActivity_1_0_0_1.getInstance().starList.add(item);
			}
			break;
		case 4:
			if (MainActivity_1_0_0_1.getInstance().priceList
					.contains(item)) {
				img.setBackgroundResource(R.drawable.keywords_normal);
				MainActivity_1_0_0_1.getInstance().priceList.remove(item);
			} else {
				img.setBackgroundResource(R.drawable.keywords_pressed);
				MainActivity_1_0_0_1.getInstance().priceList.add(item);
			}
			break;
		}
		// Invalidating makes the list redraw its rows, so each icon again reflects the lists.
		activity.adapter.notifyDataSetInvalidated();
		// Returning false leaves the click unconsumed.
		return false;
	}

}
