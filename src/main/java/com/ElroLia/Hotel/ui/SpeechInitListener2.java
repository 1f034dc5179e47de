/*
 * Logs the speech recognizer's init code and enables SlowActivity's voice button for any code
 * returned.
 */
package com.ElroLia.Hotel.ui;

import android.util.Log;

import com.ElroLia.Hotel.R;
import com.iflytek.cloud.InitListener;

class SpeechInitListener2 implements InitListener {
	final SlowActivity activity;

	SpeechInitListener2(SlowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInit(int code) {
		Log.d("ZH", "SpeechRecognizer init() code = " + code);
		activity.findViewById(R.id.btn_voice).setEnabled(true);
	}
}
