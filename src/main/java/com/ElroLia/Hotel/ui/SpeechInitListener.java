/*
 * Logs the speech recognizer's init code and then enables the speech button.
 */
package com.ElroLia.Hotel.ui;

import android.util.Log;

import com.ElroLia.Hotel.R;
import com.iflytek.cloud.InitListener;

class SpeechInitListener implements InitListener {
	final HotelSearchPage owner;

	SpeechInitListener(HotelSearchPage owner) {
		this.owner = owner;
	}

	@Override
	public void onInit(int err) {
		Log.d("ZH", "SpeechRecognizer init() code = " + err);
		// The button is enabled for any code, including a nonzero error.
		this.owner.rootView.findViewById(R.id.btn_speech).setEnabled(true);
	}
}
