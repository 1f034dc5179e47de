/*
 * Keeps the four tab buttons and the three navigation views of the detail activity in step with
 * the page the ViewPager selects. The selected index is stored in currentTab. One case then gives
 * the matching button the pressed background and white text, gives the other three buttons the
 * normal background and menu blue text, and shows or hides detailNavi, commentNavi and roomNavi.
 * Pages map to buttons as 0 description, 1 detail, 2 comment and 3 room.
 */
package com.ElroLia.Hotel.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ElroLia.Hotel.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final HotelDetialActivity activity;
	
	TabPageChangeListener(HotelDetialActivity activity) {
		this.activity = activity;
	}

	/**
	 * The scroll callbacks do nothing; only onPageSelected changes the buttons.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	// Called with the index of the newly selected page
	@Override
	public void onPageSelected(final int id) {
		// Prints the selected index to standard output.
		System.out.println("监听" + id);
		// currentTab is updated before the switch, so an index outside 0 to 3 still changes it
		// while no button or navigation view changes.
		activity.currentTab = id;
		switch (activity.currentTab) {
		// Page 0 hides only detailNavi and shows commentNavi and roomNavi.
		case 0:
			// Each case sets all four buttons, so the result does not depend on which page was
			// selected before.
			activity.descriptionButton.setBackgroundResource(R.drawable.menu_detial_bg_pressed);
			activity.commentButton.setBackgroundResource(R.drawable.menu_detial_bg_normal);
			activity.detailButton.setBackgroundResource(R.drawable.menu_detial_bg_normal);
			activity.roomButton.setBackgroundResource(R.drawable.menu_detial_bg_normal);
			// Colors are read from the activity's resources on each call, and the selected button
			// uses the platform white.
			activity.descriptionButton.setTextColor(activity.getResources().getColor(android.R.color.white));
			activity.commentButton.setTextColor(activity.getResources().getColor(R.color.menu_detial_blue));
			activity.detailButton.setTextColor(activity.getResources().getColor(R.color.menu_detial_blue));
			activity.roomButton.setTextColor(activity.getResources().getColor(R.color.menu_detial_blue));
			activity.detailNavi.setVisibility(View.GONE);
			activity.commentNavi.setVisibility(View.VISIBLE);
			activity.roomNavi.setVisibility(View.VISIBLE);
			break;
		// Page 1 highlights the detail button and hides the detail and comment navigation. It also
		// scrolls the comment fragment back to its top (after a second) each time it is selected.
		case 1:
			activity.descriptionButton.setBackgroundResource(R.drawable.menu_detial_bg_normal);
			activity.commentButton.setBackgroundResource(R.drawable.menu_detial_bg_normal);
			activity.detailButton.setBackgroundResource(R.drawable.menu_detial_bg_pressed);
			activity.roomButton.setBackgroundResource(R.drawable.menu_detial_bg_normal);
			activity.descriptionButton.setTextColor(activity.getResources().getColor(R.color.menu_detial_blue));
			activity.commentButton.setTextColor(activity.getResources().getColor(R.color.menu_detial_blue));
			activity.detailButton.setTextColor(activity.getResources().getColor(android.R.color.white));
			activity.roomButton.setTextColor(activity.getResources().getColor(R.color.menu_detial_blue));
			activity.detailNavi.setVisibility(View.GONE);
			activity.commentNavi.setVisibility(View.GONE);
			activity.roomNavi.setVisibility(View.VISIBLE);
			// Page 1 is the only case that also calls into the comment fragment.
			activity.commentFragment.scheduleUpdate();
			break;
		// Page 2 shows detailNavi and hides commentNavi and roomNavi.
		case 2:
			activity.descriptionButton.setBackgroundResource(R.drawable.menu_detial_bg_normal);
			activity.commentButton.setBackgroundResource(R.drawable.menu_detial_bg_pressed);
			activity.detailButton.setBackgroundResource(R.drawable.menu_detial_bg_normal);
			activity.roomButton.setBackgroundResource(R.drawable.menu_detial_bg_normal);
			activity.descriptionButton.setTextColor(activity.getResources().getColor(R.color.menu_detial_blue));
			activity.commentButton.setTextColor(activity.getResources().getColor(android.R.color.white));
			activity.detailButton.setTextColor(activity.getResources().getColor(R.color.menu_detial_blue));
			activity.roomButton.setTextColor(activity.getResources().getColor(R.color.menu_detial_blue));
			activity.detailNavi.setVisibility(View.VISIBLE);
			activity.commentNavi.setVisibility(View.GONE);
			activity.roomNavi.setVisibility(View.GONE);
			break;
		// Page 3 shows detailNavi and commentNavi and hides only roomNavi.
		case 3:
			activity.descriptionButton.setBackgroundResource(R.drawable.menu_detial_bg_normal);
			activity.commentButton.setBackgroundResource(R.drawable.menu_detial_bg_normal);
			activity.detailButton.setBackgroundResource(R.drawable.menu_detial_bg_normal);
			activity.roomButton.setBackgroundResource(R.drawable.menu_detial_bg_pressed);
			activity.descriptionButton.setTextColor(activity.getResources().getColor(R.color.menu_detial_blue));
			activity.commentButton.setTextColor(activity.getResources().getColor(R.color.menu_detial_blue));
			activity.detailButton.setTextColor(activity.getResources().getColor(R.color.menu_detial_blue));
			activity.roomButton.setTextColor(activity.getResources().getColor(android.R.color.white));
			activity.detailNavi.setVisibility(View.VISIBLE);
			activity.commentNavi.setVisibility(View.VISIBLE);
			activity.roomNavi.setVisibility(View.GONE);
			break;
		}
	}
}
