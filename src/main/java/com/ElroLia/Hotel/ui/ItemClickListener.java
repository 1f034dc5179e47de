/*
 * Starts a half-screen slide on a tapped SlowAdapter cell, disables the cell, and starts a
 * ClickDelayThread that later reports the cell's index to the adapter's handler.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;
import android.view.animation.AnimationSet;

class ItemClickListener implements View.OnClickListener {
	final SlowAdapter adapter;
	private final int index;

	ItemClickListener(SlowAdapter adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		AnimationSet animationSet = new AnimationSet(true);
		this.adapter.addTranslateAnimation(animationSet, this.adapter.showAll);
		v.startAnimation(animationSet);
		// Blocks a second tap on the same view while the delayed message for this index is
		// pending.
		v.setClickable(false);
		new ClickDelayThread(this, index).start();
	}
}
