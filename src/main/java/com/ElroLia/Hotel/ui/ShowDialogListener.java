/*
 * Prepares speech recognition, attaches the owner's recognizer listener to the speech dialog, and
 * shows it on tap.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

class ShowDialogListener implements View.OnClickListener {
	final HotelSearchPage owner;

	ShowDialogListener(HotelSearchPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// Configured before each show, so settings apply to every new dialog session.
		this.owner.configureSpeech();

		this.owner.speechDialog
				.setListener(this.owner.recognizerListener);

		this.owner.speechDialog.show();
	}
}
