/*
 * Plain stand-in for the iFlytek speech SDK (com.iflytek.cloud), not the real SDK.
 *
 * SpeechUtility: the speech service, set up once per process (the app's "appid=..."
 * parameters are taken and not checked); getUtility is null until createUtility has run, and
 * recognisers made before that report an init error. This stand-in is itself the service, so
 * it is always installed.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

	private static SpeechUtility utility;

	private SpeechUtility() {
	}

	public static synchronized SpeechUtility createUtility(Context context, String params) {
		utility = new SpeechUtility();
		return utility;
	}

	public static synchronized SpeechUtility getUtility() {
		return utility;
	}

	public boolean checkServiceInstalled() {
		return true;
	}
}
