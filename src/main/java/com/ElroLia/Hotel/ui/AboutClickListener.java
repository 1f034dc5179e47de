/*
 * Handles the About screen's close control. When the help panel is open, a click closes it and
 * restores the About content; otherwise the click finishes the activity.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

import com.ElroLia.Hotel.R;

class AboutClickListener implements View.OnClickListener{
	final AboutActivity activity;
	AboutClickListener(AboutActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// helpShown decides what a click means, so the first click leaves help and only a second
		// click leaves the screen.
		if(activity.helpShown){
			activity.helpShown = false;
			activity.findViewById(R.id.help).setVisibility(View.GONE);
			// Resets the header to the About title that the help view replaced.
			activity.titleView.setText("关于");
			activity.scrollView.setVisibility(View.VISIBLE);
		}else{
			activity.finish();
		}
	}
}
