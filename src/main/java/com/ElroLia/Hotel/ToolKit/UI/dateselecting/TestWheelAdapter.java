package com.ElroLia.Hotel.ToolKit.UI.dateselecting;

import java.util.List;

/**
 * Items of a WheelView taken from a list; each item shows as its toString().
 */
public class TestWheelAdapter {
	private final List<?> items;

	public TestWheelAdapter(List<?> items) {
		this.items = items;
	}

	/** Number of items. */
	public int getItemsCount() {
		return items == null ? 0 : items.size();
	}

	/** Text of the item at index, or null when index is outside the list. */
	public String getItem(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		Object item = items.get(index);
		return item == null ? "" : item.toString();
	}

	/** Length of the longest item text. */
	public int getMaximumLength() {
		int max = 0;
		for (int i = 0; i < getItemsCount(); i++) {
			max = Math.max(max, getItem(i).length());
		}
		return max;
	}
}
