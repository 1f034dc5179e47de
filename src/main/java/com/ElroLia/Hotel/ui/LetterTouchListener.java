/*
 * Jumps the city list to the first city under a touched index letter and shows that letter in the
 * overlay. It then restarts a 1500 ms timer that runs the activity's letterHandler.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

import com.ElroLia.Hotel.ToolKit.UI.MyLetterListView.OnTouchingLetterChangedListener;

class LetterTouchListener implements OnTouchingLetterChangedListener {
	
	final CityActivity activity;
	
	LetterTouchListener(CityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		// A letter with no entry in indexMap is ignored, leaving the list and overlay as they
		// were.
		if (activity.indexMap.get(s) != null) {
			int position = activity.indexMap.get(s).intValue();
			activity.cityList.setSelection(position);
			activity.overlayView.setText(activity.letters[position]);
			activity.overlayView.setVisibility(View.VISIBLE);
			// The pending callback is removed first, so only the latest touch's delay counts.
			activity.handler.removeCallbacks(activity.letterHandler);
			activity.handler.postDelayed(activity.letterHandler, 1500);
		}
	}
}
