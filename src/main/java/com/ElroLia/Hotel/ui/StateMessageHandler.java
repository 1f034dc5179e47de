/*
 * Switches HotelSearchPage's input controls between two states by message code: 0 locks input and
 * shows the right curtain rope, and 1 unlocks input and hides it. Both hide the two hand levers;
 * other codes change nothing.
 */
package com.ElroLia.Hotel.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class StateMessageHandler extends Handler {
	final HotelSearchPage owner;

	StateMessageHandler(HotelSearchPage owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Disables speech, load and text input together so no search can start in this state.
		case 0:
			this.owner.upHandLever.setVisibility(View.GONE);
			this.owner.curtainRopeRight.setVisibility(View.VISIBLE);
			this.owner.downHandLever.setVisibility(View.GONE);
			this.owner.speechButton.setEnabled(false);
			this.owner.loadButton.setEnabled(false);
			this.owner.conditionInput.setEnabled(false);
			break;
		// Re-enables the same three controls that code 0 disabled.
		case 1:
			this.owner.upHandLever.setVisibility(View.GONE);
			this.owner.curtainRopeRight.setVisibility(View.GONE);
			this.owner.downHandLever.setVisibility(View.GONE);
			this.owner.speechButton.setEnabled(true);
			this.owner.loadButton.setEnabled(true);
			this.owner.conditionInput.setEnabled(true);
		}
	}
}
