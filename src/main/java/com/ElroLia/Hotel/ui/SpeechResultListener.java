/*
 * Receives speech dialog callbacks: errors become a toast, and each result is parsed into text and
 * added to the condition box.
 */
package com.ElroLia.Hotel.ui;

import android.widget.Toast;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

class SpeechResultListener implements RecognizerDialogListener {
	final HotelSearchPage owner;

	SpeechResultListener(HotelSearchPage owner) {
		this.owner = owner;
	}

	@Override
	public void onError(SpeechError error) {
		Toast.makeText(this.owner.context, error.getPlainDescription(true), Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onResult(RecognizerResult result, boolean isLast) {
		// Appends rather than replaces, so successive results, including non-final ones, build up
		// in the box; isLast is not checked.
		String text = this.owner.parseSpeechResult(result.getResultString());
		this.owner.conditionInput.append(text);
		// Moves the cursor to the end so further typing follows the recognized text.
		this.owner.conditionInput
				.setSelection(this.owner.conditionInput.length());
	}
}
