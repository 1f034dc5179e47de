/*
 * Runs UI commands on MainActivity_1_0_0_1 chosen by msg.what, using the same numbering
 * MainBroadcastReceiver sends. Code 0 submits a search. Codes 1 and 2 open or close the curtain
 * and swap which title looks selected. Codes 3 to 5 act on the curtain's first layout, and 6
 * resets the left menu. Any other code does nothing.
 */
package com.ElroLia.Hotel.ui;

import android.os.Handler;
import android.os.Message;

import com.ElroLia.Hotel.R;

class MainTabHandler extends Handler{
	final MainActivity_1_0_0_1 activity;

	MainTabHandler(final MainActivity_1_0_0_1 activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// arg1 is passed through unchanged; MainBroadcastReceiver sets it to 1 or 0.
			activity.midLayout.curtainView.layout1.submitSearch(msg.arg1);
			break;
		case 1:
			activity.midLayout.curtainView.layout1.openCurtain();
			// The selected title gets the highlight background and color. The other title loses
			// its background and takes the unselected color.
			activity.midLayout.upTitle.setBackgroundResource(R.drawable.btn_selected_bg);
			activity.midLayout.upTitle.setTextColor(activity.getResources()
					.getColor(R.color.homepage_title_selected_color));
			activity.midLayout.downTitle.setBackgroundDrawable(null);
			activity.midLayout.downTitle.setTextColor(activity.getResources()
					.getColor(
							R.color.homepage_title_unselected_color));
			break;
		case 2:
			// Mirror of case 1 with the two titles swapped.
			activity.midLayout.curtainView.layout1.closeCurtain();
			activity.midLayout.downTitle.setBackgroundResource(R.drawable.btn_selected_bg);
			activity.midLayout.downTitle.setTextColor(activity.getResources()
					.getColor(R.color.homepage_title_selected_color));
			activity.midLayout.upTitle.setBackgroundDrawable(null);
			activity.midLayout.upTitle.setTextColor(activity.getResources()
					.getColor(
							R.color.homepage_title_unselected_color));
			break;
		case 3:
			// showWelcome is always called with the fixed argument 2.
			activity.midLayout.curtainView.layout1.showWelcome(2);
			break;
		case 4:
			activity.midLayout.curtainView.layout1.resetList();
			break;
		case 5:
			// Dates are reset first, then conditions are cleared with argument 0.
			activity.midLayout.curtainView.layout1.resetDates();
			activity.midLayout.curtainView.layout1.clearConditions(0);
			break;
		case 6:
			activity.leftMenu.resetAll();
			break;
		}
		
	}
}
