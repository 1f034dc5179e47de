package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.model.CityItem;

import java.util.HashSet;
import java.util.LinkedList;

/**
 * Matches the keyword against the cities' names (or a whole initial letter) off the UI thread. Each
 * city is listed once. The matches are handed to the UI thread, and dropped there if the keyword
 * has changed meanwhile; the handler then refreshes the list.
 */
class CitySearchThread extends Thread {
	final CitySearchingActivity activity;
	private final String text;

	CitySearchThread(CitySearchingActivity activity, String text) {
		super();
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		final LinkedList found = new LinkedList();
		HashSet ids = new HashSet();
		for (Object o : activity.cities) {
			CityItem city = (CityItem) o;
			if ((city.name.contains(text) || city.initial.equalsIgnoreCase(text)) && ids.add(city.ctripId)) {
				found.add(city);
			}
		}
		activity.handler.post(new Runnable() {
			public void run() {
				if (text.equals(activity.keyword)) {
					activity.results.clear();
					activity.results.addAll(found);
				}
			}
		});
		activity.handler.sendEmptyMessage(0);
	}
}
