/*
 * Click handler for the guide's last-page button that calls finishGuide on its GuideHelper.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

class GuideExperienceClickListener implements View.OnClickListener {
	final GuideHelper owner;

	GuideExperienceClickListener(GuideHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finishGuide();
	}
}
